/*
 * Supplies a MediaTableObserver.OnMediaEventListener: a MusicAssetScanner is fetched from its
 * provider and the module's providesMusicInsertListener method turns it into the listener. The
 * returned listener is null-checked. Nothing is cached, so each get() asks the module again. The
 * Named qualifier recorded in the metadata separates this binding from the photo and video
 * listener, which has the same type.
 */
package com.minonia.mobilecomponents.android.assetscanner;

import javax.inject.Provider;

import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner;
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
public final class AssetScannerModule_ProvidesMusicInsertListenerFactory implements Factory<MediaTableObserver.OnMediaEventListener> {
  public final AssetScannerModule module;

  public final Provider<MusicAssetScanner> musicAssetScannerProvider;

  public AssetScannerModule_ProvidesMusicInsertListenerFactory(AssetScannerModule module,
      Provider<MusicAssetScanner> musicAssetScannerProvider) {
    this.module = module;
    this.musicAssetScannerProvider = musicAssetScannerProvider;
  }

  @Override
  public MediaTableObserver.OnMediaEventListener get() {
    MediaTableObserver.OnMediaEventListener listener = module.providesMusicInsertListener(musicAssetScannerProvider.get());
    Preconditions.checkNotNullFromProvides(listener);
    return listener;
  }
}
