/*
 * Immutable snapshot of the apps list with the summed total sizes of the selected apps and of all
 * apps. The presenter builds a new one on each change instead of editing it.
 */
package com.garnenex.storage.manager.junkcleaner.details.apps.ui.model;

import android.support.annotation.NonNull;

import com.garnenex.storage.manager.junkcleaner.ui.results.SelectableItem;
import com.garvimex.diagnostic.appusage.model.UnusedApp;

import java.util.List;

public class UnusedAppsSelection {

    @NonNull
    public final List<SelectableItem<UnusedApp>> apps;

    /**
     * Sum of getTotalSize over the selected items, in the same units as totalSize.
     */
    public final long selectedSize;

    public final long totalSize;

    public UnusedAppsSelection(@NonNull List<SelectableItem<UnusedApp>> apps, long selectedSize, long totalSize) {
        this.apps = apps;
        this.selectedSize = selectedSize;
        this.totalSize = totalSize;
    }
}
