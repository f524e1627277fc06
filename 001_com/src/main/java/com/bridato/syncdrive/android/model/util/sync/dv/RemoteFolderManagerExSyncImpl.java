/*
 * Implements RemoteFolderManagerEx by passing folder-detail lookups straight to
 * SearchQueryResultHelper, which holds all the query logic.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.RemoteFolderManagerEx;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode;

import javax.inject.Inject;

public class RemoteFolderManagerExSyncImpl implements RemoteFolderManagerEx {

    public final SearchQueryResultHelper searchQueryResultHelper;

    @Inject
   public RemoteFolderManagerExSyncImpl(SearchQueryResultHelper searchQueryResultHelper) {
       this.searchQueryResultHelper = searchQueryResultHelper;
   }

    @Override
    public FolderNode getFolderNode(ItemRepositoryQuery repositoryQueryItem, FolderDetailQueryParameters queryParamsDto) throws ModelException {
        // Forwards both arguments unchanged and returns the helper's FolderNode as is. Any
        // exception the helper throws propagates to the caller.
        return searchQueryResultHelper.queryFolderNode(repositoryQueryItem,queryParamsDto);
    }

}
