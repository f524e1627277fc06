package callbacks;

import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.minonia.android.features.logout.WipeCompletionTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Called once the client sync storage has been cleared at logout: the wipe then notifies its
 * receivers and stops its service.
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
