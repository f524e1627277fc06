/*
 * Dagger provider for LocalCacheValidatorFactory. It stores six providers, and its get hands those
 * providers, not their values, to a new LocalCacheValidatorFactory on each call, since its scope
 * metadata names no scope. Resolving the dependencies is left to each later create call on the
 * factory it returns.
 */
package com.bridato.syncdrive.android.model.visitor;

import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideLocalFileManagerFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class LocalCacheValidatorFactory_Factory implements Factory {

    public final Provider logProvider;

    public final Provider threadUtilsProvider;

    public final Provider dataStorageProvider;

    public final Provider typeRecognizationUtilsProvider;

    public final Provider thumbnailCacheManagerProvider;

    public final Provider<com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager> localFileManagerProvider;

    /**
     * Nothing is checked here; a null provider is only caught by the LocalCacheValidatorFactory
     * constructor when get runs.
     */
    public LocalCacheValidatorFactory_Factory(Provider logProvider, Provider threadUtilsProvider, Provider dataStorageProvider, Provider typeRecognizationUtilsProvider, Provider thumbnailCacheManagerProvider, Provider<com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager> localFileManagerProvider) {
        this.logProvider = logProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.localFileManagerProvider = localFileManagerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The order must match the constructor's parameter order: all six are raw Providers, so a
        // swap would compile and only fail at the casts in create.
        return new LocalCacheValidatorFactory(this.logProvider, this.threadUtilsProvider, this.dataStorageProvider, this.typeRecognizationUtilsProvider, this.thumbnailCacheManagerProvider, this.localFileManagerProvider);
    }
}
