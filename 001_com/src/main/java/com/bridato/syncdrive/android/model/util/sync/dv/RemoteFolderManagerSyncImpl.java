/*
 * Implements RemoteFolderManager by delegating every folder-node lookup to
 * SearchQueryResultHelper. The Ex variant's lookup does the same thing.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFolderManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode;

import javax.inject.Inject;

public class RemoteFolderManagerSyncImpl implements RemoteFolderManager {

    public final SearchQueryResultHelper searchQueryResultHelper;

    @Inject
    public RemoteFolderManagerSyncImpl(SearchQueryResultHelper searchQueryResultHelper) {
        this.searchQueryResultHelper = searchQueryResultHelper;
    }

    @Override
    public FolderNode getFolderNode(ItemRepositoryQuery repositoryQueryItem, FolderDetailQueryParameters queryParamsDto) {
        // Passes the query and parameters through unchanged and returns whatever FolderNode the
        // helper produces.
        return searchQueryResultHelper.queryFolderNode(repositoryQueryItem,queryParamsDto);
    }
}
