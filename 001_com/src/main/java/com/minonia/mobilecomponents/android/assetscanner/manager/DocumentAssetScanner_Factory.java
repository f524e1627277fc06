/*
 * Supplies DocumentAssetScanner to Dagger by resolving its observer store, item utilities and
 * configurable from three providers and passing them to the constructor in that order. Each get()
 * builds a new scanner; the component applies the singleton scope recorded in the metadata. The
 * Named entry records that one of the scanner's injected dependencies carries a @Named qualifier.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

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
public final class DocumentAssetScanner_Factory implements Factory<DocumentAssetScanner> {
  public final Provider<AssetObserverStore> observerStoreProvider;

  /**
   * Declared with the fully qualified type; the imported LocalDescriptionItemsUtils_Factory is a
   * different type.
   */
  public final Provider<com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils> itemsUtilsProvider;

  public final Provider<AssetScannerConfigurable> configurableProvider;

  public DocumentAssetScanner_Factory(Provider<AssetObserverStore> observerStoreProvider,
      Provider<com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils> itemsUtilsProvider,
      Provider<AssetScannerConfigurable> configurableProvider) {
    this.observerStoreProvider = observerStoreProvider;
    this.itemsUtilsProvider = itemsUtilsProvider;
    this.configurableProvider = configurableProvider;
  }

  @Override
  public DocumentAssetScanner get() {
    // All three providers are resolved on every call, in constructor argument order.
    return new DocumentAssetScanner(observerStoreProvider.get(), itemsUtilsProvider.get(), configurableProvider.get());
  }
}
