/*
 * Supplies the value of ModelLibraryModule.providesApiKey, which is read from an ApiConfigManager
 * obtained when get runs.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvidesApiKeyFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvidesApiKeyFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public Object get() {
    // A new lookup happens on each call, with no caching in this factory. If the module returns
    // null, requireNonNull throws NullPointerException.
    return Objects.requireNonNull(module.providesApiKey(apiConfigManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
