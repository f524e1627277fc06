package com.minonia.android.assetscanner.integration;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil_Factory;
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here. get() itself builds a new AssetScannerSdkManager on
 * every call, so a single shared manager depends on whatever holds this factory caching the
 * result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AssetScannerSdkManager_Factory implements Factory<AssetScannerSdkManager> {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  /**
   * DelegateFactory fields exist to break dependency cycles, and their get() fails until a
   * delegate has been set. get() on this factory must not run before those delegates are wired.
   */
  public final DelegateFactory<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;

  public final Provider<DocumentAssetScanner> documentAssetScannerProvider;

  public final DelegateFactory<MusicAssetScanner> musicAssetScannerProvider;

  public final Provider<DescriptionItemBuilder> descriptionItemBuilderProvider;

  public final Provider<Storage> storageProvider;

  /**
   * Held as an InstanceFactory, so every manager built here goes through the same
   * AssetFolderItemValidator.Factory object, which builds each one a new size-checking validator.
   */
  public final InstanceFactory<AssetFolderItemValidator.Factory> assetFolderItemValidatorFactoryProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public final DelegateFactory<ApiConfigManager> apiConfigManagerProvider;

  /**
   * This is a concrete unscoped factory, so each manager gets its own new AssetScannerUtil rather
   * than a shared one.
   */
  public final AssetScannerUtil_Factory assetScannerUtilProvider;

  public final Provider<PhotoVideoObserver> photoVideoObserverProvider;

  public final Provider<MusicAssetObserver> musicAssetObserverProvider;

  public final Provider<LocalMediaManager> localMediaManagerProvider;

  public final DelegateFactory<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  public final Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider;

  public final DelegateFactory<PermissionManager> permissionManagerProvider;

  public AssetScannerSdkManager_Factory(Provider<Log> providerLog, Provider<Context> providerContext,
      DelegateFactory<PhotoVideoAssetScanner> delegatePhotoVideoAssetScanner,
      Provider<DocumentAssetScanner> providerDocumentAssetScanner,
      DelegateFactory<MusicAssetScanner> delegateMusicAssetScanner,
      Provider<DescriptionItemBuilder> descriptionItemBuilderProvider,
      Provider<Storage> storageProvider,
      InstanceFactory<AssetFolderItemValidator.Factory> instanceFactoryInstanceFactory,
      Provider<MediaStoreHelper> providerMediaStoreHelper,
      DelegateFactory<ApiConfigManager> delegateApiConfigManager,
      AssetScannerUtil_Factory assetScannerUtilProvider,
      Provider<PhotoVideoObserver> providerPhotoVideoObserver,
      Provider<MusicAssetObserver> providerMusicAssetObserver,
      Provider<LocalMediaManager> providerLocalMediaManager,
      DelegateFactory<SyncConfigurationPrefHelper> delegateSyncConfigurationPrefHelper,
      Provider<LocalFileDaoWrapper> providerLocalFileDaoWrapper,
      DelegateFactory<PermissionManager> delegatePermissionManager) {
    this.logProvider = providerLog;
    this.contextProvider = providerContext;
    this.photoVideoAssetScannerProvider = delegatePhotoVideoAssetScanner;
    this.documentAssetScannerProvider = providerDocumentAssetScanner;
    this.musicAssetScannerProvider = delegateMusicAssetScanner;
    this.descriptionItemBuilderProvider = descriptionItemBuilderProvider;
    this.storageProvider = storageProvider;
    this.assetFolderItemValidatorFactoryProvider = instanceFactoryInstanceFactory;
    this.mediaStoreHelperProvider = providerMediaStoreHelper;
    this.apiConfigManagerProvider = delegateApiConfigManager;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
    this.photoVideoObserverProvider = providerPhotoVideoObserver;
    this.musicAssetObserverProvider = providerMusicAssetObserver;
    this.localMediaManagerProvider = providerLocalMediaManager;
    this.syncConfigurationPrefHelperProvider = delegateSyncConfigurationPrefHelper;
    this.localFileDaoWrapperProvider = providerLocalFileDaoWrapper;
    this.permissionManagerProvider = delegatePermissionManager;
  }

  @Override
  public AssetScannerSdkManager get() {
    // Arguments must stay in the parameter order of the AssetScannerSdkManager constructor. All
    // dependencies are resolved eagerly here, so one failing provider aborts the whole
    // construction.
    return new AssetScannerSdkManager(logProvider.get(),
        contextProvider.get(),
        photoVideoAssetScannerProvider.get(),
        documentAssetScannerProvider.get(),
        musicAssetScannerProvider.get(),
        descriptionItemBuilderProvider.get(),
        storageProvider.get(),
        assetFolderItemValidatorFactoryProvider.get().create(true),
        mediaStoreHelperProvider.get(),
        apiConfigManagerProvider.get(),
        assetScannerUtilProvider.get(),
        photoVideoObserverProvider.get(),
        musicAssetObserverProvider.get(),
        localMediaManagerProvider.get(),
        syncConfigurationPrefHelperProvider.get());
  }
}
