/*
 * Answers SearchManager queries: the remote, local and shared folder searches all return
 * helper.search for the unchanged query, while summary queries are handed to a VaultCache.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SummaryResultHolder;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;

import javax.inject.Inject;
import javax.inject.Provider;

public class SearchManagerSyncImpl implements SearchManager {

    /**
     * Shared by all three folder-search methods; it is the only source of their results.
     */
    public final SearchQueryResultHelper helper;
    /** Summaries are counted in the local vault cache. */
    public final Provider<VaultCache> vaultCacheProvider;

    /**
     * Stores the Provider instead of a VaultCache, so no cache is looked up until searchSummary
     * runs.
     */
    @Inject
    public SearchManagerSyncImpl(SearchQueryResultHelper helper, Provider<VaultCache> vaultCacheProvider) {
        this.helper = helper;
        this.vaultCacheProvider = vaultCacheProvider;
    }

    @Override
    public SearchResult searchRemote(FolderDetailQueryParameters query) {
        return helper.search(query);
    }

    @Override
    public SearchResult searchLocal(FolderDetailQueryParameters query) {
        return helper.search(query);
    }

    @Override
    public SearchResult searchShared(FolderDetailQueryParameters query) {
        return helper.search(query);
    }

    @Override
    public SummaryResultHolder searchSummary(ItemRepositoryQuery repositoryQuery, SearchQueryParameters query) {
        // Calls get() on every summary request; whether each call sees the same cache depends on
        // the binding behind the Provider.
        return vaultCacheProvider.get().summarize(repositoryQuery, query);
    }

}
