/*
 * Supplies a CloudSdkUploadFileActionFactory wired to twenty providers. The constructor only
 * stores them and get() forwards them unchanged, so neither step resolves any dependency;
 * resolving them is left to the product. No scope is recorded and nothing is cached here, so every
 * get() call builds a new factory.
 */
package com.minonia.android.cloud.sdk.backup;

import com.minonia.android.assetscanner.integration.util.AssetScannerUtil_Factory;
import com.minonia.android.di.DvtModelModule_ProvideDvtFileDownloadControllerFactory;
import com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver_Factory;
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule_ProvideThumbnailCacheManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named"
})
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudSdkUploadFileActionFactory_Factory implements Factory {
  // Most fields are raw Provider, so the compiler cannot tell one dependency from another; only
  // the three with type arguments are checked.
  public final Provider logProvider;

  // Provider fields break dependency cycles: their real provider is set after the graph is
  // wired, and calling get() before that fails. For this reason they are handed on unresolved
  // rather than read here.
  public final Provider syncUtilsProvider;

  public final Provider cloudBackUpManagerProvider;

  public final Provider preferencesEndPointProvider;

  public final Provider converterProvider;

  public final Provider preferenceManagerProvider;

  public final Provider apiConfigManagerProvider;

  public final Provider syncStateProvider;

  public final Provider uploadManagerFactoryProvider;

  public final Provider digitalVaultBackUpServiceProvider;

  // One of the three typed providers; passing a Provider of an unrelated element type here does
  // not compile.
  public final Provider<com.minonia.android.assetscanner.integration.util.AssetScannerUtil> assetScannerUtilProvider;

  public final Provider usageHelperProvider;

  public final Provider dvtFileDownloadControllerProvider;

  public final Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider;

  public final Provider onMediaUploadFolderItemTransferObserverProvider;

  public final Provider backUpObserverWrapperProvider;

  public final Provider<com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk> backUpSdkProvider;

  public final Provider thumbnailCacheManagerProvider;

  public final Provider backUpSkipAnalyticsProviderProvider;

  public final Provider featureManagerProvider;

  // Parameters must arrive in field order; because seventeen are raw, swapping two of them still
  // compiles and silently wires the wrong dependency.
  public CloudSdkUploadFileActionFactory_Factory(Provider logProvider,
      Provider syncUtilsProvider,
      Provider cloudBackUpManagerProvider,
      Provider preferencesEndPointProvider,
      Provider converterProvider,
      Provider preferenceManagerProvider,
      Provider apiConfigManagerProvider,
      Provider syncStateProvider,
      Provider uploadManagerFactoryProvider,
      Provider digitalVaultBackUpServiceProvider,
      Provider<com.minonia.android.assetscanner.integration.util.AssetScannerUtil> assetScannerUtilProvider,
      Provider usageHelperProvider,
      Provider dvtFileDownloadControllerProvider,
      Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider,
      Provider onMediaUploadFolderItemTransferObserverProvider,
      Provider backUpObserverWrapperProvider,
      Provider<com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk> backUpSdkProvider,
      Provider thumbnailCacheManagerProvider,
      Provider backUpSkipAnalyticsProviderProvider,
      Provider featureManagerProvider) {
    // Plain stores with no null checks: a null provider is kept as is and this constructor does
    // not fail on it.
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.cloudBackUpManagerProvider = cloudBackUpManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.converterProvider = converterProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.syncStateProvider = syncStateProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
    this.usageHelperProvider = usageHelperProvider;
    this.dvtFileDownloadControllerProvider = dvtFileDownloadControllerProvider;
    this.uploadFolderItemTransferObserverProvider = uploadFolderItemTransferObserverProvider;
    this.onMediaUploadFolderItemTransferObserverProvider = onMediaUploadFolderItemTransferObserverProvider;
    this.backUpObserverWrapperProvider = backUpObserverWrapperProvider;
    this.backUpSdkProvider = backUpSdkProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.backUpSkipAnalyticsProviderProvider = backUpSkipAnalyticsProviderProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  // Each returned CloudSdkUploadFileActionFactory is a distinct object, yet all of them hold the
  // very same twenty provider objects passed to this factory's constructor.
  @Override
  public final Object get() {
    // The providers themselves are handed over; the factory resolves them when needed.
    return new CloudSdkUploadFileActionFactory(logProvider, syncUtilsProvider, cloudBackUpManagerProvider, preferencesEndPointProvider, converterProvider, preferenceManagerProvider, apiConfigManagerProvider, syncStateProvider, uploadManagerFactoryProvider, digitalVaultBackUpServiceProvider, assetScannerUtilProvider, usageHelperProvider, dvtFileDownloadControllerProvider, uploadFolderItemTransferObserverProvider, onMediaUploadFolderItemTransferObserverProvider, backUpObserverWrapperProvider, backUpSdkProvider, thumbnailCacheManagerProvider, backUpSkipAnalyticsProviderProvider, featureManagerProvider);
  }
}
