/*
 * Dagger factory for FileDownloadControllerImpl, unscoped by its metadata, that resolves its five
 * providers and passes the values in constructor order. The Named qualifier in its metadata
 * matches the constructor's @Named("sync") parameter, which syncRemoteFileManagerProvider
 * supplies. Only dvtFileDownloadControllerProvider is typed, so its value goes in without a cast,
 * while the other four are raw and cast.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideLocalFileManagerFactory;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideSyncRemoteFileManagerFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@ScopeMetadata
public final class FileDownloadControllerImpl_Factory implements Factory {

    public final Provider apiConfigManagerProvider;

    public final Provider logProvider;

    public final Provider<LocalFileManager> localFileManagerProvider;

    public final Provider syncRemoteFileManagerProvider;

    // FileDownloadControllerImpl later casts this value to DvtFileDownloadControllerImpl. This
    // provider must therefore supply that implementation, or the controller's download, query and
    // pause calls throw ClassCastException.
    public final Provider<DvtFileDownloadController> dvtFileDownloadControllerProvider;

    // The providers are stored as given; nothing is resolved until get runs.
    public FileDownloadControllerImpl_Factory(Provider apiConfigManagerProvider, Provider logProvider, Provider<LocalFileManager> localFileManagerProvider, Provider syncRemoteFileManagerProvider, Provider<DvtFileDownloadController> dvtFileDownloadControllerProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.logProvider = logProvider;
        this.localFileManagerProvider = localFileManagerProvider;
        this.syncRemoteFileManagerProvider = syncRemoteFileManagerProvider;
        this.dvtFileDownloadControllerProvider = dvtFileDownloadControllerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Every call resolves all five dependencies and returns a new FileDownloadControllerImpl.
        return new FileDownloadControllerImpl((ApiConfigManager) this.apiConfigManagerProvider.get(), (Log) this.logProvider.get(), (LocalFileManager) this.localFileManagerProvider.get(), (DvtRemoteFileManager) this.syncRemoteFileManagerProvider.get(), this.dvtFileDownloadControllerProvider.get());
    }
}
