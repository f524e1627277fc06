/*
 * Dagger factory that builds a VaultContract.PrintFolder around the VaultContract its provider
 * returns, with Singleton scope recorded in metadata.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VaultContract_PrintFolder_Factory implements Factory<VaultContract.PrintFolder> {
   public final Provider<VaultContract> contractProvider;

   public VaultContract_PrintFolder_Factory(Provider<VaultContract> contractProvider) {
      this.contractProvider = contractProvider;
   }

   @Override
   public final VaultContract.PrintFolder get() {
      // A new PrintFolder is built on each call; the contract instance comes from the provider.
      return new VaultContract.PrintFolder(this.contractProvider.get());
   }
}
