package com.minonia.mobilecomponents.android.assetscanner.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new LocalFileBrowserImplFactory over the same providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LocalFileBrowserImplFactory_Factory implements Factory<LocalFileBrowserImplFactory> {
    public final Provider logProvider;
    public final Provider contextProvider;
    public final Provider assetScannerConfigurableProvider;
    public final Provider contentResolverProvider;
    public final Provider storageProvider;
    public final Provider assetFolderItemBuilderProvider;
    public final Provider mediaStoreHelperProvider;

    public LocalFileBrowserImplFactory_Factory(Provider logProvider, Provider contextProvider,
            Provider assetScannerConfigurableProvider, Provider contentResolverProvider,
            Provider storageProvider, Provider assetFolderItemBuilderProvider,
            Provider mediaStoreHelperProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.assetScannerConfigurableProvider = assetScannerConfigurableProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.storageProvider = storageProvider;
        this.assetFolderItemBuilderProvider = assetFolderItemBuilderProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    @Override
    public LocalFileBrowserImplFactory get() {
        return new LocalFileBrowserImplFactory(logProvider, contextProvider, assetScannerConfigurableProvider,
                contentResolverProvider, storageProvider, assetFolderItemBuilderProvider, mediaStoreHelperProvider);
    }
}
