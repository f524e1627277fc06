/*
 * Builds AllMediaScanTask instances for a given GuiCallback from injected providers. create calls
 * get() on most providers at that moment, so each task receives the instances current when it is
 * created. The search manager and thumbnail cache manager providers are handed through unresolved,
 * and the task resolves them itself later.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.util.sync.LocalDescriptionItemsUtils;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * Holds only providers, so constructing the factory resolves no dependencies.
 */
public class AllMediaScanTaskFactory {

    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<SearchManagerImpl> searchManagerProvider;
    public final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;
    public final Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider;
    public final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    public final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;
    /**
     * Qualified with repository_name_for_restore, the same name the task constructor uses; its
     * value is read once per create call and stays fixed for that task.
     */
    public final Provider<String> repositoryNameProvider;
    public final Provider<LocalFileDao> localFileDaoProvider;

    @Inject
    public AllMediaScanTaskFactory(
            Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<SearchManagerImpl> searchManagerProvider,
            Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
            Provider<LocalDescriptionItemsUtils> localDescriptionItemsUtilsProvider,
            Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
            Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
            @Named("repository_name_for_restore") Provider<String> repositoryNameProvider,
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

    /**
     * Each call builds a new task. The callback is the only per-call argument; if it is null, the
     * task only logs a warning on delivery.
     */
    public AllMediaScanTask create(final GuiCallback<MediaRestoreScanState> callback) {
        // Argument order must match the AllMediaScanTask constructor. The two providers passed
        // without get() are resolved when scanFiles runs and for each duplicate in scanEntry.
        return new AllMediaScanTask(
                logProvider.get(),
                looperUtilsProvider.get(),
                apiConfigManagerProvider.get(),
                searchManagerProvider,
                remoteDescriptionFactoryProvider.get(),
                localDescriptionItemsUtilsProvider.get(),
                thumbnailCacheManagerProvider,
                typeRecognizationUtilsProvider.get(),
                repositoryNameProvider.get(),
                localFileDaoProvider.get(),
                callback
        );
    }
}
