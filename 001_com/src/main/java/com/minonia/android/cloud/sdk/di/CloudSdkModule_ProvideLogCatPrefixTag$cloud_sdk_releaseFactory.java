/*
 * Returns a Named String from CloudSdkModule.provideLogCatPrefixTag$cloud_sdk_release, which takes
 * no inputs, so this factory holds only the module.
 */
package com.minonia.android.cloud.sdk.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
public final class CloudSdkModule_ProvideLogCatPrefixTag$cloud_sdk_releaseFactory implements Factory<String> {
  public final CloudSdkModule cloudSdkModule;

  public CloudSdkModule_ProvideLogCatPrefixTag$cloud_sdk_releaseFactory(
      CloudSdkModule cloudSdkModule) {
    this.cloudSdkModule = cloudSdkModule;
  }

  @Override
  public final String get() {
    // The module is asked again on every get(), and a null return makes the next check throw
    // NullPointerException.
    String logCatPrefixTag = cloudSdkModule.provideLogCatPrefixTag$cloud_sdk_release();
    Preconditions.checkNotNullFromProvides(logCatPrefixTag);
    return logCatPrefixTag;
  }
}
