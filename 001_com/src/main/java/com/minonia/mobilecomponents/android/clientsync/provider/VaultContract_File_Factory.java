/*
 * Dagger factory wrapping the VaultContract from its provider in a new VaultContract.File. The
 * Singleton scope is only recorded, not enforced here.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VaultContract_File_Factory implements Factory<VaultContract.File> {
   /**
    * This is a dagger.internal.Provider, unlike the javax.inject.Provider used by the other
    * nested-contract factories.
    */
   public final Provider<VaultContract> contractProvider;

   public VaultContract_File_Factory(Provider<VaultContract> contractProvider) {
      this.contractProvider = contractProvider;
   }

   @Override
   public final VaultContract.File get() {
      return new VaultContract.File(this.contractProvider.get());
   }
}
