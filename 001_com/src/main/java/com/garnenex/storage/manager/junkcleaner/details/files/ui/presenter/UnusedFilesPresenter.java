/*
 * Holds the selection state for the unused-files screen and links the view, analytics and result
 * handler. The constructor turns the incoming file-to-flag map into rows with icons, sums the
 * sizes and pushes the first state. If no map is present, it passes null to the result handler at
 * once, which closes the screen without a result. Each checkbox change builds a new state with one
 * row replaced and the selected size adjusted. onClose reports counts and sizes to analytics, then
 * returns the rows.
 */
package com.garnenex.storage.manager.junkcleaner.details.files.ui.presenter;

import android.support.annotation.NonNull;

import com.garnenex.common.util.Maybe;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.storage.manager.junkcleaner.details.files.result.UnusedFilesResult;
import com.garnenex.storage.manager.junkcleaner.details.files.ui.UnusedFilesView;
import com.garnenex.storage.manager.junkcleaner.details.files.ui.model.UnusedFilesState;
import com.garnenex.storage.manager.junkcleaner.ui.helper.FileIconResolver;
import com.garnenex.storage.manager.junkcleaner.ui.results.SelectableItem;
import com.garvimex.tools.data.UnusedFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UnusedFilesPresenter implements UnusedFilesPresenterContract {
    private UnusedFilesView view;
    private AnalyticsTracker analytics;
    private UnusedFilesState state;
    private UnusedFilesResult resultHandler;

    public UnusedFilesPresenter(@NonNull UnusedFilesView view,
                                @NonNull FileIconResolver iconResolver,
                                @NonNull UnusedFilesResult resultHandler,
                                @NonNull AnalyticsTracker analytics,
                                @NonNull Maybe<Map<UnusedFile, Boolean>> selectedFiles) {
        this.view = view;
        this.resultHandler = resultHandler;
        this.analytics = analytics;

        if (selectedFiles.hasValue()) {
            List<SelectableItem<UnusedFile>> files = new ArrayList<>(selectedFiles.getValue().size());
            long selectedSize = 0;
            long totalSize = 0;
            // Row order follows the map's iteration order, and the positions later sent by the
            // view index into this list.
            for (Map.Entry<UnusedFile, Boolean> e : selectedFiles.getValue().entrySet()) {
                // The icon is resolved once per file here and carried into the replacement rows in
                // onItemChecked.
                SelectableItem<UnusedFile> item = new SelectableItem<>(e.getKey(), e.getValue(), iconResolver.getIcon(e.getKey().path));
                files.add(item);
                if (item.selected) {
                    selectedSize += item.item.size;
                }
                totalSize += item.item.size;
            }
            state = new UnusedFilesState(files, selectedSize, totalSize);
            view.showState(state);
        } else {
            resultHandler.handleResult(null);
        }
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        UnusedFilesState curState = state;

        List<SelectableItem<UnusedFile>> curFiles = curState.files;
        long selectedSize = curState.selectedSize;

        // Copies the list and swaps in a new item, so the previous state's list and items stay
        // unchanged.
        List<SelectableItem<UnusedFile>> files = new ArrayList<>(curFiles);
        SelectableItem<UnusedFile> item = curFiles.get(position);
        SelectableItem<UnusedFile> newItem = new SelectableItem<>(item.item, isChecked, item.icon);
        files.set(position, newItem);
        // Applies a delta without comparing against item.selected, so it assumes isChecked flips
        // the row's flag. With 300 bytes selected, checking a 200-byte file gives 500, and
        // unchecking it instead gives 100.
        selectedSize = isChecked ? selectedSize + newItem.item.size :
                selectedSize - newItem.item.size;
        state = new UnusedFilesState(files, selectedSize, curState.totalSize);
        view.showState(state);
    }

    @Override
    public void onClose() {
        // calculating selected files global statistics
        int selectedCount = 0;
        for (SelectableItem<UnusedFile> item : state.files) {
            if (item.selected) selectedCount++;
        }

        // Deselected figures are derived from the totals: with 5 files and 3 selected, 2 are
        // deselected, and their size is total minus selected.
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.OLD_DOWNLOADS_CONFIGURED)
                .withProperty(Analytic.Property.SELECTED_DOWNLOADS_COUNT, selectedCount)
                .withProperty(Analytic.Property.SELECTED_DOWNLOADS_SIZE, state.selectedSize)
                .withProperty(Analytic.Property.DESELECTED_DOWNLOADS_COUNT, state.files.size() - selectedCount)
                .withProperty(Analytic.Property.DESELECTED_DOWNLOADS_SIZE, state.totalSize - state.selectedSize)
                .withProperty(Analytic.Property.TOTAL_DOWNLOADS_COUNT, state.files.size())
                .withProperty(Analytic.Property.TOTAL_DOWNLOADS_SIZE, state.totalSize)
                .build());

        // Runs after tracking because the result handler finishes the activity.
        resultHandler.handleResult(state.files);
    }
}
