/*
 * Dagger factory for the Named GsonConverterFactory used by the DvApi layer. Each get resolves a
 * Gson from its provider and passes it to the module's provideDvGsonConverterFactory, which builds
 * the converter. The Singleton metadata is left to the component to honour; this class calls the
 * module again on every get.
 */
package com.minonia.mobilecomponents.android.dvapi.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DvApiModule_ProvideDvGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final DvApiModule module;

  private final Provider<Gson> gsonProvider;

  public DvApiModule_ProvideDvGsonConverterFactoryFactory(DvApiModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // Gson is resolved first because the converter is built from it.
    return provideDvGsonConverterFactory(module, gsonProvider.get());
  }

  public static DvApiModule_ProvideDvGsonConverterFactoryFactory create(DvApiModule module,
      Provider<Gson> gsonProvider) {
    return new DvApiModule_ProvideDvGsonConverterFactoryFactory(module, gsonProvider);
  }

  /**
   * Holds the only call into the module, so the null check below covers every path through this
   * factory.
   */
  public static GsonConverterFactory provideDvGsonConverterFactory(DvApiModule instance,
      Gson gson) {
    GsonConverterFactory factory = instance.provideDvGsonConverterFactory(gson);
    // A null converter from the module fails here with an exception instead of reaching Retrofit.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
