/*
 * Dagger factory that builds a VaultContract.Repository, passing it the VaultContract from its
 * provider. Singleton scope is recorded in metadata.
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
public final class VaultContract_Repository_Factory implements Factory<VaultContract.Repository> {
   public final Provider<VaultContract> contractProvider;

   public VaultContract_Repository_Factory(Provider<VaultContract> contractProvider) {
      this.contractProvider = contractProvider;
   }

   @Override
   public final VaultContract.Repository get() {
      // The contract is still obtained from its provider, because Repository's constructor
      // requires one.
      return new VaultContract.Repository(this.contractProvider.get());
   }
}
