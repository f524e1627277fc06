/*
 * Dagger factory that builds a SecureVaultDataBase from four providers: context, preference
 * manager, log and database-upgrade callback. The Singleton scope is only recorded in metadata.
 * get() itself creates a new database object on every call, so keeping one instance is up to
 * whoever holds this factory.
 */
package com.minonia.mobilecomponents.android.clientsync.features.securefolder;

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
public final class SecureVaultDataBase_Factory implements Factory<SecureVaultDataBase> {
   public final Provider<Context> contextProvider;
   public final Provider<Log> logProvider;
   public final Provider<PreferenceManager> preferenceManagerProvider;
   public final Provider<VaultDatabase.OnDataBaseUpgrade> upgradeProvider;

   /**
    * Constructor parameters come in a different order from the fields. get() must pass values in
    * the SecureVaultDataBase constructor order: context, preferences, log, upgrade.
    */
   public SecureVaultDataBase_Factory(Provider<Context> contextProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider, Provider<VaultDatabase.OnDataBaseUpgrade> upgradeProvider) {
      this.contextProvider = contextProvider;
      this.preferenceManagerProvider = preferenceManagerProvider;
      this.logProvider = logProvider;
      this.upgradeProvider = upgradeProvider;
   }

   @Override
   public final SecureVaultDataBase get() {
      // Each provider is queried afresh on every call; nothing is cached in the factory.
      return new SecureVaultDataBase(this.contextProvider.get(), this.preferenceManagerProvider.get(), this.logProvider.get(), this.upgradeProvider.get());
   }
}
