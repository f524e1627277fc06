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

/**
 * Empty scope metadata means the binding is unscoped, so each get() yields a fresh upload action
 * factory. The Named qualifier shows that at least one dependency is bound under a name. A
 * replacement provider must keep that same qualifier.
 */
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
  public final Provider logProvider;

  // Provider fields break dependency cycles: their real provider is set after the graph is
  // wired, and calling get() before that fails. For this reason they are handed on unresolved
  // rather than read here.
  public final Provider userContextManagerProvider;

  public final Provider favoriteDaoCacheProvider;

  public final Provider appMetaDataHandlerProvider;

  public final Provider actionsEventHandlerProvider;

  public final Provider bucketGeneratorProvider;

  public final Provider settingsDatabaseWrapperProvider;

  public final Provider encryptionUtilProvider;

  public final Provider sCEncryptionUtilProvider;

  // Concrete factory types are held directly rather than as Provider. They are passed through the
  // same way and resolved only by the receiving factory.
  public final Provider digitalVaultBackUpServiceProvider;

  public final Provider<com.minonia.android.assetscanner.integration.util.AssetScannerUtil> assetScannerUtilProvider;

  public final Provider payloadHandlersProvider;

  public final Provider dvtFileDownloadControllerProvider;

  public final Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider;

  public final Provider pollingManagerProvider;

  public final Provider dvtCloudModelOperationCreationHelperProvider;

  public final Provider<com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk> backUpSdkProvider;

  public final Provider thumbnailCacheManagerProvider;

  public final Provider uploadHandlerProvider;

  public final Provider postProcessHandlerProvider;

  // Twenty providers are passed by position. Their order must match the
  // CloudSdkUploadFileActionFactory constructor. Many of them share the raw Provider type, so
  // swapping two would still compile but inject the wrong dependency.
  public CloudSdkUploadFileActionFactory_Factory(Provider logProvider,
      Provider userContextManagerProvider,
      Provider favoriteDaoCacheProvider,
      Provider appMetaDataHandlerProvider,
      Provider actionsEventHandlerProvider,
      Provider bucketGeneratorProvider,
      Provider settingsDatabaseWrapperProvider,
      Provider encryptionUtilProvider,
      Provider sCEncryptionUtilProvider,
      Provider digitalVaultBackUpServiceProvider,
      Provider<com.minonia.android.assetscanner.integration.util.AssetScannerUtil> assetScannerUtilProvider,
      Provider payloadHandlersProvider,
      Provider dvtFileDownloadControllerProvider,
      Provider<com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver> uploadFolderItemTransferObserverProvider,
      Provider pollingManagerProvider,
      Provider dvtCloudModelOperationCreationHelperProvider,
      Provider<com.minonia.mobilecomponents.android.common.backup.manager.BackUpSdk> backUpSdkProvider,
      Provider thumbnailCacheManagerProvider,
      Provider uploadHandlerProvider,
      Provider postProcessHandlerProvider) {
    this.logProvider = logProvider;
    this.userContextManagerProvider = userContextManagerProvider;
    this.favoriteDaoCacheProvider = favoriteDaoCacheProvider;
    this.appMetaDataHandlerProvider = appMetaDataHandlerProvider;
    this.actionsEventHandlerProvider = actionsEventHandlerProvider;
    this.bucketGeneratorProvider = bucketGeneratorProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
    this.encryptionUtilProvider = encryptionUtilProvider;
    this.sCEncryptionUtilProvider = sCEncryptionUtilProvider;
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
    this.payloadHandlersProvider = payloadHandlersProvider;
    this.dvtFileDownloadControllerProvider = dvtFileDownloadControllerProvider;
    this.uploadFolderItemTransferObserverProvider = uploadFolderItemTransferObserverProvider;
    this.pollingManagerProvider = pollingManagerProvider;
    this.dvtCloudModelOperationCreationHelperProvider = dvtCloudModelOperationCreationHelperProvider;
    this.backUpSdkProvider = backUpSdkProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.uploadHandlerProvider = uploadHandlerProvider;
    this.postProcessHandlerProvider = postProcessHandlerProvider;
  }

  @Override
  public final Object get() {
    // The providers themselves are handed over; the factory resolves them when needed.
    return new CloudSdkUploadFileActionFactory(logProvider, userContextManagerProvider, favoriteDaoCacheProvider, appMetaDataHandlerProvider, actionsEventHandlerProvider, bucketGeneratorProvider, settingsDatabaseWrapperProvider, encryptionUtilProvider, sCEncryptionUtilProvider, digitalVaultBackUpServiceProvider, assetScannerUtilProvider, payloadHandlersProvider, dvtFileDownloadControllerProvider, uploadFolderItemTransferObserverProvider, pollingManagerProvider, dvtCloudModelOperationCreationHelperProvider, backUpSdkProvider, thumbnailCacheManagerProvider, uploadHandlerProvider, postProcessHandlerProvider);
  }
}
