/*
 * Turns the incoming app-to-selected map into a UnusedAppsSelection, keeps it as state, and pushes
 * each new snapshot to the view. Selection changes copy the list and adjust the selected size
 * incrementally instead of summing again. onConfirm reports the selection to analytics, then hands
 * the list to the CloudBackend, which with UnusedAppsResultHandler returns it and finishes the
 * activity.
 */
package com.garnenex.storage.manager.junkcleaner.details.apps.ui.presenter;

import android.support.annotation.NonNull;

import com.garnenex.base.ui.appinfo.AppIconProvider;
import com.garnenex.common.util.Maybe;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.storage.manager.junkcleaner.details.apps.result.CloudBackend;
import com.garnenex.storage.manager.junkcleaner.details.apps.ui.UnusedAppsView;
import com.garnenex.storage.manager.junkcleaner.details.apps.ui.model.UnusedAppsSelection;
import com.garnenex.storage.manager.junkcleaner.ui.results.SelectableItem;
import com.garvimex.diagnostic.appusage.model.UnusedApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UnusedAppsPresenter implements UnusedAppsPresenterContract {

    private UnusedAppsView view;
    private CloudBackend result;
    private AnalyticsTracker analytics;

    /**
     * Stays unset when the constructor is given no map.
     */
    private UnusedAppsSelection state;

    public UnusedAppsPresenter(UnusedAppsView view, AppIconProvider iconProvider, CloudBackend result, AnalyticsTracker analytics, @NonNull Maybe<Map<UnusedApp, Boolean>> unusedApps) {
        this.view = view;
        this.result = result;
        this.analytics = analytics;

        // For example, A (100, selected) and B (50, not selected) give selectedSize 100 and
        // totalSize 150. List order follows the map's iteration order, and click positions index
        // into this same list.
        if (unusedApps.hasValue()) {
            long selectedSize = 0l;
            long totalSize = 0l;

            List<SelectableItem<UnusedApp>> apps = new ArrayList<>(unusedApps.getValue().size());
            for (Map.Entry<UnusedApp, Boolean> entry : unusedApps.getValue().entrySet()) {
                SelectableItem<UnusedApp> app = new SelectableItem<UnusedApp>(entry.getKey(), entry.getValue(), iconProvider.getAppIcon(entry.getKey().getPackageName()));
                apps.add(app);

                if (app.selected) {
                    selectedSize += app.item.getTotalSize();
                }

                totalSize += app.item.getTotalSize();
            }

            this.state = new UnusedAppsSelection(apps, selectedSize, totalSize);

            view.showUnusedApps(state);
        } else {
            // No data means finishing at once with a null result.
            result.onResult(null);
        }
    }

    /** @see UnusedAppsPresenterContract#onAppSelectionChanged(int, boolean) */
    @Override
    public void onAppSelectionChanged(int position, boolean value) {
        List<SelectableItem<UnusedApp>> currentApps = state.apps;
        long currentSelectedSize = state.selectedSize;

        // A copy is used so the list held by the previous snapshot and the adapter is not changed;
        // the adapter gets the new list through showUnusedApps.
        List<SelectableItem<UnusedApp>> newApps = new ArrayList<>(currentApps);

        SelectableItem<UnusedApp> currentApp = currentApps.get(position);
        SelectableItem<UnusedApp> newApp = new SelectableItem<>(currentApp.item, value, currentApp.icon);
        newApps.set(position, newApp);

        long newSelectedSize;
        // Assumes value flips the app's current state. In the example, checking B raises 100 to
        // 150, and unchecking A then lowers it to 50. A repeated value would count the app twice.
        if (value) {
            newSelectedSize = currentSelectedSize + newApp.item.getTotalSize();
        } else {
            newSelectedSize = currentSelectedSize - newApp.item.getTotalSize();
        }

        state = new UnusedAppsSelection(newApps, newSelectedSize, state.totalSize);
        view.showUnusedApps(state);
    }

    @Override
    public void onConfirm() {
        // With A and B above and only A selected, this gives 1 selected of 100, 1 deselected of
        // 50, and 2 apps totalling 150.
        int selectedAppsCount = 0;
        for (SelectableItem<UnusedApp> app : state.apps) {
            if (app.selected) {
                selectedAppsCount++;
            }
        }

        analytics.track(new Analytic.Builder()
            .withEvent(Analytic.Event.UNUSED_APPS_CONFIGURED)
            .withProperty(Analytic.Property.SELECTED_APPS_COUNT, selectedAppsCount)
            .withProperty(Analytic.Property.SELECTED_APPS_SIZE, state.selectedSize)
            .withProperty(Analytic.Property.DESELECTED_APPS_COUNT, state.apps.size() - selectedAppsCount)
            .withProperty(Analytic.Property.DESELECTED_APPS_SIZE, state.totalSize - state.selectedSize)
            .withProperty(Analytic.Property.TOTAL_APPS_COUNT, state.apps.size())
            .withProperty(Analytic.Property.TOTAL_APPS_SIZE, state.totalSize)
            .build()
        );

        // The result is sent after tracking, because the handler finishes the activity.
        result.onResult(state.apps);
    }
}
