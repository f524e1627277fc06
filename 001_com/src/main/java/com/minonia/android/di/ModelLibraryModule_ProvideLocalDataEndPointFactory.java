/*
 * Supplies the local data end point by handing a LocalDataEndPointImpl from its provider to the
 * module's provideLocalDataEndPoint.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.LocalDataEndPointImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideLocalDataEndPointFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * This provider is held until get() runs; construction only stores the module and this provider.
   */
  public final Provider<LocalDataEndPointImpl> localDataEndPointImplProvider;

  public ModelLibraryModule_ProvideLocalDataEndPointFactory(ModelLibraryModule module,
      Provider<LocalDataEndPointImpl> localDataEndPointImplProvider) {
    this.module = module;
    this.localDataEndPointImplProvider = localDataEndPointImplProvider;
  }

  @Override
  public Object get() {
    // Each get() resolves the provider and calls the module once; a null return is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLocalDataEndPoint(localDataEndPointImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
