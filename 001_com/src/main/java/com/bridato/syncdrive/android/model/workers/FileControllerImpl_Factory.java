/*
 * Dagger factory that builds a FileControllerImpl from four providers. The Singleton scope
 * recorded in its metadata is not applied here: get builds a new instance on each call, so sharing
 * a single instance depends on the component wrapping this factory in a caching provider.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideLocalFileManagerFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class FileControllerImpl_Factory implements Factory {

    public final Provider logProvider;

    public final Provider filesQueryControllerProvider;

    public final Provider<LocalFileManager> localFileManagerProvider;

    public final Provider remoteFileManagerProvider;

    /**
     * The providers are stored as given, without null checks, and are first used when get runs.
     */
    public FileControllerImpl_Factory(Provider logProvider, Provider filesQueryControllerProvider, Provider<LocalFileManager> localFileManagerProvider, Provider remoteFileManagerProvider) {
        this.logProvider = logProvider;
        this.filesQueryControllerProvider = filesQueryControllerProvider;
        this.localFileManagerProvider = localFileManagerProvider;
        this.remoteFileManagerProvider = remoteFileManagerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // All four dependencies are resolved on each call, so each call also produces a fresh
        // FilesQueryController from its unscoped factory.
        return new FileControllerImpl((Log) this.logProvider.get(), (FilesQueryController) this.filesQueryControllerProvider.get(), (LocalFileManager) this.localFileManagerProvider.get(), (DvtRemoteFileManager) this.remoteFileManagerProvider.get());
    }
}
