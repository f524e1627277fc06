/*
 * Wraps a Gson supplied by Dagger into a Retrofit GsonConverterFactory. Each get() call pulls the
 * Gson from its provider and lets the module build the factory from it, so the converter uses that
 * Gson.
 */
package com.minonia.android.network.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

@DaggerGenerated
public final class CloudSdkNetworkModule_GetNabVoxGsonConverterFactory$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkNetworkModule module;

  public final Provider<Gson> gsonProvider;

  public CloudSdkNetworkModule_GetNabVoxGsonConverterFactory$cloud_sdk_releaseFactory(
      CloudSdkNetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    GsonConverterFactory factory = module.getNabVoxGsonConverterFactory$cloud_sdk_release(gsonProvider.get());
    // A null factory from the module causes a NullPointerException here rather than an unusable
    // converter downstream.
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
