/*
 * Dagger-generated factory for RepositoryManagerSyncImpl that holds five Providers. Four of them
 * are resolved on each get(). The FeatureManager Provider is passed through itself, so the built
 * object decides when to obtain the FeatureManager.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryManagerSyncImpl_Factory implements Provider {
    /**
     * Field order matches the constructor argument order used in get().
     */
    public final Provider<RepositoryManager> repositoryManagerProvider;
    public final Provider<SearchQueryResultHelper> searchQueryResultHelperProvider;
    public final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<FeatureManager> featureManagerProvider;

    public RepositoryManagerSyncImpl_Factory(Provider<RepositoryManager> repositoryManagerProvider, Provider<SearchQueryResultHelper> searchQueryResultHelperProvider, Provider<PrivateVaultDatabase> privateVaultDatabaseProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<FeatureManager> featureManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.searchQueryResultHelperProvider = searchQueryResultHelperProvider;
        this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public Object get() {
        // Calls get() on the first four Providers but hands over featureManagerProvider
        // unresolved. A new RepositoryManagerSyncImpl is built on every call.
        return new RepositoryManagerSyncImpl(this.repositoryManagerProvider.get(), this.searchQueryResultHelperProvider.get(), this.privateVaultDatabaseProvider.get(), this.apiConfigManagerProvider.get(), this.featureManagerProvider);
    }
}
