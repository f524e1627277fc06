/*
 * Dagger factory that makes a SncConfig from a log, a config store and a Gson instance. Each get()
 * call resolves all three providers, passes them in the SncConfig constructor's order and returns
 * a new object. Sharing under the Singleton metadata is applied outside this factory.
 */
package com.minonia.mobilecomponents.android.snc;

import com.google.gson.Gson;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SncConfig_Factory implements Factory<SncConfig> {
  public final Provider<Log> logProvider;

  public final Provider<SncConfigStore> sncConfigStoreProvider;

  public final Provider<Gson> gsonProvider;

  public SncConfig_Factory(Provider<Log> logProvider, Provider<SncConfigStore> sncConfigStoreProvider,
      Provider<Gson> gsonProvider) {
    this.logProvider = logProvider;
    this.sncConfigStoreProvider = sncConfigStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SncConfig get() {
    return new SncConfig(logProvider.get(), sncConfigStoreProvider.get(), gsonProvider.get());
  }
}
