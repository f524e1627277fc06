/*
 * Builds a GsonUtils on every get call around whatever Gson the provider returns; the Singleton
 * ScopeMetadata only records the scope and does not cache the result here.
 */
package com.minonia.android.appconfigs.utils;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class GsonUtils_Factory implements Factory<GsonUtils> {
  public final Provider<Gson> gsonProvider;

  public GsonUtils_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final GsonUtils get() {
    return new GsonUtils(gsonProvider.get());
  }
}
