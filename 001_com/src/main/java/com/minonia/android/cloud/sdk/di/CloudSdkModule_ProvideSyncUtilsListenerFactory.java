package com.minonia.android.cloud.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkModule_ProvideSyncUtilsListenerFactory implements Factory {
  public final CloudSdkModule module;

  public CloudSdkModule_ProvideSyncUtilsListenerFactory(CloudSdkModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // The module's result is dropped and get() always returns null, so whatever injects this
    // binding receives null.
    module.provideSyncUtilsListener();
    return null;
  }
}
