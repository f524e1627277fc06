/*
 * Dagger factory that creates a RequestHeaderBuilder from five providers. get() resolves the
 * client, API config, authentication storage and user account at call time. It passes the
 * FeatureManager provider through unresolved so the builder can look it up later. Each get() call
 * builds a new instance; the Singleton scope is only recorded in @ScopeMetadata.
 */
package com.bridato.syncdrive.android.model.network;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RequestHeaderBuilder_Factory implements Factory {
    public final Provider<Client> clientProvider;

    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public final Provider<AuthenticationStorage> authenticationStorageProvider;

    public final Provider<UserAccount> userAccountProvider;

    public final Provider<FeatureManager> featureManagerProvider;

    /**
     * Parameters arrive in a different order from the fields: config, account, client, storage,
     * then feature manager. Each is stored by name, so callers must pass them in exactly this
     * order.
     */
    public RequestHeaderBuilder_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
                                        Provider<UserAccount> userAccountProvider,
                                        Provider<Client> clientProvider,
                                        Provider<AuthenticationStorage> authenticationStorageProvider,
                                        Provider<FeatureManager> featureManagerProvider) {
        this.clientProvider = clientProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.userAccountProvider = userAccountProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public final Object get() {
        // The arguments are resolved in the builder's constructor order, and a provider that
        // throws stops construction.
        return new RequestHeaderBuilder((Client) clientProvider.get(), (ApiConfigManager) apiConfigManagerProvider
                .get(),
                (AuthenticationStorage) authenticationStorageProvider.get(),
                (UserAccount) userAccountProvider.get(), featureManagerProvider);
    }
}
