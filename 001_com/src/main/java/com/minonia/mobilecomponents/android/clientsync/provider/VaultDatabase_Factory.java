/*
 * Dagger factory for VaultDatabase that keeps a provider for each argument of the injected
 * constructor, so each get() builds a new instance that opens vault.db at version 28. The
 * Singleton scope is only recorded as metadata; this class caches nothing itself.
 */
package com.minonia.mobilecomponents.android.clientsync.provider;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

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
public final class VaultDatabase_Factory implements Factory<VaultDatabase> {
  public final Provider<Context> contextProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<Log> logProvider;

  public final Provider<VaultDatabase.OnDataBaseUpgrade> upgradeProvider;

  public VaultDatabase_Factory(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider,
      Provider<VaultDatabase.OnDataBaseUpgrade> upgradeProvider) {
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.logProvider = logProvider;
    this.upgradeProvider = upgradeProvider;
  }

  // Providers are called in the constructor's parameter order: context, preference manager, log,
  // upgrade listener.
  @Override
  public final VaultDatabase get() {
    return new VaultDatabase(contextProvider.get(), preferenceManagerProvider.get(), logProvider.get(), upgradeProvider.get());
  }
}
