/*
 * Dagger factory that builds a VaultContract.ScanPathAlbums around the provider's VaultContract,
 * with Singleton scope recorded in metadata.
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
public final class VaultContract_ScanPathAlbums_Factory implements Factory<VaultContract.ScanPathAlbums> {
   public final Provider<VaultContract> contractProvider;

   public VaultContract_ScanPathAlbums_Factory(Provider<VaultContract> contractProvider) {
      this.contractProvider = contractProvider;
   }

   @Override
   public final VaultContract.ScanPathAlbums get() {
      // Every call yields a new ScanPathAlbums object; no caching happens in this factory.
      return new VaultContract.ScanPathAlbums(this.contractProvider.get());
   }
}
