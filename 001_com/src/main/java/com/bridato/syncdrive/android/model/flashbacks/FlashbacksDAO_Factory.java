/*
 * Dagger factory that constructs a new FlashbacksDAO on every get() call. It resolves the Log and
 * the VaultDatabase from their providers at that call, in the argument order the FlashbacksDAO
 * constructor expects.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashbacksDAO_Factory implements Factory<FlashbacksDAO> {
  public final Provider<Log> logProvider;

  public final Provider<VaultDatabase> vaultDatabaseProvider;

  public FlashbacksDAO_Factory(
      Provider<Log> logProvider, Provider<VaultDatabase> vaultDatabaseProvider) {

    this.logProvider = logProvider;
    this.vaultDatabaseProvider = vaultDatabaseProvider;
  }

  @Override
  public FlashbacksDAO get() {

    return new FlashbacksDAO(logProvider.get(), vaultDatabaseProvider.get());
  }
}
