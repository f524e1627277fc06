/*
 * Supplies the singleton-scoped DownloadHelper binding. get() reads a CloudSdkDownloadHelper from
 * downloadHelperProvider, passes it to the module's provideDownloadHelper$cloud_sdk_release
 * method, and returns the module's result after confirming it is non-null.
 */
package com.minonia.android.cloud.sdk.di;

import javax.inject.Provider;

import com.minonia.android.cloud.sdk.actions.CloudSdkDownloadHelper;
import com.minonia.android.cloud.sdk.actions.CloudSdkDownloadHelper_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for generating {@link DownloadHelper}. */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideDownloadHelper$cloud_sdk_releaseFactory implements Factory {
  public final CloudSdkModule module;

  // Raw javax.inject.Provider whose value must be a CloudSdkDownloadHelper, or the cast in get()
  // throws ClassCastException.
  public final Provider downloadHelperProvider;

  public CloudSdkModule_ProvideDownloadHelper$cloud_sdk_releaseFactory(
      CloudSdkModule module, Provider downloadHelperProvider) {
    this.module = module;
    this.downloadHelperProvider = downloadHelperProvider;
  }

  @Override
  public final Object get() {
    // The singleton scope is recorded only in the annotation metadata, and this method itself
    // keeps no instance, so it calls the provider and the module on each invocation.
    DownloadHelper helper =
        module.provideDownloadHelper$cloud_sdk_release(
            (CloudSdkDownloadHelper) downloadHelperProvider.get());
    // A null from the module raises NullPointerException.
    Preconditions.checkNotNullFromProvides(helper);
    return helper;
  }
}
