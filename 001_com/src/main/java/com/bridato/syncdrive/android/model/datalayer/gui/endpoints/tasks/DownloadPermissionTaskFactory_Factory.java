/*
 * Implements Dagger's Factory for DownloadPermissionTaskFactory; get() builds a new factory from
 * the three stored providers without resolving them, so their instances are fetched only when
 * create runs.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPermissionTaskFactory_Factory implements Factory<DownloadPermissionTaskFactory> {
    public final Provider<Log> logProvider;

    public final Provider<LooperUtils> looperUtilsProvider;

    public final Provider<FileController> fileControllerProvider;

    public DownloadPermissionTaskFactory_Factory(
            Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider,
            Provider<FileController> fileControllerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.fileControllerProvider = fileControllerProvider;
    }

    @Override
    public DownloadPermissionTaskFactory get() {
        // The order matches the DownloadPermissionTaskFactory constructor: log, looper utilities,
        // file controller.
        return new DownloadPermissionTaskFactory(
                logProvider,
                looperUtilsProvider,
                fileControllerProvider);
    }
}
