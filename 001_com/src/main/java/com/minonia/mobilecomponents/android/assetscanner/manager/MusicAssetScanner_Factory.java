/*
 * Supplies MusicAssetScanner to Dagger from five providers: observer store, context, the music
 * handler thread factory, item utilities and configurable. Each get() resolves all five and builds
 * a new scanner. The component applies the singleton scope recorded in the metadata, not this
 * class. The Named entry marks that one of the scanner's injected dependencies carries a @Named
 * qualifier.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore;
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class MusicAssetScanner_Factory implements Factory<MusicAssetScanner> {
  public final Provider<AssetObserverStore> observerStoreProvider;

  public final Provider<Context> contextProvider;

  /**
   * Yields a MusicHandlerThreadFactory, which builds named MusicHandlerThread instances on demand.
   */
  public final Provider<MusicHandlerThreadFactory> handlerThreadFactoryProvider;

  public final Provider<com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils> itemsUtilsProvider;

  public final Provider<AssetScannerConfigurable> configurableProvider;

  public MusicAssetScanner_Factory(Provider<AssetObserverStore> observerStoreProvider,
      Provider<Context> contextProvider,
      Provider<MusicHandlerThreadFactory> handlerThreadFactoryProvider,
      Provider<com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils> itemsUtilsProvider,
      Provider<AssetScannerConfigurable> configurableProvider) {
    this.observerStoreProvider = observerStoreProvider;
    this.contextProvider = contextProvider;
    this.handlerThreadFactoryProvider = handlerThreadFactoryProvider;
    this.itemsUtilsProvider = itemsUtilsProvider;
    this.configurableProvider = configurableProvider;
  }

  @Override
  public MusicAssetScanner get() {
    // Argument order must match the scanner constructor: store, context, thread factory,
    // utilities, configurable. A swap between compatible types would go unnoticed.
    return new MusicAssetScanner(observerStoreProvider.get(), contextProvider.get(), handlerThreadFactoryProvider.get(), itemsUtilsProvider.get(), configurableProvider.get());
  }
}
