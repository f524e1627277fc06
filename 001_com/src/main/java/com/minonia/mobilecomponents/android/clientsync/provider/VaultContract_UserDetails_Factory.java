/*
 * Dagger factory that builds a VaultContract.UserDetails around the VaultContract from its
 * provider, with Singleton scope recorded in metadata.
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
public final class VaultContract_UserDetails_Factory implements Factory<VaultContract.UserDetails> {
   public final Provider<VaultContract> contractProvider;

   public VaultContract_UserDetails_Factory(Provider<VaultContract> contractProvider) {
      this.contractProvider = contractProvider;
   }

   @Override
   public final VaultContract.UserDetails get() {
      // Each call constructs a new UserDetails; sharing one depends on the holder honouring the
      // recorded scope.
      return new VaultContract.UserDetails(this.contractProvider.get());
   }
}
