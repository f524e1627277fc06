package com.garnenex.batteryboost.command;

import com.garnenex.common.util.Callback;

/**
 * One battery-saving change (Wi-Fi, Bluetooth, silent mode, brightness, screen timeout): reads its
 * current state in the background and applies or undoes the change.
 */
public interface BatteryBoostTask<T> {
    void fetchState(Callback<T> callback);

    void boost();

    void unboost();
}
