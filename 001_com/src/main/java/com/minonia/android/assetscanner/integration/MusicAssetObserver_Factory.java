/*
 * Builds a MusicAssetObserver from a media update listener provider, a Log and an
 * AssetScannerUtil. get() resolves the Log and the util, but hands the listener provider over
 * unresolved, so when or whether a listener is obtained is up to the observer.
 */
package com.minonia.android.assetscanner.integration;

import com.minonia.android.assetscanner.integration.util.AssetScannerUtil_Factory;
import com.minonia.android.di.ModelLibraryModule_ProvideMediaUpdateListenerFactory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MusicAssetObserver_Factory implements Factory<MusicAssetObserver> {
  public final Provider<MediaUpdateListener> mediaUpdateListenerProvider;

  public final Provider<Log> logProvider;

  public final Provider<com.minonia.android.assetscanner.integration.util.AssetScannerUtil> assetScannerUtilProvider;

  public MusicAssetObserver_Factory(Provider<MediaUpdateListener> providesMediaUpdateListenerProvider,
      Provider<Log> providerLog, Provider<com.minonia.android.assetscanner.integration.util.AssetScannerUtil> assetScannerUtilProvider) {
    this.mediaUpdateListenerProvider = providesMediaUpdateListenerProvider;
    this.logProvider = providerLog;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
  }

  @Override
  public MusicAssetObserver get() {
    // Because mediaUpdateListenerProvider is passed without get(), no listener has to exist when
    // the observer is built. Each call still returns a new observer.
    return new MusicAssetObserver(mediaUpdateListenerProvider, logProvider.get(), assetScannerUtilProvider.get());
  }
}
