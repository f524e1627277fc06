/*
 * Supplies the FileController interface by fetching a FileControllerImpl from its provider and
 * passing it to the module, which decides what is returned for the interface. Nothing is cached
 * here: every get() asks both the provider and the module again.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DvtDaggerModule_ProvideDvtFileControllerFactory implements Factory {
  public final DvtDaggerModule module;

  /**
   * Raw Provider whose value is cast to FileControllerImpl in get().
   */
  public final Provider fileControllerImplProvider;

  public DvtDaggerModule_ProvideDvtFileControllerFactory(DvtDaggerModule module,
      Provider fileControllerImplProvider) {
    this.module = module;
    this.fileControllerImplProvider = fileControllerImplProvider;
  }

  @Override
  public final Object get() {
    FileControllerImpl fileControllerImpl = (FileControllerImpl) fileControllerImplProvider.get();
    FileController controller = module.provideDvtFileController(fileControllerImpl);
    // Fails fast with an exception if the module returns null.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
