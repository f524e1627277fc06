/*
 * Contract for listing document items on the device and for checking whether any document changed
 * after a given backup time.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;

import java.util.List;

public interface LocalDocumentsBrowser {
	List<DocumentDescriptionItem> listDocuments();

	boolean hasContentNotBackedUp(long lastBackupTime) throws ModelException, SecurityException;
}
