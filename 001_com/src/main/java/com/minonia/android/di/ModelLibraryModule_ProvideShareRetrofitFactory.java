/*
 * Supplies a Retrofit instance from the module's provideShareRetrofit, which receives the
 * OkHttpClient provider unresolved and a Retrofit resolved from retrofitProvider.
 */
package com.minonia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ModelLibraryModule_ProvideShareRetrofitFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * This is kept as a Provider and forwarded as is, so this factory never fetches an OkHttpClient
   * itself.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Retrofit> retrofitProvider;

  public ModelLibraryModule_ProvideShareRetrofitFactory(ModelLibraryModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // A null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideShareRetrofit(okHttpClientProvider, retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
