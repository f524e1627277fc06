/*
 * Dagger factory that wraps the provider's VaultContract in a new
 * VaultContract.RepositoryClientAttributes. The Singleton scope is recorded but not applied inside
 * this class.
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
public final class VaultContract_RepositoryClientAttributes_Factory implements Factory<VaultContract.RepositoryClientAttributes> {
   public final Provider<VaultContract> contractProvider;

   public VaultContract_RepositoryClientAttributes_Factory(Provider<VaultContract> contractProvider) {
      this.contractProvider = contractProvider;
   }

   @Override
   public final VaultContract.RepositoryClientAttributes get() {
      // Provider lookup and construction both happen on every get() call.
      return new VaultContract.RepositoryClientAttributes(this.contractProvider.get());
   }
}
