/*
 * Dagger factory that builds a VaultDatabaseHelper from three providers, one each for
 * VaultDatabase, PrivateVaultDatabase and FamilyShareDatabase. The Singleton scope is only
 * recorded as metadata; this class holds no instance, so any caching is left to the component
 * using it.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VaultDatabaseHelper_Factory implements Factory<VaultDatabaseHelper> {
  public final Provider<VaultDatabase> vaultDatabaseProvider;

  public final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

  public final Provider<FamilyShareDatabase> familyShareDatabaseProvider;

  public VaultDatabaseHelper_Factory(Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<FamilyShareDatabase> familyShareDatabaseProvider) {
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
    this.familyShareDatabaseProvider = familyShareDatabaseProvider;
  }

  // Takes one value from each provider in constructor order and returns a new helper on every
  // call.
  @Override
  public final VaultDatabaseHelper get() {
    return new VaultDatabaseHelper(vaultDatabaseProvider.get(), privateVaultDatabaseProvider.get(), familyShareDatabaseProvider.get());
  }
}
