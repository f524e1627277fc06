/*
 * Keeps the Log and ThumbnailService providers unresolved in public fields, so an instance is
 * obtained only when a caller calls get() on one of them.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;

import javax.inject.Inject;
import javax.inject.Provider;

public final class ThumbnailLoaderFactory {
    public final Provider<Log> logProvider;
    public final Provider<ThumbnailService> thumbnailServiceProvider;

    @Inject
    public ThumbnailLoaderFactory(
        Provider<Log> logProvider,
        Provider<ThumbnailService> thumbnailServiceProvider) {
        this.logProvider = logProvider;
        this.thumbnailServiceProvider = thumbnailServiceProvider;
    }
}
