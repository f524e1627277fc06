package com.minonia.android.features.logout;

import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Called once the client sync storage has removed its databases during a wipe; it finishes the
 * wipe through its completion task.
 */
public final class SearchResultsWipeCallback implements Function2<Boolean, Object, Unit> {
    public final SearchQueryResultHelper searchQueryResultHelper;
    public final WipeCompletionTask wipeTask;

    public SearchResultsWipeCallback(SearchQueryResultHelper searchQueryResultHelper, WipeCompletionTask wipeTask) {
        this.searchQueryResultHelper = searchQueryResultHelper;
        this.wipeTask = wipeTask;
    }

    @Override
    public Unit invoke(Boolean result, Object vaultCachedItemIdMap) {
        wipeTask.notifyReceiversAndStop();
        return Unit.INSTANCE;
    }
}
