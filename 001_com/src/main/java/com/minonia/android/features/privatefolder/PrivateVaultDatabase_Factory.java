/*
 * Dagger factory that creates a new PrivateVaultDatabase on each get from a Context, a
 * PreferenceManager, a Log and an upgrade callback.
 */
package com.minonia.android.features.privatefolder;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivateVaultDatabase_Factory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<Log> logProvider;
    public final Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;

    /**
     * The parameter order here is the order of PrivateVaultDatabase's constructor arguments, which
     * is not the field order. Keep the two in step when a dependency is added.
     */
    public PrivateVaultDatabase_Factory(Provider<Context> contextProvider, Provider<PreferenceManager> preferenceManagerProvider, Provider<Log> logProvider, Provider<VaultDatabase.OnDataBaseUpgrade> onDataBaseUpgradeProvider) {
        this.contextProvider = contextProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.logProvider = logProvider;
        this.onDataBaseUpgradeProvider = onDataBaseUpgradeProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Each call resolves all four providers and constructs a separate PrivateVaultDatabase.
        // Sharing one instance depends on the binding's scope, not on this factory.
        return new PrivateVaultDatabase(this.contextProvider.get(), this.preferenceManagerProvider.get(), this.logProvider.get(), this.onDataBaseUpgradeProvider.get());
    }
}
