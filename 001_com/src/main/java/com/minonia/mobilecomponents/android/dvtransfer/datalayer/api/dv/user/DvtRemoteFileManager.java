/*
 * Declares the remote-file operations a transfer client calls: a size check against the download
 * limit, fetching content info for a file id using query parameters and cache data, and setting a
 * flag on a file.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user;

import com.bridato.syncdrive.android.network.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;

public interface DvtRemoteFileManager {
    /** Whether a file of this size, in bytes, is within the download limit. */
    boolean isFileAvailable(long fileSize);

    FileContentInfo getFileContentInfo(FileDetailQueryParameters fileDetailQueryParameters, FileCacheInfo fileCacheInfo, long fileId) throws DvtException;

    /**
     * The boxed Boolean return type means a result can be null as well as true or false, and a
     * failure comes back as a DvtException.
     */
    Boolean updateFileFlag(long fileId, boolean flag, Long referenceId) throws DvtException;
}
