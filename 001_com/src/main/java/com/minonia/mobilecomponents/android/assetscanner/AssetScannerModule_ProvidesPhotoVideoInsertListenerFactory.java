/*
 * Supplies the MediaTableObserver.OnMediaEventListener that the module's
 * providesPhotoVideoInsertListener method builds from a PhotoVideoAssetScanner taken from its
 * provider. The result is null-checked before it is returned. No listener is cached, so each get()
 * resolves the scanner and calls the module again.
 */
package com.minonia.mobilecomponents.android.assetscanner;

import javax.inject.Provider;

import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.observer.MediaTableObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory implements Factory<MediaTableObserver.OnMediaEventListener> {
  public final AssetScannerModule module;

  public final Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;

  public AssetScannerModule_ProvidesPhotoVideoInsertListenerFactory(AssetScannerModule module,
      Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider) {
    this.module = module;
    this.photoVideoAssetScannerProvider = photoVideoAssetScannerProvider;
  }

  @Override
  public MediaTableObserver.OnMediaEventListener get() {
    MediaTableObserver.OnMediaEventListener listener = module.providesPhotoVideoInsertListener(photoVideoAssetScannerProvider.get());
    // checkNotNullFromProvides throws if the module returned null, so a caller of get() either
    // receives a listener or sees an exception.
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }
}
