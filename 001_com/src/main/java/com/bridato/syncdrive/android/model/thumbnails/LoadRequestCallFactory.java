/*
 * Creates LoadRequestCall objects by combining injected collaborators with per-request arguments.
 * The thread utilities, thumbnail factory and log come from providers, while the DAO, shared
 * active-request set, request and cache root are passed to create.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.gui.description.local.LocalThumbnailsFactory;
import com.minonia.android.util.Log;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoadRequestCallFactory {
    public final Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;
    public final Provider<Log> logProvider;
    public final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

    @Inject
    public LoadRequestCallFactory(Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider, Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider, Provider<Log> logProvider) {
        this.threadUtilsProvider = threadUtilsProvider;
        this.localThumbnailsFactoryProvider = localThumbnailsFactoryProvider;
        this.logProvider = logProvider;
    }

    /**
     * Each call resolves the three providers anew. Every LoadRequestCall that should wait on the
     * others must receive the same activeRequests set instance, because call() synchronises and
     * waits on that object.
     */
    public LoadRequestCall create(LocalFileDao localFileDao, Set<ThumbnailCacheManagerImpl.LoadRequest> activeRequests, ThumbnailCacheManagerImpl.LoadRequest loadRequest, String cacheRootPath) {
        return new LoadRequestCall(this.threadUtilsProvider.get(), this.localThumbnailsFactoryProvider.get(), this.logProvider.get(), localFileDao, activeRequests, loadRequest, cacheRootPath);
    }
}
