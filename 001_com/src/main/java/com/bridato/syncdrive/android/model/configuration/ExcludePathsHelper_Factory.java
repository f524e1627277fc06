/*
 * Dagger factory that builds an ExcludePathsHelper from five providers and resolves each of them
 * only when get is called. The Singleton scope is only recorded as metadata here; get itself
 * creates a new instance on every call.
 */
package com.bridato.syncdrive.android.model.configuration;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideFileDownloadControllerFactory;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.features.refinepaths.BackupPathHelper_Factory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata(value="javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExcludePathsHelper_Factory
implements Factory {
    public final Provider<Log> logProvider;
    /**
     * Raw provider whose value get casts to ApiConfigManager, so a provider of any other type
     * fails there with ClassCastException.
     */
    public final Provider apiConfigManagerProvider;
    public final Provider<FileDownloadController> fileDownloadControllerFactory;
    public final Provider<BackupPathHelper> backupPathHelperFactory;
    public final Provider<DataStorage> dataStorageProvider;

    /**
     * Stores the providers unchanged; nothing is resolved until get runs.
     */
    public ExcludePathsHelper_Factory(Provider<Log> provider, Provider delegateFactory, Provider<FileDownloadController> cloudSdkModule_ProvideFileDownloadControllerFactory, Provider<BackupPathHelper> backupPathHelper_Factory, Provider<DataStorage> provider2) {
        this.logProvider = provider;
        this.apiConfigManagerProvider = delegateFactory;
        this.fileDownloadControllerFactory = cloudSdkModule_ProvideFileDownloadControllerFactory;
        this.backupPathHelperFactory = backupPathHelper_Factory;
        this.dataStorageProvider = provider2;
    }

    @Override
    public final Object get() {
        // On each call, every provider is asked for a value, in constructor-argument order.
        return new ExcludePathsHelper((Log)this.logProvider.get(), (ApiConfigManager)this.apiConfigManagerProvider.get(), (FileDownloadController)this.fileDownloadControllerFactory.get(), (BackupPathHelper)this.backupPathHelperFactory.get(), (DataStorage)this.dataStorageProvider.get());
    }
}
