package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.FileTask;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;

import org.apache.http.HttpException;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

public class FileDownloadControllerImpl implements FileDownloadController {

    public final Log log;

    public final LocalFileManager localFileManager;

    public final DvtRemoteFileManager syncRemoteFileManager;

    /** The transfer library's controller, which asks the server for content by checksum. */
    public final DvtFileDownloadController dvtFileDownloadController;

    @Inject
    public FileDownloadControllerImpl(ApiConfigManager config, Log log, LocalFileManager localFileManager, @Named("sync") DvtRemoteFileManager syncRemoteFileManager,
            DvtFileDownloadController dvtFileDownloadController) {
        this.log = log;
        this.localFileManager = localFileManager;
        this.syncRemoteFileManager = syncRemoteFileManager;
        this.dvtFileDownloadController = dvtFileDownloadController;
    }

    /**
     * Resolves the file path of the first query path ("path=%2F..." form) on the phone as the
     * transfer library's FileExistenceTask does (the path itself, else its name in the storage
     * folder of the item's type).
     */
    @Override
    public String findLocalFile(FileDetailQueryParameters queryParameters, String downloadToken) {
        String filePath = new Path(queryParameters.getPaths().get(0).getPath()).getFilePath();
        Path path = localFileManager.resolvePath(filePath, queryParameters.getTypeOfItem(), false);
        return path == null ? null : path.getPath();
    }

    /**
     * The transfer library's query, which reads the query paths as branches; its errors come back
     * with their code.
     */
    @Override
    public ContentQueryResponse queryContent(FileDetailQueryParameters queryParameters, String checksum)
            throws ModelException {
        FileDetailQueryParameters branches = new FileDetailQueryParameters();
        for (com.bridato.syncdrive.android.network.repo.Path path : queryParameters.getPaths()) {
            branches.getListOfBranches().add(new Path(path.getPath()));
        }
        try {
            return ((DvtFileDownloadControllerImpl) dvtFileDownloadController).query(branches, checksum);
        } catch (DvtException e) {
            throw new ModelException(e.code, e.getMessage(), e);
        }
    }

    // The old download queue's download path, run through the transfer library's controller: its
    // download, and the pause, cancel and attempt state it keeps on its local file manager (as the
    // transfer library's own DownloadFileTask uses them).

    /** The transfer library's limit: two failed attempts in a row end a download. */
    public static final int MAX_ATTEMPTS = 2;

    public DvtFileDownloadControllerImpl dvtController() {
        return (DvtFileDownloadControllerImpl) dvtFileDownloadController;
    }

    public LocalFileManagerImpl dvtLocalFileManager() {
        return (LocalFileManagerImpl) dvtController().localFileManager;
    }

    /**
     * status must be a {@link com.bridato.syncdrive.android.model.datalayer.store.LocalFileManagerImpl.DownloadStatus}
     * (a transfer status too), which the transfer library fills as it writes the file. Its errors
     * come back with their code; an HTTP failure as an HttpException.
     */
    @Override
    public com.bridato.syncdrive.android.network.repo.Path download(boolean forceDownload,
            final RemoteFileManager.Status status, ItemQueryDto itemQueryDto,
            final FileTask.Callback<com.bridato.syncdrive.android.network.repo.Path> callback, File[] loc)
            throws HttpException, ModelException {
        if (forceDownload) {
            itemQueryDto.setForceReDownload(true);
        }
        com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask.Callback<Path> dvtCallback =
                new com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask.Callback<Path>() {
                    @Override
                    public void onChunkReady(com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback.ChunkRef ref) {
                        callback.onChunkSent(new TransportCallback.ChunkRef(ref.index, ref.id, ref.index));
                    }

                    @Override
                    public void onProgress(int p) {
                        callback.onProgress(p);
                    }

                    @Override
                    public void onStatusChanged(TransferStatus transferStatus) {
                        callback.onStatusChanged(status);
                    }

                    @Override
                    public void onSuccess(Path path) {
                        callback.onSuccess(toSyncPath(path));
                    }

                    @Override
                    public boolean onError(Exception e) {
                        return callback.onError(e);
                    }

                    @Override
                    public boolean isCancelled() {
                        return callback.isCancelled();
                    }

                    @Override
                    public void setTask(BackgroundTask task) {
                        // The sync drive's callback gets its task from its own AsyncTask.
                    }
                };
        try {
            return toSyncPath(dvtController().download((TransferStatus) status, itemQueryDto, dvtCallback, loc));
        } catch (DvtException e) {
            throw new ModelException(e.code, e.getMessage(), e);
        } catch (retrofit2.HttpException e) {
            throw new HttpException(e.message(), e);
        }
    }

    public static com.bridato.syncdrive.android.network.repo.Path toSyncPath(Path path) {
        return path == null ? null : new com.bridato.syncdrive.android.network.repo.Path(path.getPath());
    }

    /** Enabling resets the transfer state for a new download, as the transfer library's task does. */
    @Override
    public void setEnabled(boolean enabled) {
        LocalFileManagerImpl manager = dvtLocalFileManager();
        synchronized (manager) {
            if (enabled) {
                manager.resetTransferState();
            } else {
                manager.cancelled = true;
            }
        }
    }

    @Override
    public void pause() {
        dvtController().pauseDownload();
    }

    @Override
    public void resume() {
        dvtController().resumeDownload();
    }

    @Override
    public void cancel() {
        dvtController().cancelDownload();
    }

    @Override
    public boolean isPaused() {
        LocalFileManagerImpl manager = dvtLocalFileManager();
        return manager.mIsDownFileCtlPaused && manager.paused;
    }

    /** Returns once resumed or cancelled (both wake the manager), or when interrupted. */
    @Override
    public void waitWhilePaused() {
        LocalFileManagerImpl manager = dvtLocalFileManager();
        synchronized (manager) {
            while (manager.paused) {
                try {
                    manager.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    @Override
    public int getAttemptCount() {
        LocalFileManagerImpl manager = dvtLocalFileManager();
        synchronized (manager) {
            return manager.mConsecutiveAttempts;
        }
    }

    @Override
    public void setAttemptCount(int attemptCount) {
        LocalFileManagerImpl manager = dvtLocalFileManager();
        synchronized (manager) {
            manager.mConsecutiveAttempts = attemptCount;
        }
    }

    @Override
    public int getMaxAttempts() {
        return MAX_ATTEMPTS;
    }
}
