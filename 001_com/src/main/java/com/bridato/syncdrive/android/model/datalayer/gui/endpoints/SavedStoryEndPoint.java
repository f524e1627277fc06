/*
 * Specialises EndPoint for saved stories without adding any members.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;

public interface SavedStoryEndPoint<T extends AbstractDescriptionItem> extends
		EndPoint<T> {
}
