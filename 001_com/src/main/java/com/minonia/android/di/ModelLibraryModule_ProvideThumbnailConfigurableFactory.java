/*
 * Supplies what ModelLibraryModule.provideThumbnailConfigurable returns for a
 * ThumbnailConfigurableImpl. It shares its input type with the ThumbnailConfigurableImpl factory
 * but calls a different module method.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideThumbnailConfigurableFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<ThumbnailConfigurableImpl> thumbnailConfigurableImplProvider;

  public ModelLibraryModule_ProvideThumbnailConfigurableFactory(ModelLibraryModule module,
      Provider<ThumbnailConfigurableImpl> thumbnailConfigurableImplProvider) {
    this.module = module;
    this.thumbnailConfigurableImplProvider = thumbnailConfigurableImplProvider;
  }

  @Override
  public Object get() {
    // The implementation is pulled from its provider on every call. A null result from the module
    // throws NullPointerException instead of being returned.
    return Objects.requireNonNull(module.provideThumbnailConfigurable(thumbnailConfigurableImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
