/*
 * Delegates each get() call to the module's provideClearThumbnailCache and returns its result
 * unchanged, after rejecting null. The factory holds only the module, so whatever the module
 * returns on each call is what callers get; the Singleton name is recorded in @ScopeMetadata.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.dagger;

import com.minonia.mobilecomponents.android.thumbnailmanager.application.ClearThumbnailCache;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory implements Factory {
  public final ThumbnailDaggerModule module;

  public ThumbnailDaggerModule_ProvideClearThumbnailCacheFactory(ThumbnailDaggerModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    ClearThumbnailCache cache = module.provideClearThumbnailCache();
    // Throws NullPointerException if the module returned null, so callers never receive a null
    // cache.
    Preconditions.checkNotNullFromProvides(cache);
    return cache;
  }
}
