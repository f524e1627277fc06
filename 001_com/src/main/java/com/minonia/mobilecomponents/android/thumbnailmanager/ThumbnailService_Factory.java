/*
 * Builds a ThumbnailService on each get() call by taking one value from each of thirteen held
 * sources and passing them to its constructor in a fixed order. The constructor only stores those
 * sources, so nothing is resolved until get() runs. Two sources are not typed Providers: the cache
 * manager source is a raw Provider whose value is cast, and the URL builder comes from a concrete
 * ThumbnailURLBuilder_Factory whose Object result is cast to ThumbnailURLBuilder. The empty
 * @ScopeMetadata marks the binding as unscoped, and get() itself creates a new service every time
 * it is called.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import com.minonia.android.di.ModelLibraryModule_ProvideImageManagerFactory;
import com.minonia.android.util.Log;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.salt.LinkBuilder;
import com.minonia.syncdrive.android.image.ImageManager;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ThumbnailService_Factory implements Factory {
  public final Provider<ThumbnailConfigurable> configurableProvider;

  // Raw Provider: get() casts its value to ThumbnailCacheManager, so it must yield that type or
  // get() fails with ClassCastException.
  public final Provider thumbnailCacheManagerProvider;

  public final Provider<ThumbnailLocalFileDao> thumbnailLocalFileDaoProvider;

  public final Provider<Log> logProvider;

  public final Provider<ImageManager> imageManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ClearThumbnailCache> clearThumbnailCacheProvider;

  public final Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;

  // Held as the concrete factory rather than a Provider; each call to get() here calls its get(),
  // which constructs a new ThumbnailURLBuilder from a freshly fetched FileContentMapper.
  public final ThumbnailURLBuilder_Factory thumbnailUrlBuilderFactory;

  // This is a second Log type, separate from com.minonia.android.util.Log in logProvider.
  public final Provider<com.minonia.salt.util.Log> saltLogProvider;

  public final Provider<FileContentMapper> fileContentMapperProvider;

  public final Provider<ThumbnailRetryHash> thumbnailRetryHashProvider;

  public final Provider<LinkBuilder> linkBuilderProvider;

  // Stores each argument as given, with no null checks; a null source only fails later, when get()
  // dereferences it.
  public ThumbnailService_Factory(Provider<ThumbnailConfigurable> configurableProvider,
      Provider thumbnailCacheManagerProvider,
      Provider<ThumbnailLocalFileDao> thumbnailLocalFileDaoProvider, Provider<Log> logProvider,
      Provider<ImageManager> imageManagerProvider,
      Provider<Context> contextProvider,
      Provider<ClearThumbnailCache> clearThumbnailCacheProvider,
      Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider,
      ThumbnailURLBuilder_Factory thumbnailUrlBuilderFactory,
      Provider<com.minonia.salt.util.Log> saltLogProvider,
      Provider<FileContentMapper> fileContentMapperProvider,
      Provider<ThumbnailRetryHash> thumbnailRetryHashProvider,
      Provider<LinkBuilder> linkBuilderProvider) {
    this.configurableProvider = configurableProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.thumbnailLocalFileDaoProvider = thumbnailLocalFileDaoProvider;
    this.logProvider = logProvider;
    this.imageManagerProvider = imageManagerProvider;
    this.contextProvider = contextProvider;
    this.clearThumbnailCacheProvider = clearThumbnailCacheProvider;
    this.localThumbnailsFactoryProvider = localThumbnailsFactoryProvider;
    this.thumbnailUrlBuilderFactory = thumbnailUrlBuilderFactory;
    this.saltLogProvider = saltLogProvider;
    this.fileContentMapperProvider = fileContentMapperProvider;
    this.thumbnailRetryHashProvider = thumbnailRetryHashProvider;
    this.linkBuilderProvider = linkBuilderProvider;
  }

  @Override
  public final Object get() {
    // Sources are read left to right, and their order must match the ThumbnailService
    // constructor's parameters one for one, since several share no type that would catch a swap.
    return new ThumbnailService(configurableProvider.get(), (ThumbnailCacheManager) thumbnailCacheManagerProvider.get(), thumbnailLocalFileDaoProvider.get(), logProvider.get(), (ImageManager) imageManagerProvider.get(), contextProvider.get(), clearThumbnailCacheProvider.get(), localThumbnailsFactoryProvider.get(), (ThumbnailURLBuilder) thumbnailUrlBuilderFactory.get(), saltLogProvider.get(), fileContentMapperProvider.get(), thumbnailRetryHashProvider.get(), linkBuilderProvider.get());
  }
}
