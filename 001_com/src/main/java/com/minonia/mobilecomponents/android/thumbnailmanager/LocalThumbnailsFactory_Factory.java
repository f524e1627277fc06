package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a new LocalThumbnailsFactory on every get(); the component caches it for the Singleton
 * scope. The two thumbnail kinds come from the Named integer bindings.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class LocalThumbnailsFactory_Factory implements Factory<LocalThumbnailsFactory> {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<PictureHelper> pictureHelperProvider;

  public final Provider<ThumbnailUtil> thumbnailUtilProvider;

  public final Provider<Storage> storageProvider;

  public final Provider<Integer> imagesThumbnailsTypeProvider;

  public final Provider<Integer> videosThumbnailsTypeProvider;

  public LocalThumbnailsFactory_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<PictureHelper> pictureHelperProvider, Provider<ThumbnailUtil> thumbnailUtilProvider,
      Provider<Storage> storageProvider, Provider<Integer> imagesThumbnailsTypeProvider,
      Provider<Integer> videosThumbnailsTypeProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.pictureHelperProvider = pictureHelperProvider;
    this.thumbnailUtilProvider = thumbnailUtilProvider;
    this.storageProvider = storageProvider;
    this.imagesThumbnailsTypeProvider = imagesThumbnailsTypeProvider;
    this.videosThumbnailsTypeProvider = videosThumbnailsTypeProvider;
  }

  @Override
  public LocalThumbnailsFactory get() {
    return new LocalThumbnailsFactory(logProvider.get(), contextProvider.get(), pictureHelperProvider.get(),
        thumbnailUtilProvider.get(), storageProvider.get(), imagesThumbnailsTypeProvider.get(),
        videosThumbnailsTypeProvider.get());
  }
}
