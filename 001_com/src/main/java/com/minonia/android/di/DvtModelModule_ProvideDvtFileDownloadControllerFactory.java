/*
 * Dagger factory for the file download controller binding. get() takes the implementation from its
 * provider, has the module return it as the DvtFileDownloadController interface, and returns it
 * after a null check. No scope is named, and the factory keeps no instance of its own.
 */
package com.minonia.android.di;

import javax.inject.Provider;

import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DvtModelModule_ProvideDvtFileDownloadControllerFactory implements Factory {
  public final DvtModelModule module;

  public final Provider dvtFileDownloadControllerImplProvider;

  public DvtModelModule_ProvideDvtFileDownloadControllerFactory(DvtModelModule module,
      Provider dvtFileDownloadControllerImplProvider) {
    this.module = module;
    this.dvtFileDownloadControllerImplProvider = dvtFileDownloadControllerImplProvider;
  }

  @Override
  public final Object get() {
    DvtFileDownloadControllerImpl dvtFileDownloadControllerImpl = (DvtFileDownloadControllerImpl) dvtFileDownloadControllerImplProvider.get();
    DvtFileDownloadController controller = module.provideDvtFileDownloadController(dvtFileDownloadControllerImpl);
    // A null from the module method throws NullPointerException here, so a dependent never
    // receives null.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}
