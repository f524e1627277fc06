/*
 * Adapts AssetScannerConfigurableImpl to the AssetScannerConfigurable interface. get() obtains the
 * implementation from its provider, passes it through provideAssetScannerImpl, and returns the
 * non-null interface value. The binding is unqualified and Singleton-scoped.
 */
package com.minonia.android.di;

import javax.inject.Provider;

import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl;
import com.minonia.android.assetscanner.integration.dependencyimpl.AssetScannerConfigurableImpl_Factory;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * With no qualifier recorded, the binding is matched by type alone.
 */
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideAssetScannerImplFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<AssetScannerConfigurableImpl> implProvider;

  public ModelLibraryModule_ProvideAssetScannerImplFactory(ModelLibraryModule module,
      Provider<AssetScannerConfigurableImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    // Each call hands the module whatever instance the implementation provider returns. Whether
    // that instance is shared depends on that provider, not on this class.
    AssetScannerConfigurable configurable =
        module.provideAssetScannerImpl((AssetScannerConfigurableImpl) implProvider.get());
    Preconditions.checkNotNullFromProvides(configurable);
    return configurable;
  }
}
