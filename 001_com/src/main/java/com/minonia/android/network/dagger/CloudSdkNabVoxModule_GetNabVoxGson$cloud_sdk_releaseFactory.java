/*
 * Supplies a Gson for NabVox use: get() takes a Log from logProvider, passes it to
 * CloudSdkNabVoxModule.getNabVoxGson$cloud_sdk_release, and returns the Gson after a not-null
 * check.
 */
package com.minonia.android.network.dagger;

import com.google.gson.Gson;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudSdkNabVoxModule_GetNabVoxGson$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkNabVoxModule module;

  public final Provider logProvider;

  public CloudSdkNabVoxModule_GetNabVoxGson$cloud_sdk_releaseFactory(CloudSdkNabVoxModule module,
      Provider logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public final Object get() {
    Log log = (Log) logProvider.get();
    Gson gson = module.getNabVoxGson$cloud_sdk_release(log);
    // NullPointerException here if the module returns null.
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }
}
