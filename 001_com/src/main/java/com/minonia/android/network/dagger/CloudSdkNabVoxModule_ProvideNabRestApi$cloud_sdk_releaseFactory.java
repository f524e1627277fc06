/*
 * Supplies a NabRestApi: get() obtains a NetworkManager from managerProvider, passes it to
 * CloudSdkNabVoxModule.provideNabRestApi$cloud_sdk_release, and returns the API only when it is
 * non-null.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.nab.vox.retrofit.NabRestApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so each get() calls the module method again instead of reusing an earlier result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkNabVoxModule_ProvideNabRestApi$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkNabVoxModule module;

  public final Provider managerProvider;

  public CloudSdkNabVoxModule_ProvideNabRestApi$cloud_sdk_releaseFactory(
      CloudSdkNabVoxModule module, Provider managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final Object get() {
    NetworkManager manager = (NetworkManager) managerProvider.get();
    NabRestApi api = module.provideNabRestApi$cloud_sdk_release(manager);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
