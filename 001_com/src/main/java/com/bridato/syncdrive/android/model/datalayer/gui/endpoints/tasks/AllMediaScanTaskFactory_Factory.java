/*
 * Implements Dagger's Factory for AllMediaScanTaskFactory. It keeps ten providers, and get() wraps
 * them in a new AllMediaScanTaskFactory without resolving any, so dependency instances are fetched
 * only when that factory's create method runs.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.sync.LocalDescriptionItemsUtils;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() call returns a new AllMediaScanTaskFactory; none is cached here.
 */
public final class AllMediaScanTaskFactory_Factory implements Factory<AllMediaScanTaskFactory> {
    public final Provider<Log> logProvider;

    public final Provider<LooperUtils> looperUtilsProvider;

    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public final Provider<SearchManagerImpl> searchManagerProvider;

    public final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

    public final Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider;

    public final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

    public final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

    /**
     * Passed on unchanged as the repository name provider; its value is read only inside create.
     */
    public final Provider<String> repositoryNameProvider;

    public final Provider<LocalFileDao> localFileDaoProvider;

    /**
     * The fields are final and set only here, so every factory returned by get() shares these same
     * providers.
     */
    public AllMediaScanTaskFactory_Factory(Provider<Log> logProvider,
                                           Provider<LooperUtils> looperUtilsProvider,
                                           Provider<ApiConfigManager> apiConfigManagerProvider,
                                           Provider<SearchManagerImpl> searchManagerProvider,
                                           Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
                                           Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider,
                                           Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
                                           Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
                                           Provider<String> repositoryNameProvider,
                                           Provider<LocalFileDao> localFileDaoProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.searchManagerProvider = searchManagerProvider;
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.localDescriptionItemsUtilsProvider = localDescriptionItemsUtilsProvider;
        this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
        this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
        this.repositoryNameProvider = repositoryNameProvider;
        this.localFileDaoProvider = localFileDaoProvider;
    }

    @Override
    public AllMediaScanTaskFactory get() {
        // The order follows the AllMediaScanTaskFactory constructor parameters, and each provider
        // goes through as the same object.
        return new AllMediaScanTaskFactory(
                logProvider,
                looperUtilsProvider,
                apiConfigManagerProvider,
                searchManagerProvider,
                remoteDescriptionFactoryProvider,
                localDescriptionItemsUtilsProvider,
                thumbnailCacheManagerProvider,
                typeRecognizationUtilsProvider,
                repositoryNameProvider,
                localFileDaoProvider);
    }
}
