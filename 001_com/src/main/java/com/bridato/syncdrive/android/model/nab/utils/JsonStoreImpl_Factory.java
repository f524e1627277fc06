/*
 * Builds a new JsonStoreImpl on each get() call by resolving the SharedPreferences and Gson
 * providers at that moment. The raw Provider type makes get() return Object.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class JsonStoreImpl_Factory implements Provider {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public JsonStoreImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    return new JsonStoreImpl(sharedPreferencesProvider.get(), gsonProvider.get());
  }
}
