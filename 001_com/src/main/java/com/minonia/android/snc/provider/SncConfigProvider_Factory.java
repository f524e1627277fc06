/*
 * Builds an SncConfigProvider from three stored providers: each get() call asks the
 * ConfigurationSdk, Log and Gson providers for one value, in that order, and passes them to a new
 * SncConfigProvider.
 */
package com.minonia.android.snc.provider;

import com.google.gson.Gson;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata("javax.inject.Singleton")
public final class SncConfigProvider_Factory implements Factory {
  public final Provider<ConfigurationSdk> sdkProvider;

  public final Provider<Log> logProvider;

  public final Provider<Gson> gsonProvider;

  public SncConfigProvider_Factory(Provider<ConfigurationSdk> sdkProvider,
      Provider<Log> logProvider, Provider<Gson> gsonProvider) {
    this.sdkProvider = sdkProvider;
    this.logProvider = logProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here, so two get() calls return two distinct objects.
    return new SncConfigProvider(sdkProvider.get(), logProvider.get(), gsonProvider.get());
  }
}
