/*
 * Exposes the SDK's CloudSdkFeatureFlag as the FeatureFlag binding by routing it through
 * CloudSdkModule.provideFeatureFlag$cloud_sdk_release, with a null check on the result.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.minonia.android.cloud.sdk.feature.CloudSdkFeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkModule_ProvideFeatureFlag$cloud_sdk_releaseFactory implements Factory<FeatureFlag> {
  public final CloudSdkModule cloudSdkModule;

  public final Provider<CloudSdkFeatureFlag> cloudSdkFeatureFlagProvider;

  public CloudSdkModule_ProvideFeatureFlag$cloud_sdk_releaseFactory(CloudSdkModule cloudSdkModule,
      Provider<CloudSdkFeatureFlag> cloudSdkFeatureFlagProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.cloudSdkFeatureFlagProvider = cloudSdkFeatureFlagProvider;
  }

  @Override
  public final FeatureFlag get() {
    // A CloudSdkFeatureFlag is fetched from its provider on every get(), so this class holds no
    // flag of its own. If the module method returns null, the next check throws
    // NullPointerException rather than returning it.
    FeatureFlag featureFlag = cloudSdkModule.provideFeatureFlag$cloud_sdk_release(cloudSdkFeatureFlagProvider.get());
    Preconditions.checkNotNullFromProvides(featureFlag);
    return featureFlag;
  }
}
