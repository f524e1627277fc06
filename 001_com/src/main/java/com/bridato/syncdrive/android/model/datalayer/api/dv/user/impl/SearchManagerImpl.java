/*
 * Answers searches from the client-sync store. searchLocal asks the client sync manager held by
 * ClientSyncDataHelper for folder items and converts the returned source into a SearchResult with
 * ClientSyncUtil.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.SummaryResultHolder;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.minonia.android.clientsync.ClientSyncUtil;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit;

import java.util.Collections;

import javax.inject.Inject;

public class SearchManagerImpl implements SearchManager {

    /**
     * Only its clientSyncManager is used here, for the folder item query.
     */
    public final ClientSyncDataHelper dataHelper;
    public final ClientSyncUtil clientSyncUtil;

    @Inject
    public SearchManagerImpl(ClientSyncDataHelper dataHelper, ClientSyncUtil clientSyncUtil) {
        this.dataHelper = dataHelper;
        this.clientSyncUtil = clientSyncUtil;
    }

    @Override
    public final SearchResult searchRemote(FolderDetailQueryParameters query) {
        return null;
    }

    @Override
    public final SearchResult searchLocal(FolderDetailQueryParameters query) {
        // The query passes two empty sets, the default matcher for both matcher arguments and
        // Limit NONE. The returned source is cast to ClientSyncFolderItemSource, so a source of
        // any other type fails with ClassCastException.
        ClientSyncFolderItemSource source = (ClientSyncFolderItemSource) dataHelper.clientSyncManager.queryFolderItems(Collections.emptySet(),
                Collections.emptySet(), Matcher.defaultMatcher, Matcher.defaultMatcher, Limit.Companion.getNONE());

        // The conversion from item source to SearchResult is done entirely by ClientSyncUtil.
        return clientSyncUtil.toSearchResult(source);
    }

    @Override
    public final SearchResult searchShared(FolderDetailQueryParameters query) {
        return null;
    }

    /** Like the remote and shared searches, client sync has no summaries; the vault cache counts them. */
    @Override
    public final SummaryResultHolder searchSummary(ItemRepositoryQuery repositoryQuery, SearchQueryParameters query) {
        return null;
    }
}
