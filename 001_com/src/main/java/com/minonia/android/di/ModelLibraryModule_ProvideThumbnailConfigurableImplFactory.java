/*
 * Supplies what ModelLibraryModule.provideThumbnailConfigurableImpl returns for a
 * ThumbnailConfigurableImpl. It differs from the ThumbnailConfigurable factory only in the module
 * method it calls.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideThumbnailConfigurableImplFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<ThumbnailConfigurableImpl> thumbnailConfigurableImplProvider;

  public ModelLibraryModule_ProvideThumbnailConfigurableImplFactory(ModelLibraryModule module,
      Provider<ThumbnailConfigurableImpl> thumbnailConfigurableImplProvider) {
    this.module = module;
    this.thumbnailConfigurableImplProvider = thumbnailConfigurableImplProvider;
  }

  @Override
  public Object get() {
    // Each call obtains a new value from the implementation provider. A null from the module
    // method is turned into a NullPointerException and never reaches the caller.
    return Objects.requireNonNull(module.provideThumbnailConfigurableImpl(thumbnailConfigurableImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
