/*
 * Supplies the sync-utils listener binding straight from the module, which takes no dependencies
 * here. The metadata records singleton scope.
 */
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

  /**
   * No non-null check is applied here, so whatever the module returns, including null, is passed
   * on as is.
   */
  @Override
  public final Object get() {
    // Returns the module's listener, so whatever injects this binding receives it.
    return module.provideSyncUtilsListener();
  }
}
