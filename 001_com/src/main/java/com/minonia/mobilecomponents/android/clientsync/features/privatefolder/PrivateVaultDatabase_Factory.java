/*
 * Creates PrivateVaultDatabase objects for Dagger from an Android Context, a PreferenceManager, a
 * logger and a VaultDatabase.OnDataBaseUpgrade handler. All four providers are resolved inside
 * get(), so each call builds a new database object. This class does not itself apply the Singleton
 * scope recorded in its annotations.
 */
package com.minonia.mobilecomponents.android.clientsync.features.privatefolder;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class PrivateVaultDatabase_Factory implements Factory<PrivateVaultDatabase> {
  public final Provider<Context> contextProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<Log> logProvider;

  public final Provider<VaultDatabase.OnDataBaseUpgrade> upgradeProvider;

  public PrivateVaultDatabase_Factory(Provider<Context> contextProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider,
      Provider<VaultDatabase.OnDataBaseUpgrade> upgradeProvider) {
    this.contextProvider = contextProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.logProvider = logProvider;
    this.upgradeProvider = upgradeProvider;
  }

  @Override
  public PrivateVaultDatabase get() {
    // Argument order follows the constructor: context, preference manager, logger, upgrade
    // handler.
    return new PrivateVaultDatabase(contextProvider.get(), preferenceManagerProvider.get(), logProvider.get(), upgradeProvider.get());
  }
}
