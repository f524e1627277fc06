/*
 * Supplies the "LenientGsonConverterFactory" binding: get() takes a Gson from gsonProvider, passes
 * it to NetworkDaggerModule.provideLenientGsonConverterFactory, and returns the factory after a
 * not-null check.
 */
package com.minonia.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory implements Factory {
  public final NetworkDaggerModule module;

  public final Provider gsonProvider;

  public NetworkDaggerModule_ProvideLenientGsonConverterFactoryFactory(NetworkDaggerModule module,
      Provider gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final Object get() {
    // The module method declares this parameter as the "LenientGson" binding, so the provider
    // passed in should be the lenient one for parsing to be lenient.
    Gson gson = (Gson) gsonProvider.get();
    GsonConverterFactory factory = module.provideLenientGsonConverterFactory(gson);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
