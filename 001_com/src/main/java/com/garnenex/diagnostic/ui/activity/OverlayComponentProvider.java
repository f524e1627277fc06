/*
 * Gives overlay fragments access to the activity's alerts manager and storage usage repository.
 */
package com.garnenex.diagnostic.ui.activity;

import com.garnenex.diagnostic.alerts.AlertsManager;
import com.garnenex.storage.manager.usage.model.StorageUsageRepository;

public interface OverlayComponentProvider {
    AlertsManager getTaskExecutor();

    StorageUsageRepository getUsageStorage();
}
