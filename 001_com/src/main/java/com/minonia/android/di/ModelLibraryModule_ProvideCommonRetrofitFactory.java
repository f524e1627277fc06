/*
 * Supplies a Retrofit from ModelLibraryModule.provideCommonRetrofit, which is called with a
 * resolved GsonConverterFactory only.
 */
package com.minonia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ModelLibraryModule_ProvideCommonRetrofitFactory implements Factory<Retrofit> {
  public final ModelLibraryModule module;

  public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ModelLibraryModule_ProvideCommonRetrofitFactory(ModelLibraryModule module,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Takes no OkHttpClient, unlike the app feedback, Atp and Dv Retrofit factories, each of which
    // receives a resolved Retrofit next to a client provider.
    return Preconditions.checkNotNull(module.provideCommonRetrofit(gsonConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
