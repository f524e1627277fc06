/*
 * Dagger Factory that builds a new SearchManagerSyncImpl on each get().
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Empty scope metadata: nothing here caches the object it builds.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchManagerSyncImpl_Factory implements Factory<SearchManagerSyncImpl> {
    public final Provider<SearchQueryResultHelper> helperFactory;

    public final Provider<VaultCache> vaultCacheProvider;

    public SearchManagerSyncImpl_Factory(Provider<SearchQueryResultHelper> helperFactory,
            Provider<VaultCache> vaultCacheProvider) {
        this.helperFactory = helperFactory;
        this.vaultCacheProvider = vaultCacheProvider;
    }

    @Override
    public SearchManagerSyncImpl get() {
        // The helper is resolved now, but vaultCacheProvider is passed on unresolved, so the
        // VaultCache is obtained later, once per searchSummary call.
        return new SearchManagerSyncImpl(helperFactory.get(), vaultCacheProvider);
    }
}
