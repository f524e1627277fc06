/*
 * Treats Bluetooth being off as boosted. getStatus maps BluetoothAdapter states onto boost
 * statuses. boost turns Bluetooth off and unboost turns it on, and each is skipped when the status
 * is already at or moving toward its target.
 */
package com.garvimex.tools.boost;

import static com.garvimex.tools.BatteryBoost.Status.BOOSTED;
import static com.garvimex.tools.BatteryBoost.Status.BOOSTING;
import static com.garvimex.tools.BatteryBoost.Status.UNBOOSTED;
import static com.garvimex.tools.BatteryBoost.Status.UNBOOSTING;

import android.bluetooth.BluetoothAdapter;

import com.garnenex.common.helper.QuickSettingsHelper;
import com.garvimex.base.data.network.BluetoothStateProvider;
import com.garvimex.tools.BatteryBoost;

public final class BluetoothBoost implements BatteryBoost {

    private BluetoothStateProvider bluetoothState;
    private QuickSettingsHelper settingsHelper;

    public BluetoothBoost(BluetoothStateProvider bluetoothState,
                          QuickSettingsHelper settingsHelper) {
        this.bluetoothState = bluetoothState;
        this.settingsHelper = settingsHelper;
    }

    @Override
    public final Object getState() {
        // The state is just the status; no further detail is attached.
        return getStatus();
    }

    @Override
    public final Status getStatus() {
        Status status;
        // ON maps to UNBOOSTED, OFF to BOOSTED, TURNING_ON to UNBOOSTING and TURNING_OFF to
        // BOOSTING. Any other value counts as UNBOOSTING, so unboost then does nothing while boost
        // still turns Bluetooth off.
        switch (bluetoothState.getState()) {
            case BluetoothAdapter.STATE_ON: {
                status = UNBOOSTED;
                break;
            }
            case BluetoothAdapter.STATE_OFF: {
                status = BOOSTED;
                break;
            }
            case BluetoothAdapter.STATE_TURNING_ON: {
                status = UNBOOSTING;
                break;
            }
            case BluetoothAdapter.STATE_TURNING_OFF: {
                status = BOOSTING;
                break;
            }
            default: {
                status = UNBOOSTING;
                break;
            }
        }
        return status;
    }

    @Override
    public final void boost() {
        Status status = getStatus();
        if (status != BOOSTED && status != BOOSTING) {
            settingsHelper.turnBluetoothOnOff(false);
        }
    }

    @Override
    public final void unboost() {
        Status status = getStatus();

        if (status != UNBOOSTED && status != UNBOOSTING) {
            settingsHelper.turnBluetoothOnOff(true);
        }
    }
}
