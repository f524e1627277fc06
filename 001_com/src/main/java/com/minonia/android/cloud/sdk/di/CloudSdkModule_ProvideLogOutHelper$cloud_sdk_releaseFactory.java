/*
 * Binds the LogOutHelper interface by passing a CloudSdkLogOutHelper, fetched from its provider,
 * to CloudSdkModule.provideLogOutHelper$cloud_sdk_release and null-checking the result.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.feature.logout.CloudSdkLogOutHelper;
import com.minonia.android.features.logout.LogOutHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkModule_ProvideLogOutHelper$cloud_sdk_releaseFactory implements Factory<LogOutHelper> {
  public final CloudSdkModule cloudSdkModule;

  public final Provider<CloudSdkLogOutHelper> cloudSdkLogOutHelperProvider;

  public CloudSdkModule_ProvideLogOutHelper$cloud_sdk_releaseFactory(
      CloudSdkModule cloudSdkModule,
      Provider<CloudSdkLogOutHelper> cloudSdkLogOutHelperProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.cloudSdkLogOutHelperProvider = cloudSdkLogOutHelperProvider;
  }

  @Override
  public final LogOutHelper get() {
    // Each call resolves a CloudSdkLogOutHelper and lets the module return the LogOutHelper.
    // Nothing is cached here, and a null result is turned into a NullPointerException by the check
    // below, so callers always get a non-null helper.
    LogOutHelper logOutHelper = cloudSdkModule.provideLogOutHelper$cloud_sdk_release(cloudSdkLogOutHelperProvider.get());
    Preconditions.checkNotNullFromProvides(logOutHelper);
    return logOutHelper;
  }
}
