/*
 * Dagger factory that builds a new VaultContract.File on each get() call, wrapping whatever
 * VaultContract the provider returns at that moment.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.provider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VaultContract_File_Factory implements Factory {
  public final Provider<VaultContract> vaultContractProvider;

  public VaultContract_File_Factory(Provider<VaultContract> vaultContractProvider) {
    this.vaultContractProvider = vaultContractProvider;
  }

  @Override
  public Object get() {
    return new VaultContract.File(vaultContractProvider.get());
  }
}
