/*
 * Dagger factory that builds a ConfigurationsImpl from two providers, resolving each one only when
 * get is called.
 */
package com.bridato.syncdrive.android.model.stories;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationsImpl_Factory implements Factory<ConfigurationsImpl> {
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public ConfigurationsImpl_Factory(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DataStorage> dataStorageProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.dataStorageProvider = dataStorageProvider;
  }

  @Override
  public ConfigurationsImpl get() {
    // Each call asks both providers for a value and constructs a fresh ConfigurationsImpl, in
    // constructor argument order; no instance is cached here.
    return new ConfigurationsImpl(apiConfigManagerProvider.get(), dataStorageProvider.get());
  }
}
