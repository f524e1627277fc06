/*
 * Dagger provider that builds a new ThumbnailLoaderFactory on each get().
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ThumbnailLoaderFactory_Factory implements Provider<ThumbnailLoaderFactory> {
  public final Provider<Log> logProvider;

  public final Provider<ThumbnailService> thumbnailServiceProvider;

  public ThumbnailLoaderFactory_Factory(Provider<Log> logProvider,
      Provider<ThumbnailService> thumbnailServiceProvider) {
    this.logProvider = logProvider;
    this.thumbnailServiceProvider = thumbnailServiceProvider;
  }

  @Override
  public ThumbnailLoaderFactory get() {
    // The providers themselves are handed over, not their values, so no Log or ThumbnailService is
    // resolved when the loader factory is built.
    return new ThumbnailLoaderFactory(logProvider, thumbnailServiceProvider);
  }
}
