package com.garvimex.dm.tracker;

import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.provider.BatteryDataProvider;

/**
 * The event store and battery source that DevicePowerService records boot and shutdown events
 * with.
 */
public final class DevicePowerTracker {
    public final DeviceEventDao deviceEventDao;
    public final BatteryDataProvider batteryDataProvider;

    public DevicePowerTracker(DeviceEventDao deviceEventDao, BatteryDataProvider batteryDataProvider) {
        this.deviceEventDao = deviceEventDao;
        this.batteryDataProvider = batteryDataProvider;
    }
}
