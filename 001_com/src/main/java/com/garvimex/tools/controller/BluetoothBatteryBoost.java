/*
 * Treats Bluetooth being off as the battery-boosted state. It maps the adapter state from a
 * BluetoothStateProvider to a boost status and switches the radio through QuickSettingsHelper.
 * boost and unboost first read the status, and do nothing when Bluetooth is already in, or moving
 * toward, the requested state.
 */
package com.garvimex.tools.controller;

import android.bluetooth.BluetoothAdapter;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.base.data.provider.BluetoothStateProvider;
import com.garvimex.base.data.provider.DataProvider;
import com.garvimex.tools.BatteryBoost;

/**
 * Implementation class for "BluetoothState" based battery boost feature.
 */
public final class BluetoothBatteryBoost implements BatteryBoost {

    public QuickSettingsHelper settingsHelper;
    public DataProvider batteryStateProvider;

    public BluetoothBatteryBoost(DataProvider batteryStateDataSource,
                                 QuickSettingsHelper batteryBoostHelper) {
        this.batteryStateProvider = batteryStateDataSource;
        settingsHelper = batteryBoostHelper;
    }

    @Override
    public Status getStatus() {
        // Expects a BluetoothStateProvider; any other DataProvider throws ClassCastException here.
        BluetoothStateProvider provider = (BluetoothStateProvider) batteryStateProvider;
        int btstate = provider.getBluetoothState();
        // Boosting means Bluetooth is turned off
        switch (btstate) {
            case BluetoothAdapter.STATE_OFF:
                return Status.BOOSTED;
            case BluetoothAdapter.STATE_TURNING_ON:
                return Status.UNBOOSTING;
            case BluetoothAdapter.STATE_ON:
                return Status.UNBOOSTED;
            case BluetoothAdapter.STATE_TURNING_OFF:
                return Status.BOOSTING;
            default:
                // Any unrecognised state reads as UNBOOSTING. In that case unboost does nothing,
                // while boost still turns Bluetooth off.
                return Status.UNBOOSTING;
        }
    }

    @Override
    public void boost() {
        Status current = getStatus();
        if (current == Status.BOOSTING || current == Status.BOOSTED) {
            return;
        }
        settingsHelper.turnBluetoothOnOff(false);
    }

    @Override
    public void unboost() {
        Status current = getStatus();
        if (current == Status.UNBOOSTED || current == Status.UNBOOSTING) {
            return;
        }
        settingsHelper.turnBluetoothOnOff(true);
    }

    @Override
    public Object getState() {
        // Returns only the status, with no extra value.
        return getStatus();
    }
}
