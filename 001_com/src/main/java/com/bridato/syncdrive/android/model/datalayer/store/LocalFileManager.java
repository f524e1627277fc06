package com.bridato.syncdrive.android.model.datalayer.store;

import com.minonia.mobilecomponents.android.dvapi.repo.Path;

/**
 * File checks, path lookup and space checks on local storage.
 */
public interface LocalFileManager {

    void reset();

    boolean hasFile(String filePath);

    boolean isWithinUploadLimit(long upperBound);

    Path resolvePath(String fileName, String typeOfItem, boolean forceDownload);

    Boolean hasStorageSpace(long fileSize);

    /** Wakes the threads that wait on this manager for download progress. */
    void notifyProgress();
}
