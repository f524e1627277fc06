/*
 * Supplies FolderItemRestoreServiceable by passing a DigitalVaultRestoreService from a raw
 * provider to the module's method. The provider's result is cast in get(), so a binding of another
 * type fails there with ClassCastException. A null from the module fails the Preconditions check.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory implements Factory {
  public final DvtDaggerModule module;

  /**
   * Raw provider whose value must be a DigitalVaultRestoreService.
   */
  public final Provider restoreServiceProvider;

  public DvtDaggerModule_ProvidesFolderItemRestoreServiceableFactory(DvtDaggerModule module,
      Provider restoreServiceProvider) {
    this.module = module;
    this.restoreServiceProvider = restoreServiceProvider;
  }

  @Override
  public final Object get() {
    DigitalVaultRestoreService restoreService = (DigitalVaultRestoreService) restoreServiceProvider.get();
    FolderItemRestoreServiceable serviceable = module.providesFolderItemRestoreServiceable(restoreService);
    Preconditions.checkNotNullFromProvides(serviceable);
    return serviceable;
  }
}
