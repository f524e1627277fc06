/*
 * Supplies a Retrofit GsonConverterFactory for NabVox: get() takes a Gson from gsonProvider,
 * passes it to getNabVoxGsonConverterFactory$cloud_sdk_release, and returns the factory after a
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
public final class CloudSdkNabVoxModule_GetNabVoxGsonConverterFactory$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkNabVoxModule module;

  public final Provider gsonProvider;

  public CloudSdkNabVoxModule_GetNabVoxGsonConverterFactory$cloud_sdk_releaseFactory(
      CloudSdkNabVoxModule module, Provider gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final Object get() {
    // The converter factory is built around whichever Gson this provider yields, so that Gson's
    // settings decide how responses are parsed.
    Gson gson = (Gson) gsonProvider.get();
    GsonConverterFactory factory = module.getNabVoxGsonConverterFactory$cloud_sdk_release(gson);
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
