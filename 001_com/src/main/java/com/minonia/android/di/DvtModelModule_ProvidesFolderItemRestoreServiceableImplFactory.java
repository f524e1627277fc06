/*
 * Dagger factory that gets a DigitalVaultRestoreServiceFactory and asks the module for the
 * DigitalVaultRestoreService built from it, with a null check on the result. Each get() fetches
 * the factory and calls the module again, and the singleton scope is only recorded in the
 * metadata.
 */
package com.minonia.android.di;

import javax.inject.Provider;

import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreServiceFactory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreServiceFactory_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata
public final class DvtModelModule_ProvidesFolderItemRestoreServiceableImplFactory implements Factory {
  public final DvtModelModule module;

  public final Provider restoreServiceFactoryProvider;

  public DvtModelModule_ProvidesFolderItemRestoreServiceableImplFactory(DvtModelModule module,
      Provider restoreServiceFactoryProvider) {
    this.module = module;
    this.restoreServiceFactoryProvider = restoreServiceFactoryProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if the provider yields any other type.
    DigitalVaultRestoreServiceFactory restoreServiceFactory = (DigitalVaultRestoreServiceFactory) restoreServiceFactoryProvider.get();
    DigitalVaultRestoreService service = module.providesFolderItemRestoreServiceableImpl(restoreServiceFactory);
    // A null service from the module throws here, so a dependent never receives null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
