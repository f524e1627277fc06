/*
 * Dagger factory that builds a new VaultDatabase on each get() call from the context,
 * PreferenceManager, Log and OnDataBaseUpgrade providers. It calls the injected constructor, so
 * the database is always vault.db at version 20; the constructor that takes a file name is never
 * reached through this factory.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.provider;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VaultDatabase_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<Log> logProvider;

  public final Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider;

  public VaultDatabase_Factory(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider,
      Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider) {
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.logProvider = logProvider;
    this.onDataBaseUpgradeProvider = onDataBaseUpgradeProvider;
  }

  @Override
  public Object get() {
    return new VaultDatabase(contextProvider.get(), preferenceManagerProvider.get(), logProvider.get(), onDataBaseUpgradeProvider.get());
  }
}
