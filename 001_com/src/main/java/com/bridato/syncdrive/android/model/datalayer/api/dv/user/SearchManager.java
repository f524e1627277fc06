package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;

/**
 * Three search scopes, remote, local and shared, that take the same folder query and each return a
 * SearchResult.
 */
public interface SearchManager {

    SearchResult searchRemote(FolderDetailQueryParameters query);

    SearchResult searchLocal(FolderDetailQueryParameters query);

    SearchResult searchShared(FolderDetailQueryParameters query);
}
