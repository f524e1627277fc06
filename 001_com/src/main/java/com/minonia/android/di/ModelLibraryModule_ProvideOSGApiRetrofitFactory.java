/*
 * Supplies a Retrofit instance from the module's provideOSGApiRetrofit, which gets the
 * OkHttpClient source unresolved together with a resolved Retrofit and Gson converter factory.
 */
package com.minonia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ModelLibraryModule_ProvideOSGApiRetrofitFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * This is passed on as a Provider, so no OkHttpClient is fetched by this factory; the module may
   * fetch it or not.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ModelLibraryModule_ProvideOSGApiRetrofitFactory(ModelLibraryModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Object get() {
    // retrofitProvider is resolved before gsonConverterFactoryProvider because arguments are
    // evaluated left to right; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideOSGApiRetrofit(okHttpClientProvider, retrofitProvider.get(), gsonConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
