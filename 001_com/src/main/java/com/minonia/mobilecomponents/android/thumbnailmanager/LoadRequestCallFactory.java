/*
 * Builds LoadRequestCall tasks. It holds providers for ThreadUtils, LocalThumbnailsFactory and
 * Log, each checked for null once at construction, and create() joins fresh values from them with
 * the arguments for each request.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.minonia.android.util.Log;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoadRequestCallFactory {

    @Inject
    public LoadRequestCallFactory(
            final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider,
            final Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider,
            final Provider<Log> logProvider) {
        // The index names the argument in the exception message, numbered 1 to 3 in constructor
        // order.
        checkNotNull(1, threadUtilsProvider);
        this.threadUtilsProvider = threadUtilsProvider;
        checkNotNull(2, localThumbnailsFactoryProvider);
        this.localThumbnailsFactoryProvider = localThumbnailsFactoryProvider;
        checkNotNull(3, logProvider);
        this.logProvider = logProvider;
    }

    /**
     * Throws NullPointerException with the index when argument is null; otherwise does nothing.
     */
    public static void checkNotNull(int index, Object argument) {
        if (argument == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
    }

    public final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

    public final Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;

    public final Provider<Log> logProvider;

    /**
     * Each call builds a new LoadRequestCall and resolves the three providers again.
     */
    public LoadRequestCall create(ThumbnailLocalFileDao localFileDao, Set<ThumbnailCacheManagerImpl.LoadRequest> activeRequests, ThumbnailCacheManagerImpl.LoadRequest request, String provider) {
        // The four per-request arguments are passed on with no null check, and localFileDao is
        // @Nullable in the LoadRequestCall constructor.
        return new LoadRequestCall(this.threadUtilsProvider.get(), this.localThumbnailsFactoryProvider.get(), this.logProvider.get(), localFileDao, activeRequests, request, provider);
    }
}
