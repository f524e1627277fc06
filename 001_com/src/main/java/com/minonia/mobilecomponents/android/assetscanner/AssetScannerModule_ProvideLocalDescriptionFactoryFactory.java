/*
 * Supplies the LocalDescriptionFactory binding: it takes a LocalDescriptionFactoryImpl from its
 * provider and passes it through the module's provideLocalDescriptionFactory method. The result is
 * checked for null before it is returned. No instance is kept, so each get() runs the module
 * method again.
 */
package com.minonia.mobilecomponents.android.assetscanner;

import com.minonia.mobilecomponents.android.assetscanner.impl.LocalDescriptionFactoryImpl;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.LocalDescriptionFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AssetScannerModule_ProvideLocalDescriptionFactoryFactory implements Factory<LocalDescriptionFactory> {
  public final AssetScannerModule module;

  public final Provider<LocalDescriptionFactoryImpl> localDescriptionFactoryImplProvider;

  public AssetScannerModule_ProvideLocalDescriptionFactoryFactory(AssetScannerModule module,
      Provider<LocalDescriptionFactoryImpl> localDescriptionFactoryImplProvider) {
    this.module = module;
    this.localDescriptionFactoryImplProvider = localDescriptionFactoryImplProvider;
  }

  @Override
  public LocalDescriptionFactory get() {
    LocalDescriptionFactory localDescriptionFactory = module.provideLocalDescriptionFactory(localDescriptionFactoryImplProvider.get());
    // Throws a NullPointerException if the module method returned null, so a null never reaches an
    // injection site.
    Preconditions.checkNotNullFromProvides(localDescriptionFactory);
    return localDescriptionFactory;
  }
}
