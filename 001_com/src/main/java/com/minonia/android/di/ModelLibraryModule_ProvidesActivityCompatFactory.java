/*
 * Supplies what ModelLibraryModule.providesActivityCompat returns, worked out from an
 * ApiConfigManager that is resolved when get is called.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvidesActivityCompatFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvidesActivityCompatFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public Object get() {
    // The config manager is requested on every call, so any caching belongs to its provider. A
    // null result throws NullPointerException with the fixed message.
    return Objects.requireNonNull(module.providesActivityCompat(apiConfigManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
