/*
 * Declares the search entry points: three searches that take folder-detail query parameters and
 * return a SearchResult, and a summary search over one repository or over all of them.
 * SearchManagerImpl builds the local search from client-sync folder items and converts them
 * through ClientSyncUtil.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SummaryResultHolder;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;

public interface SearchManager {

    SearchResult searchRemote(FolderDetailQueryParameters query);

    SearchResult searchLocal(FolderDetailQueryParameters query);

    SearchResult searchShared(FolderDetailQueryParameters query);

    /** Summaries (name and count per value of the query's field), of one repository or all when null. */
    SummaryResultHolder searchSummary(ItemRepositoryQuery repositoryQuery, SearchQueryParameters query);
}
