/*
 * Dagger Factory for ThumbnailCacheManagerImpl. It keeps one provider for each of the nine
 * constructor arguments, and get() pulls one value from each and passes them in the constructor's
 * order. The LoadRequestCallFactory provider is how the manager receives the builder of
 * LoadRequestCall tasks.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.minonia.android.di.ModelLibraryModule_ProvideImageManagerFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.PictureHelper;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped Dagger factory: every get() builds a new ThumbnailCacheManagerImpl (the model's cache manager, in its library form).
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThumbnailCacheManagerImpl_Factory implements Factory<ThumbnailCacheManagerImpl> {
  public final Provider<Log> logProvider;

  // Supplies the ThumbnailCachingConfig, the Singleton class that reports a thread count.
  public final Provider<ThumbnailCachingConfig> configProvider;

  public final Provider<PictureHelper> pictureHelperProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  // Supplies LoadRequestCallFactory instances, which create a LoadRequestCall for each request.
  public final Provider<LoadRequestCallFactory> loadRequestCallFactoryFactory;

  public final Provider<ThumbnailConfigurable> configurableProvider;

  public final Provider<FileContentMapper> fileContentMapperProvider;

  public final Provider<ImageManager> imageManagerFactory;

  public final Provider<Context> contextProvider;

  // Only stores the providers, so nothing is resolved until get() runs.
  public ThumbnailCacheManagerImpl_Factory(Provider<Log> logProvider,
      Provider<ThumbnailCachingConfig> configProvider,
      Provider<PictureHelper> pictureHelperProvider, Provider<LooperUtils> looperUtilsProvider,
      Provider<LoadRequestCallFactory> loadRequestCallFactoryFactory,
      Provider<ThumbnailConfigurable> configurableProvider,
      Provider<FileContentMapper> fileContentMapperProvider,
      Provider<ImageManager> imageManagerFactory,
      Provider<Context> contextProvider) {
    this.logProvider = logProvider;
    this.configProvider = configProvider;
    this.pictureHelperProvider = pictureHelperProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.loadRequestCallFactoryFactory = loadRequestCallFactoryFactory;
    this.configurableProvider = configurableProvider;
    this.fileContentMapperProvider = fileContentMapperProvider;
    this.imageManagerFactory = imageManagerFactory;
    this.contextProvider = contextProvider;
  }

  @Override
  public final ThumbnailCacheManagerImpl get() {
    // Each provider is read once per call in argument order; whether a value is shared or new
    // depends on that provider's scope. Reordering these arguments would have to match the
    // manager's constructor, since several are resolved in sequence and the types alone may not
    // catch every mismatch.
    return new ThumbnailCacheManagerImpl(logProvider.get(), configProvider.get(), pictureHelperProvider.get(), looperUtilsProvider.get(), loadRequestCallFactoryFactory.get(), configurableProvider.get(), fileContentMapperProvider.get(), (ImageManager) imageManagerFactory.get(), contextProvider.get());
  }
}
