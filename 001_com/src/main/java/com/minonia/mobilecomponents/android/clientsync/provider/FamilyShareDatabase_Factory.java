/*
 * Dagger factory that builds a FamilyShareDatabase from context, preference-manager, log and
 * database-upgrade providers. It takes the same upgrade callback type that the vault database
 * uses. Singleton scope is recorded in metadata, while get() creates a new database each time it
 * runs.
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
public final class FamilyShareDatabase_Factory implements Factory<FamilyShareDatabase> {
   public final Provider<Context> contextProvider;
   public final Provider<Log> logProvider;
   public final Provider<PreferenceManager> preferenceManagerProvider;
   public final Provider<VaultDatabase.OnDataBaseUpgrade> upgradeProvider;

   /**
    * Parameters arrive in a different order from the fields; get() passes them as context,
    * preferences, log, upgrade.
    */
   public FamilyShareDatabase_Factory(Provider<Context> contextProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider, Provider<VaultDatabase.OnDataBaseUpgrade> upgradeProvider) {
      this.contextProvider = contextProvider;
      this.preferenceManagerProvider = preferenceManagerProvider;
      this.logProvider = logProvider;
      this.upgradeProvider = upgradeProvider;
   }

   @Override
   public final FamilyShareDatabase get() {
      // Every provider is queried on each call, so this factory holds no state beyond its
      // providers.
      return new FamilyShareDatabase(this.contextProvider.get(), this.preferenceManagerProvider.get(), this.logProvider.get(), this.upgradeProvider.get());
   }
}
