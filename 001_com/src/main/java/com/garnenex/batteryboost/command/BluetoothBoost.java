/*
 * Wraps the Bluetooth entry of BatteryBoostApi as a boost task. fetchState queries its state
 * inside a parallel background task and reports it through the callback. boost and unboost act
 * directly on the caller's thread.
 */
package com.garnenex.batteryboost.command;

import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garvimex.tools.BatteryBoost;
import com.garvimex.tools.BatteryBoostApi;

public class BluetoothBoost implements BatteryBoostTask<BatteryBoost.Status> {
    private BatteryBoostApi api;

    public BluetoothBoost(BatteryBoostApi api) {
        this.api = api;
    }

    @Override
    public void fetchState(final Callback<BatteryBoost.Status> callback) {
        new ParallelAsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                BatteryBoost<BatteryBoost.Status> adapter = api.getBluetooth();
                // With no Bluetooth entry the callback is never completed, so a waiting caller
                // gets no result; the callback otherwise runs inside doInBackground.
                if (adapter != null) {
                    BatteryBoost.Status result = adapter.getState();
                    callback.complete(result);
                }
                return null;
            }
        }.executeInParallel();
    }

    @Override
    public void boost() {
        // A missing entry makes boost and unboost do nothing.
        BatteryBoost<BatteryBoost.Status> bluetooth = api.getBluetooth();
        if (bluetooth != null) {
            bluetooth.boost();
        }
    }

    @Override
    public void unboost() {
        BatteryBoost<BatteryBoost.Status> bluetooth = api.getBluetooth();
        if (bluetooth != null) {
            bluetooth.unboost();
        }
    }

}
