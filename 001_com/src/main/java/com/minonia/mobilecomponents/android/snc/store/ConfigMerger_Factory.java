/*
 * Creates a ConfigMerger on each get() from a Log and a Gson taken from the two providers.
 */
package com.minonia.mobilecomponents.android.snc.store;

import com.google.gson.Gson;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings(
    value = {
      "unchecked",
      "rawtypes"
    }
)
public final class ConfigMerger_Factory implements Factory<ConfigMerger> {
  public final Provider<Log> logProvider;

  public final dagger.internal.Provider<Gson> gsonProvider;

  // The constructor takes the Gson provider first and the Log provider second, the reverse of
  // ConfigMerger's own parameters; get() swaps them back, so callers must follow this order.
  public ConfigMerger_Factory(dagger.internal.Provider<Gson> gsonProvider, Provider<Log> logProvider) {
    this.logProvider = logProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConfigMerger get() {
    return new ConfigMerger(logProvider.get(), gsonProvider.get());
  }
}
