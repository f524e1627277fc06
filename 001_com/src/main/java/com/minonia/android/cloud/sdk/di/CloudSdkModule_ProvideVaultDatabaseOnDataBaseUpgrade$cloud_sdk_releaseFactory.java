/*
 * Provides the VaultDatabase.OnDataBaseUpgrade binding. get() takes a NopOnDataBaseUpgrade from
 * upgradeProvider, passes it to the module's
 * provideVaultDatabaseOnDataBaseUpgrade$cloud_sdk_release, and returns the upgrade callback that
 * method yields, rejecting null.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopOnDataBaseUpgrade;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CloudSdkModule_ProvideVaultDatabaseOnDataBaseUpgrade$cloud_sdk_releaseFactory implements Factory<VaultDatabase.OnDataBaseUpgrade> {
    public final CloudSdkModule module;

    // Supplies the NopOnDataBaseUpgrade argument; it is asked for a value on every get().
    public final Provider<NopOnDataBaseUpgrade> upgradeProvider;

    public CloudSdkModule_ProvideVaultDatabaseOnDataBaseUpgrade$cloud_sdk_releaseFactory(
            CloudSdkModule module, Provider<NopOnDataBaseUpgrade> upgradeProvider) {
        this.module = module;
        this.upgradeProvider = upgradeProvider;
    }

    @Override
    public VaultDatabase.OnDataBaseUpgrade get() {
        VaultDatabase.OnDataBaseUpgrade upgrade =
                module.provideVaultDatabaseOnDataBaseUpgrade$cloud_sdk_release(upgradeProvider.get());
        // A null callback throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(upgrade);
        return upgrade;
    }
}
