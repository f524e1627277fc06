/*
 * Exposes the Boolean that CloudSdkModule.provideAttributeBuildType$cloud_sdk_release returns.
 * Unlike the other factories here, it needs no inner provider, only the module.
 */
package com.minonia.android.cloud.sdk.di;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideAttributeBuildType$cloud_sdk_releaseFactory implements Provider {
  public final CloudSdkModule module;

  public CloudSdkModule_ProvideAttributeBuildType$cloud_sdk_releaseFactory(CloudSdkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Boolean buildType = module.provideAttributeBuildType$cloud_sdk_release();
    // A null Boolean is rejected with a NullPointerException.
    Objects.requireNonNull(buildType, "Cannot return null from a non-@Nullable @Provides method");
    return buildType;
  }
}
