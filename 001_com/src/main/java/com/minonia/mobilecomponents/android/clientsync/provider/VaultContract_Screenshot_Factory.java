/*
 * Dagger factory that builds a VaultContract.Screenshot from the VaultContract its provider
 * supplies, with Singleton scope recorded in metadata.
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
public final class VaultContract_Screenshot_Factory implements Factory<VaultContract.Screenshot> {
   public final Provider<VaultContract> contractProvider;

   public VaultContract_Screenshot_Factory(Provider<VaultContract> contractProvider) {
      this.contractProvider = contractProvider;
   }

   @Override
   public final VaultContract.Screenshot get() {
      // Provider lookup and construction repeat on each call; the factory keeps no instance.
      return new VaultContract.Screenshot(this.contractProvider.get());
   }
}
