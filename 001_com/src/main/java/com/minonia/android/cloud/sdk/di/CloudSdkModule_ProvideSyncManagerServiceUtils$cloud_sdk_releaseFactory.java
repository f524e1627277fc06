/*
 * Supplies SyncManagerServiceUtils by passing a NopSyncManagerServiceUtils from the inner provider
 * to the CloudSdkModule method and returning the result after a null check.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.nab.SyncManagerServiceUtils;
import com.minonia.android.cloud.sdk.nop.NopSyncManagerServiceUtils;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideSyncManagerServiceUtils$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  /**
   * Read only in get; it is asked for a value each time the factory itself is asked.
   */
  public final Provider<NopSyncManagerServiceUtils> nopSyncManagerServiceUtilsProvider;

  public CloudSdkModule_ProvideSyncManagerServiceUtils$cloud_sdk_releaseFactory(
      CloudSdkModule module,
      Provider<NopSyncManagerServiceUtils> nopSyncManagerServiceUtilsProvider) {
    this.module = module;
    this.nopSyncManagerServiceUtilsProvider = nopSyncManagerServiceUtilsProvider;
  }

  @Override
  public Object get() {
    SyncManagerServiceUtils utils = module.provideSyncManagerServiceUtils$cloud_sdk_release(nopSyncManagerServiceUtilsProvider.get());
    // A null result throws a NullPointerException rather than being returned.
    Objects.requireNonNull(utils, "Cannot return null from a non-@Nullable @Provides method");
    return utils;
  }
}
