/*
 * Completes its callback whenever the Bluetooth adapter changes state, by giving the
 * BroadcastMonitor base a single action to listen for.
 */
package com.garnenex.diagnostic.data.collector;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.garnenex.common.util.Callback;

public class BluetoothStateMonitor extends BroadcastMonitor {

    /**
     * Static, so it is already set when the base constructor calls getFilterActions.
     */
    private static final String[] ACTIONS = new String[]{
            BluetoothAdapter.ACTION_STATE_CHANGED
    };

    public BluetoothStateMonitor(Context context, Callback<Void> callback) {
        super(context, callback);
    }

    @Override
    protected String[] getFilterActions() {
        return ACTIONS;
    }
}
