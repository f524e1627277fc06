/*
 * Creates AtpSncConfigurationService instances from a Log, a ConfigurationSdk and an
 * AtpConfiguration, each resolved from its provider at the moment get() is called.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.snc;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AtpSncConfigurationService_Factory implements Factory<AtpSncConfigurationService> {
  public final Provider<Log> logProvider;

  public final Provider<ConfigurationSdk> sdkProvider;

  public final Provider<AtpConfiguration> configurationProvider;

  public AtpSncConfigurationService_Factory(Provider<Log> logProvider,
      Provider<ConfigurationSdk> sdkProvider, Provider<AtpConfiguration> configurationProvider) {
    this.logProvider = logProvider;
    this.sdkProvider = sdkProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public AtpSncConfigurationService get() {
    // Builds a new service on every call; nothing is cached here.
    return new AtpSncConfigurationService(logProvider.get(), sdkProvider.get(), configurationProvider.get());
  }
}
