/*
 * Dagger factory that builds a new ConfigMerger on each get() call. It resolves a Log and a Gson
 * from its providers at that moment, not when the factory itself is constructed.
 */
package com.bridato.syncdrive.android.model.datalayer.snc;

import com.google.gson.Gson;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigMerger_Factory implements Factory<ConfigMerger> {
  public final Provider<Log> logProvider;

  public final Provider<Gson> gsonProvider;

  public ConfigMerger_Factory(Provider<Log> logProvider, Provider<Gson> gsonProvider) {

    this.logProvider = logProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConfigMerger get() {

    return new ConfigMerger(logProvider.get(), gsonProvider.get());
  }
}
