/*
 * Builds ClientSyncSNCConfigurationService instances for Dagger, taking a ConfigurationSdk from
 * the injected provider at the moment get() is called.
 */
package com.minonia.mobilecomponents.android.clientsync.configurable;

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class ClientSyncSNCConfigurationService_Factory implements Factory<ClientSyncSNCConfigurationService> {
  // Resolved again in every get() call, so each new service receives whatever instance this
  // provider hands out at that time.
  public final Provider<ConfigurationSdk> sdkProvider;

  public ClientSyncSNCConfigurationService_Factory(Provider<ConfigurationSdk> sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ClientSyncSNCConfigurationService get() {
    // A new service is created on each call; this class keeps no instance itself, whatever the
    // Singleton scope recorded above.
    return new ClientSyncSNCConfigurationService(sdkProvider.get());
  }
}
