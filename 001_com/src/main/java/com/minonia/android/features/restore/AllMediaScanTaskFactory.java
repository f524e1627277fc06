/*
 * Creates AllMediaScanTask instances from nine stored Providers. The constructor rejects a null
 * Provider. On each create call, eight Providers are resolved, each result is checked for null
 * under the index of its position in the task's constructor, and the values are passed to a new
 * task. The search-manager Provider is passed through unresolved, so SearchManagerImpl is produced
 * only when the task runs. The callback, argument 10, is never checked.
 */
package com.minonia.android.features.restore;


import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.SearchManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.restore.model.MediaRestoreScanState;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * Fields use the raw Provider type, so create casts each resolved value to its constructor type.
 */
public class AllMediaScanTaskFactory {
    public final Provider log;
    public final Provider apiConfigManager;
    public final Provider searchManagerProvider;
    public final Provider remoteDescriptionFactory;
    public final Provider thumbnailCacheManager;
    public final Provider typeRecognizationUtils;
    /**
     * Must be bound under the name "repository_name_for_restore", matching the qualifier on the
     * task's constructor.
     */
    public final Provider repositoryName;
    public final Provider localFileDao;
    public final Provider coroutineContextProvider;

    /**
     * Indices here are 1 to 9 in parameter order. A null Provider fails construction before any
     * task can be created.
     */
    @Inject
    public AllMediaScanTaskFactory(Provider<Log> log, Provider<ApiConfigManager> apiConfigManager, Provider<SearchManagerImpl> searchManagerProvider, Provider<RemoteDescriptionFactory> remoteDescriptionFactory, Provider<ThumbnailCacheManager> thumbnailCacheManager, Provider<TypeRecognizationUtils> typeRecognizationUtils, @Named("repository_name_for_restore") Provider<String> repositoryName, Provider<LocalFileDao> localFileDao, Provider<CoroutineContextProvider> coroutineContextProvider) {
        checkNotNull(1, log);
        this.log = log;
        checkNotNull(2, apiConfigManager);
        this.apiConfigManager = apiConfigManager;
        checkNotNull(3, searchManagerProvider);
        this.searchManagerProvider = searchManagerProvider;
        checkNotNull(4, remoteDescriptionFactory);
        this.remoteDescriptionFactory = remoteDescriptionFactory;
        checkNotNull(5, thumbnailCacheManager);
        this.thumbnailCacheManager = thumbnailCacheManager;
        checkNotNull(6, typeRecognizationUtils);
        this.typeRecognizationUtils = typeRecognizationUtils;
        checkNotNull(7, repositoryName);
        this.repositoryName = repositoryName;
        checkNotNull(8, localFileDao);
        this.localFileDao = localFileDao;
        checkNotNull(9, coroutineContextProvider);
        this.coroutineContextProvider = coroutineContextProvider;
    }

    /**
     * Resolves the task's dependencies again for every task; guiCallback may be null.
     */
    public final AllMediaScanTask create(GuiCallback<MediaRestoreScanState> guiCallback) {
        // The cast is needed because the field is a raw Provider.
        Log log = (Log) this.log.get();
        checkNotNull(1, log);
        ApiConfigManager apiConfigManager = (ApiConfigManager) this.apiConfigManager.get();
        checkNotNull(2, apiConfigManager);
        RemoteDescriptionFactory remoteDescriptionFactory = (RemoteDescriptionFactory) this.remoteDescriptionFactory.get();
        // Index 3 is skipped because the search-manager Provider is handed on as the Provider, not
        // resolved here.
        checkNotNull(4, remoteDescriptionFactory);
        ThumbnailCacheManager thumbnailCacheManager = (ThumbnailCacheManager) this.thumbnailCacheManager.get();
        checkNotNull(5, thumbnailCacheManager);
        TypeRecognizationUtils typeRecognizationUtils = (TypeRecognizationUtils) this.typeRecognizationUtils.get();
        checkNotNull(6, typeRecognizationUtils);
        // A binding that yields null fails here with "Argument index: 7" before any task is built.
        String repositoryName = (String) this.repositoryName.get();
        checkNotNull(7, repositoryName);
        LocalFileDao localFileDao = (LocalFileDao) this.localFileDao.get();
        checkNotNull(8, localFileDao);
        CoroutineContextProvider coroutineContextProvider = (CoroutineContextProvider) this.coroutineContextProvider.get();
        checkNotNull(9, coroutineContextProvider);
        // The argument order must match AllMediaScanTask's constructor. guiCallback is passed even
        // when it is null.
        return new AllMediaScanTask(log, apiConfigManager, this.searchManagerProvider, remoteDescriptionFactory,
                thumbnailCacheManager, typeRecognizationUtils, repositoryName, localFileDao, coroutineContextProvider,
                guiCallback);
    }

    /**
     * Throws a NullPointerException carrying the index when the argument is null. Otherwise it
     * does nothing.
     */
    public static void checkNotNull(int argumentIndex, Object argument) {
        if (argument == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
    }
}
