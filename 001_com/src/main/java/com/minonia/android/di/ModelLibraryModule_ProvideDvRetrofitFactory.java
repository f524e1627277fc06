/*
 * Supplies a Retrofit from ModelLibraryModule.provideDvRetrofit, with the same inputs as the app
 * feedback Retrofit factory: a resolved base Retrofit and an unresolved OkHttpClient provider.
 */
package com.minonia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ModelLibraryModule_ProvideDvRetrofitFactory implements Factory<Retrofit> {
  public final ModelLibraryModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Retrofit> retrofitProvider;

  public ModelLibraryModule_ProvideDvRetrofitFactory(ModelLibraryModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Retrofit get() {
    // Only the base Retrofit is requested on each get(); the module obtains the client when it
    // chooses, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideDvRetrofit(okHttpClientProvider, retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
