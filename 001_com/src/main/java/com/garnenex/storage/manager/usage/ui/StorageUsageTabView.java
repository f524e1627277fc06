/*
 * Contract for the usage tab: a tab page with a loading state and two ways to show storage, with
 * or without a usage breakdown.
 */
package com.garnenex.storage.manager.usage.ui;

import com.garnenex.storage.manager.common.ui.StorageManagerBaseTabView;
import com.garnenex.storage.manager.usage.data.model.StorageUsage;
import com.garvimex.alerts.data.model.DeviceStorage;

public interface StorageUsageTabView extends StorageManagerBaseTabView {
    void setStateToLoading();

    void showStorage(DeviceStorage deviceStorage);

    void showStorageUsage(DeviceStorage deviceStorage, StorageUsage storageUsage);
}
