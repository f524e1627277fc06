/*
 * Builds an AssetScannerSdkManager from fifteen injected providers. The constructor only stores
 * the providers and resolves none of them. get() pulls one value from each provider and passes the
 * values by position to the manager's constructor. The folder item validator is the one argument
 * not taken straight from a provider: get() creates it on the spot through the assisted validator
 * factory.
 */
package com.minonia.android.assetscanner.integration;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.bridato.syncdrive.android.model.datalayer.store.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here as metadata. get() caches nothing and builds a new
 * manager on every call, so whether one instance is shared depends on how the component wraps this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AssetScannerSdkManager_Factory implements Factory<AssetScannerSdkManager> {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  /**
   * The scanners come from Provider instances, which exist to break dependency cycles, and
   * their get() fails until a delegate has been set. get() on this factory must not run before
   * those delegates are wired.
   */
  public final Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;

  public final Provider<DocumentAssetScanner> documentAssetScannerProvider;

  public final Provider<MusicAssetScanner> musicAssetScannerProvider;

  public final Provider<DescriptionItemBuilder> descriptionItemBuilderProvider;

  public final Provider<Storage> storageProvider;

  /**
   * The manager gets a validator made by the assisted factory, with the file size check on.
   */
  public final Provider<AssetFolderItemValidator.Factory> assetFolderItemValidatorFactoryProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * This is an unscoped factory, so each manager gets its own new AssetScannerUtil rather than a
   * shared one.
   */
  public final Provider<AssetScannerUtil> assetScannerUtilProvider;

  /**
   * The observer is resolved in get() and passed in as a finished instance. This differs from the
   * observer factories, which pass the media update listener provider through without resolving
   * it.
   */
  public final Provider<PhotoVideoObserver> photoVideoObserverProvider;

  public final Provider<MusicAssetObserver> musicAssetObserverProvider;

  public final Provider<LocalMediaManager> localMediaManagerProvider;

  public final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  /**
   * Only assigns fields and calls no provider, so a dependency that cannot be produced yet does no
   * harm here. A null provider is not rejected at this point; it fails only when get()
   * dereferences it.
   */
  public AssetScannerSdkManager_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider,
      Provider<DocumentAssetScanner> documentAssetScannerProvider,
      Provider<MusicAssetScanner> musicAssetScannerProvider,
      Provider<DescriptionItemBuilder> descriptionItemBuilderProvider,
      Provider<Storage> storageProvider,
      Provider<AssetFolderItemValidator.Factory> assetFolderItemValidatorFactoryProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider,
      Provider<PhotoVideoObserver> photoVideoObserverProvider,
      Provider<MusicAssetObserver> musicAssetObserverProvider,
      Provider<LocalMediaManager> localMediaManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.photoVideoAssetScannerProvider = photoVideoAssetScannerProvider;
    this.documentAssetScannerProvider = documentAssetScannerProvider;
    this.musicAssetScannerProvider = musicAssetScannerProvider;
    this.descriptionItemBuilderProvider = descriptionItemBuilderProvider;
    this.storageProvider = storageProvider;
    this.assetFolderItemValidatorFactoryProvider = assetFolderItemValidatorFactoryProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
    this.photoVideoObserverProvider = photoVideoObserverProvider;
    this.musicAssetObserverProvider = musicAssetObserverProvider;
    this.localMediaManagerProvider = localMediaManagerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
  }

  /**
   * Resolves every provider on each call, so each manager is wired with whatever instances the
   * providers return at that moment.
   */
  @Override
  public AssetScannerSdkManager get() {
    // Java evaluates these arguments left to right, so the providers are asked in constructor
    // order, and the first one that throws stops the build before the later ones run. The
    // validator argument takes two steps: it fetches the assisted factory, then calls create(true)
    // to build the validator now.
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
