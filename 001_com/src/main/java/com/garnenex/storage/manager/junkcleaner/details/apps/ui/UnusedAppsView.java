package com.garnenex.storage.manager.junkcleaner.details.apps.ui;

import com.garnenex.storage.manager.junkcleaner.details.apps.ui.model.UnusedAppsSelection;

public interface UnusedAppsView {
    void showUnusedApps(UnusedAppsSelection apps);
}
