package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Singleton that keeps the files query controller, the log and the remote file manager. The local
 * file manager is accepted but not stored.
 */
@Singleton
public class FileControllerImpl implements FileController {

    public final FilesQueryController filesQueryController;

    public final Log log;

    public final DvtRemoteFileManager remoteFileManager;

    @Inject
    public FileControllerImpl(Log log, FilesQueryController filesQueryController, LocalFileManager localFileManager,
            @Named("sync") DvtRemoteFileManager remoteFileManager) {
        this.filesQueryController = filesQueryController;
        this.log = log;
        this.remoteFileManager = remoteFileManager;
    }

    /**
     * As the transfer library's DownloadPermissionTask asks it: the remote file manager flags the
     * file for download; its errors come back with their code only.
     */
    @Override
    public Boolean isDownloadAllowed(long fileId, boolean forceDownload, Long folderId) throws ModelException {
        try {
            return remoteFileManager.updateFileFlag(fileId, forceDownload, folderId);
        } catch (DvtException e) {
            throw new ModelException(e.code, e.getMessage());
        }
    }

    /**
     * Without a file id there is nothing to flag: as in the transfer library's
     * DownloadPermissionTask, this gives no answer.
     */
    @Override
    public Boolean isDownloadAllowed(FileDetailQueryParameters queryParameters, boolean forceDownload, Long folderId) {
        log.warn("FileControllerImpl", "checkRemoteAvailability(): false, empty list of branches");
        return null;
    }
}
