/*
 * Supplies a Retrofit instance from the module's provideNabRetrofit, combining an unresolved
 * OkHttpClient provider with a resolved app configuration manager and Gson converter factory.
 */
package com.minonia.android.di;

import androidx.annotation.Nullable;

import com.minonia.android.appconfigs.AppConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ModelLibraryModule_ProvideNabRetrofitFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * This is kept as a Provider and passed on unresolved, leaving the module to decide whether a
   * client is fetched.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<AppConfigManager> appConfigManagerProvider;

  public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ModelLibraryModule_ProvideNabRetrofitFactory(ModelLibraryModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  @Nullable
  public Object get() {
    // Unlike most factories here there is no non-null check, so a null from the module reaches the
    // caller as is, matching the @Nullable on get().
    return module.provideNabRetrofit(okHttpClientProvider, appConfigManagerProvider.get(), gsonConverterFactoryProvider.get());
  }
}
