/*
 * Supplies PhotoVideoAssetScanner to Dagger from four providers: observer store, context, the
 * photo and video handler thread factory, and item utilities. Each get() resolves all four and
 * builds a new scanner. The component applies the singleton scope recorded in the metadata. The
 * Named entry marks that one of the scanner's injected dependencies carries a @Named qualifier.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import android.content.Context;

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
public final class PhotoVideoAssetScanner_Factory implements Factory<PhotoVideoAssetScanner> {
  public final Provider<AssetObserverStore> observerStoreProvider;

  public final Provider<Context> contextProvider;

  /**
   * Yields a PhotoVideoHandlerThreadFactory, which builds named PhotoVideoHandlerThread instances
   * on demand.
   */
  public final Provider<PhotoVideoHandlerThreadFactory> handlerThreadFactoryProvider;

  public final Provider<com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils> itemsUtilsProvider;

  public PhotoVideoAssetScanner_Factory(Provider<AssetObserverStore> observerStoreProvider,
      Provider<Context> contextProvider,
      Provider<PhotoVideoHandlerThreadFactory> handlerThreadFactoryProvider,
      Provider<com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils> itemsUtilsProvider) {
    this.observerStoreProvider = observerStoreProvider;
    this.contextProvider = contextProvider;
    this.handlerThreadFactoryProvider = handlerThreadFactoryProvider;
    this.itemsUtilsProvider = itemsUtilsProvider;
  }

  @Override
  public PhotoVideoAssetScanner get() {
    // Arguments follow the scanner constructor's order: store, context, thread factory, utilities.
    // All four providers are resolved again on each call.
    return new PhotoVideoAssetScanner(observerStoreProvider.get(), contextProvider.get(), handlerThreadFactoryProvider.get(), itemsUtilsProvider.get());
  }
}
