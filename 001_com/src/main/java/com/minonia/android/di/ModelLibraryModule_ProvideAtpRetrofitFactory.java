/*
 * Supplies a Retrofit from ModelLibraryModule.provideAtpRetrofit, giving it a resolved base
 * Retrofit and GsonConverterFactory plus the OkHttpClient provider still unresolved.
 */
package com.minonia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ModelLibraryModule_ProvideAtpRetrofitFactory implements Factory<Retrofit> {
  public final ModelLibraryModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ModelLibraryModule_ProvideAtpRetrofitFactory(ModelLibraryModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Unlike the app feedback and Dv Retrofit factories, this one also resolves a
    // GsonConverterFactory. The base Retrofit and the converter are requested on each get(), while
    // the client is left for the module to obtain, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideAtpRetrofit(okHttpClientProvider, retrofitProvider.get(), gsonConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
