/*
 * Declares file operations used by transfers: comparing an item's size, building a content file
 * for a transfer, resolving a local path, and validating an item query. Each item is located by a
 * path, an item type and a content Uri.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store;

import android.net.Uri;

import com.bridato.syncdrive.android.network.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Defines primitive file system operations.
 */
public interface LocalFileManager {
    boolean isSameSize(String filePath, long size, String typeOfItem, Uri contentUri);
    /**
     * Declares both DvtException and FileNotFoundException, so callers must handle each. It takes
     * the transfer status and a FileTask callback alongside the content info.
     */
    Path createContentFile(TransferStatus transferStatus, FileContentInfo contentInfo,
                           String cacheName, FileTask.Callback listener,
                           File[] files, String away) throws DvtException, FileNotFoundException;

    Path resolvePath(String filePath, String typeOfItem, Uri contentUri);
    boolean isValidItem(ItemQueryDto query);
}
