/*
 * Builds an AllMediaScanTaskFactory on every get() by passing the nine Providers themselves, so no
 * dependency is resolved here. Null Providers are not caught at this level. They surface as a
 * NullPointerException from the AllMediaScanTaskFactory constructor, which reports the argument's
 * index. The qualifier metadata names javax.inject.Named because the repository name is injected
 * under a name.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Each get() returns a new instance. Whether callers share one depends on how this Factory is
 * scoped where it is used.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class AllMediaScanTaskFactory_Factory implements Factory<AllMediaScanTaskFactory> {
    public final Provider<Log> logProvider;

    public final Provider<ApiConfigManager> apiConfigManagerDelegate;

    public final Provider<SearchManagerImpl> searchManagerImplFactory;

    public final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

    public final Provider<ThumbnailCacheManager> thumbnailCacheManagerFactory;

    public final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

    /**
     * Carries the "repository_name_for_restore" binding that AllMediaScanTaskFactory requires.
     */
    public final Provider<String> repositoryNameProvider;

    public final Provider<LocalFileDao> localFileDaoProvider;

    public final Provider<CoroutineContextProvider> coroutineContextProviderFactory;

    /**
     * Stores the Providers unchecked. The null checks happen when get() constructs the factory.
     */
    public AllMediaScanTaskFactory_Factory(Provider<Log> logProvider,
            Provider<ApiConfigManager> apiConfigManagerDelegate,
            Provider<SearchManagerImpl> searchManagerImplFactory,
            Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
            Provider<ThumbnailCacheManager> thumbnailCacheManagerFactory,
            Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
            Provider<String> repositoryNameProvider, Provider<LocalFileDao> localFileDaoProvider,
            Provider<CoroutineContextProvider> coroutineContextProviderFactory) {
        this.logProvider = logProvider;
        this.apiConfigManagerDelegate = apiConfigManagerDelegate;
        this.searchManagerImplFactory = searchManagerImplFactory;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.thumbnailCacheManagerFactory = thumbnailCacheManagerFactory;
        this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
        this.repositoryNameProvider = repositoryNameProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.coroutineContextProviderFactory = coroutineContextProviderFactory;
    }

    @Override
    public final AllMediaScanTaskFactory get() {
        // The argument order must match AllMediaScanTaskFactory's constructor, whose check indices
        // 1 to 9 follow this order.
        return new AllMediaScanTaskFactory(logProvider, apiConfigManagerDelegate, searchManagerImplFactory, remoteDescriptionFactoryProvider, thumbnailCacheManagerFactory, typeRecognizationUtilsProvider, repositoryNameProvider, localFileDaoProvider, coroutineContextProviderFactory);
    }
}
