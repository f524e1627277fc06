/*
 * Implements Dagger's Factory for FileExistenceTaskFactory; on every call, get() passes the five
 * stored providers to a new FileExistenceTaskFactory without resolving any of them here.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.util.Security;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileExistenceTaskFactory_Factory implements Factory<FileExistenceTaskFactory> {
    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<Security> securityProvider;
    public final Provider<VaultDatabase> vaultDatabaseProvider;
    public final Provider<FileDownloadController> fileDownloadControllerProvider;

    /**
     * The providers are kept in final fields, so every factory built by get() shares the same five
     * providers.
     */
    public FileExistenceTaskFactory_Factory(Provider<Log> logProvider,
                                            Provider<LooperUtils> looperUtilsProvider,
                                            Provider<Security> securityProvider,
                                            Provider<VaultDatabase> vaultDatabaseProvider,
                                            Provider<FileDownloadController> fileDownloadControllerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.securityProvider = securityProvider;
        this.vaultDatabaseProvider = vaultDatabaseProvider;
        this.fileDownloadControllerProvider = fileDownloadControllerProvider;
    }

    @Override
    public FileExistenceTaskFactory get() {
        // The argument order is log, looper utilities, security, vault database and download
        // controller, and get() takes no per-call values.
        return new FileExistenceTaskFactory(logProvider,
                looperUtilsProvider,
                securityProvider,
                vaultDatabaseProvider,
                fileDownloadControllerProvider);
    }
}
