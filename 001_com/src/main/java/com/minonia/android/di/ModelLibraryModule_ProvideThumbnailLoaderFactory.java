/*
 * Builds the thumbnail loader through ModelLibraryModule.provideThumbnailLoader from four inputs:
 * a loader factory, thumbnail configuration, a String source and the API configuration manager.
 * Three of these inputs are resolved when get runs. The String provider itself is handed over, so
 * the module decides whether and when that value is read.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoaderFactory;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideThumbnailLoaderFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<ThumbnailLoaderFactory> thumbnailLoaderFactoryProvider;

  public final Provider<ThumbnailConfigurableImpl> thumbnailConfigurableImplProvider;

  /**
   * Kept as a Provider and forwarded without calling get, so no String is resolved while the
   * loader is being built.
   */
  public final Provider<String> stringProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvideThumbnailLoaderFactory(ModelLibraryModule module,
      Provider<ThumbnailLoaderFactory> thumbnailLoaderFactoryProvider,
      Provider<ThumbnailConfigurableImpl> thumbnailConfigurableImplProvider,
      Provider<String> stringProvider, Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.thumbnailLoaderFactoryProvider = thumbnailLoaderFactoryProvider;
    this.thumbnailConfigurableImplProvider = thumbnailConfigurableImplProvider;
    this.stringProvider = stringProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments from left to right, so the loader factory is resolved first, then
    // the configurable, then the API config manager. Any exception from one of these providers
    // stops the later ones from running. A null loader throws NullPointerException.
    return Objects.requireNonNull(module.provideThumbnailLoader(thumbnailLoaderFactoryProvider.get(), thumbnailConfigurableImplProvider.get(), stringProvider, apiConfigManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
