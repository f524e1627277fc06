/*
 * Exposes a DvConnectivityImpl as the DvConnectivity interface through provideDvConnectivity and
 * null-checks the result.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.dvapi.DvConnectivityImpl;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConnectivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No qualifier or scope is recorded, so each get() reaches the module anew.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideDvConnectivityFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * This field is typed with dagger.internal.Provider instead of javax.inject.Provider. Because it
   * is generic in DvConnectivityImpl, its get() needs no cast.
   */
  public final Provider<DvConnectivityImpl> implProvider;

  public ModelLibraryModule_ProvideDvConnectivityFactory(ModelLibraryModule module,
      Provider<DvConnectivityImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    DvConnectivity connectivity = module.provideDvConnectivity(implProvider.get());
    // A null from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(connectivity);
    return connectivity;
  }
}
