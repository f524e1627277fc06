/*
 * Supplies LocalDescriptionChecker.LocalContentsInfoUpdater, a type nested in
 * LocalDescriptionChecker, by handing a NonMediaScanningResult to
 * CloudSdkModule.provideLocalContentsInfoUpdater$cloud_sdk_release. Each get() resolves the
 * scanning result and calls the module again, and a null return becomes a NullPointerException.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionChecker;
import com.minonia.android.cloud.sdk.scan.NonMediaScanningResult;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkModule_ProvideLocalContentsInfoUpdater$cloud_sdk_releaseFactory implements Factory<LocalDescriptionChecker.LocalContentsInfoUpdater> {
  public final CloudSdkModule cloudSdkModule;

  public final Provider<NonMediaScanningResult> nonMediaScanningResultProvider;

  public CloudSdkModule_ProvideLocalContentsInfoUpdater$cloud_sdk_releaseFactory(
      CloudSdkModule cloudSdkModule,
      Provider<NonMediaScanningResult> nonMediaScanningResultProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.nonMediaScanningResultProvider = nonMediaScanningResultProvider;
  }

  @Override
  public final LocalDescriptionChecker.LocalContentsInfoUpdater get() {
    // The updater is built from whatever NonMediaScanningResult the provider gives at this moment.
    // Whether two calls share one scanning result depends on how that provider is bound.
    LocalDescriptionChecker.LocalContentsInfoUpdater localContentsInfoUpdater = cloudSdkModule.provideLocalContentsInfoUpdater$cloud_sdk_release(nonMediaScanningResultProvider.get());
    Preconditions.checkNotNullFromProvides(localContentsInfoUpdater);
    return localContentsInfoUpdater;
  }
}
