/*
 * Provides the AssetObserverStore returned by the module's providesDocumentObserverStore method,
 * giving that method a newly constructed store and null-checking what comes back. The factory
 * keeps no store, so each get() makes a new AssetObserverStore before the module sees it.
 */
package com.minonia.mobilecomponents.android.assetscanner;

import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore;
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AssetScannerModule_ProvidesDocumentObserverStoreFactory implements Factory<AssetObserverStore> {
  public final AssetScannerModule module;

  public final AssetObserverStore_Factory assetObserverStoreProvider;

  public AssetScannerModule_ProvidesDocumentObserverStoreFactory(AssetScannerModule module,
      AssetObserverStore_Factory assetObserverStoreProvider) {
    this.module = module;
    this.assetObserverStoreProvider = assetObserverStoreProvider;
  }

  @Override
  public AssetObserverStore get() {
    // The store is created here with its no-argument constructor, so the module receives a new
    // object on every call.
    AssetObserverStore assetObserverStore = module.providesDocumentObserverStore(new AssetObserverStore());
    Preconditions.checkNotNullFromProvides(assetObserverStore);
    return assetObserverStore;
  }
}
