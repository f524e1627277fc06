package com.garnenex.storage.manager.junkcleaner.details.apps.result;

import com.garnenex.storage.manager.junkcleaner.ui.results.SelectableItem;
import com.garvimex.diagnostic.appusage.model.UnusedApp;

import java.util.List;

/**
 * Receives the unused apps screen's final selection; null when there was nothing to show.
 */
public interface CloudBackend {
    void onResult(List<SelectableItem<UnusedApp>> result);
}
