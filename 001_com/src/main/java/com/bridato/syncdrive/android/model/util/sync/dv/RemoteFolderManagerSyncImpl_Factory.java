/*
 * Dagger-generated factory that creates a RemoteFolderManagerSyncImpl from a freshly resolved
 * SearchQueryResultHelper on each get().
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteFolderManagerSyncImpl_Factory implements Provider {
    public final Provider<SearchQueryResultHelper> searchQueryResultHelperProvider;

    public RemoteFolderManagerSyncImpl_Factory(Provider<SearchQueryResultHelper> searchQueryResultHelperProvider) {
        this.searchQueryResultHelperProvider = searchQueryResultHelperProvider;
    }

    @Override
    public Object get() {
        return new RemoteFolderManagerSyncImpl(this.searchQueryResultHelperProvider.get());
    }
}
