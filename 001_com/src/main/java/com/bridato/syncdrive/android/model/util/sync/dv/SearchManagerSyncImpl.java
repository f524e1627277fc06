package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;

import javax.inject.Inject;

/**
 * Remote, local and shared searches all go to the same helper.search(), so one query gives the
 * same result from any of the three.
 */
public class SearchManagerSyncImpl implements SearchManager {

    public final SearchQueryResultHelper helper;

    @Inject
    public SearchManagerSyncImpl(SearchQueryResultHelper helper) {
        this.helper = helper;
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

}
