/*
 * Dagger factory for ConfigurationSdk. It keeps one provider for the ConfigurationManager and one
 * for the SncConfigStore, and each get() takes a value from each provider and passes them to the
 * constructor in that order.
 */
package com.minonia.mobilecomponents.android.snc.manager;

import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationSdk_Factory implements Factory<ConfigurationSdk> {
  public final Provider<ConfigurationManager> configurationManagerProvider;

  public final Provider<SncConfigStore> sncConfigStoreProvider;

  public ConfigurationSdk_Factory(Provider<ConfigurationManager> configurationManagerProvider,
      Provider<SncConfigStore> sncConfigStoreProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.sncConfigStoreProvider = sncConfigStoreProvider;
  }

  @Override
  public ConfigurationSdk get() {
    // Each call builds a new ConfigurationSdk and queries both providers again; this factory holds
    // no instance of its own.
    return new ConfigurationSdk(configurationManagerProvider.get(), sncConfigStoreProvider.get());
  }
}
