/*
 * Creates DownloadPermissionTask instances. At each create call it resolves the log, looper
 * utilities and FileController from their providers and passes the caller's arguments through
 * unchanged.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class DownloadPermissionTaskFactory {
    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<FileController> fileControllerProvider;

    @Inject
    public DownloadPermissionTaskFactory(
            Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider,
            Provider<FileController> fileControllerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.fileControllerProvider = fileControllerProvider;
    }

    /**
     * Both fileId and the query parameters are always passed on. A negative fileId makes the task
     * use the query parameters; otherwise they are ignored. forceDownload and folderId reach
     * FileController as given.
     */
    public DownloadPermissionTask create(FileDetailQueryParameters fileDetailQueryParameters, long fileId,
                                         GuiCallback<Boolean> callback,
                                         boolean forceDownload, Long folderId) {
        return new DownloadPermissionTask(
                logProvider.get(),
                looperUtilsProvider.get(),
                fileControllerProvider.get(),
                fileDetailQueryParameters,
                fileId,
                callback,
                forceDownload, folderId
        );
    }
}
