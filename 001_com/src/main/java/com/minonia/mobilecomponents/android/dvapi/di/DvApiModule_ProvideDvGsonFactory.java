/*
 * Dagger factory for the Named Gson instance configured by DvApiModule. get takes no dependencies
 * and simply asks the module for its Gson, rejecting null; caching under the Singleton metadata
 * happens outside this class.
 */
package com.minonia.mobilecomponents.android.dvapi.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DvApiModule_ProvideDvGsonFactory implements Factory<Gson> {
  private final DvApiModule module;

  public DvApiModule_ProvideDvGsonFactory(DvApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each call goes to the module, so repeated gets may yield distinct Gson objects.
    return provideDvGson(module);
  }

  public static DvApiModule_ProvideDvGsonFactory create(DvApiModule module) {
    return new DvApiModule_ProvideDvGsonFactory(module);
  }

  public static Gson provideDvGson(DvApiModule instance) {
    Gson gson = instance.provideDvGson();
    // Stops a null Gson from being injected.
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }
}
