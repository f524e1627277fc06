/*
 * Supplies a ClearThumbnailCache from ModelLibraryModule.provideClearThumbnailCache, which takes
 * no dependencies.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.application.ClearThumbnailCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelLibraryModule_ProvideClearThumbnailCacheFactory implements Factory<ClearThumbnailCache> {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideClearThumbnailCacheFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public ClearThumbnailCache get() {
    // Each get() calls the module again; a null result throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(module.provideClearThumbnailCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
