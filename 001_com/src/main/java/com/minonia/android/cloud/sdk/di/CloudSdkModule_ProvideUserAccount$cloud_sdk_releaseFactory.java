/*
 * Provides the UserAccount binding. get() obtains a WlUserAccount from accountProvider, hands it
 * to the module's provideUserAccount$cloud_sdk_release, and returns the UserAccount that method
 * yields, refusing null.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount;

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
public final class CloudSdkModule_ProvideUserAccount$cloud_sdk_releaseFactory implements Factory<UserAccount> {
    public final CloudSdkModule module;

    // Supplies the WlUserAccount the module receives; it is queried again on every get() because
    // nothing is stored here.
    public final Provider<WlUserAccount> accountProvider;

    public CloudSdkModule_ProvideUserAccount$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<WlUserAccount> accountProvider) {
        this.module = module;
        this.accountProvider = accountProvider;
    }

    @Override
    public UserAccount get() {
        // The account is produced only when get() is called, not when this factory is constructed.
        UserAccount account = module.provideUserAccount$cloud_sdk_release(accountProvider.get());
        // If the module returns null, a NullPointerException is thrown here.
        Preconditions.checkNotNullFromProvides(account);
        return account;
    }
}
