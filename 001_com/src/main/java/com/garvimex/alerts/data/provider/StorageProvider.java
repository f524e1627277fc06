package com.garvimex.alerts.data.provider;

import com.garvimex.alerts.data.model.DeviceStorage;

/**
 * Finds the device's storage volumes.
 */
public interface StorageProvider {
    DeviceStorage getDeviceStorage();

    /**
     * Scans the volumes again.
     */
    void refresh();
}
