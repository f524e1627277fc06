package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode;

public interface RemoteFolderManager {

    /**
     * Returns {@link FolderNode}, with parameters defining what should be included in it and how
     *
     * @param query {@link ItemRepositoryQuery} with basic query parameters
     * @param queryparameters which define what/how to include
     * @return {@link FolderNode} folder node
     * @throws ModelException
     */
    FolderNode getFolderNode(ItemRepositoryQuery query, FolderDetailQueryParameters queryparameters)
            throws ModelException;
}
