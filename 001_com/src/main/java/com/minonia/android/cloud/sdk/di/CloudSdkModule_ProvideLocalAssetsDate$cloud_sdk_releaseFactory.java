/*
 * Produces a Named String from Android Resources through
 * CloudSdkModule.provideLocalAssetsDate$cloud_sdk_release, null-checked before it is returned.
 */
package com.minonia.android.cloud.sdk.di;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
public final class CloudSdkModule_ProvideLocalAssetsDate$cloud_sdk_releaseFactory implements Factory<String> {
  public final CloudSdkModule cloudSdkModule;

  public final Provider<Resources> resourcesProvider;

  public CloudSdkModule_ProvideLocalAssetsDate$cloud_sdk_releaseFactory(
      CloudSdkModule cloudSdkModule, Provider<Resources> resourcesProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public final String get() {
    // Resources are fetched from the provider on each call. This factory does no parsing, so the
    // form of the string is whatever the module returns.
    String localAssetsDate = cloudSdkModule.provideLocalAssetsDate$cloud_sdk_release(resourcesProvider.get());
    Preconditions.checkNotNullFromProvides(localAssetsDate);
    return localAssetsDate;
  }
}
