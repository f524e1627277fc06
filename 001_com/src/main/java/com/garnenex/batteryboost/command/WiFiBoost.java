/*
 * Adapts the WiFi entry of BatteryBoostApi to a boost task that reports a single status, fetched
 * in a parallel background task. boost and unboost run on the caller's thread.
 */
package com.garnenex.batteryboost.command;

import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garvimex.tools.BatteryBoost;
import com.garvimex.tools.BatteryBoostApi;

public class WiFiBoost implements BatteryBoostTask<BatteryBoost.Status> {
    private BatteryBoostApi api;

    public WiFiBoost(BatteryBoostApi api) {
        this.api = api;
    }

    @Override
    public void fetchState(final Callback<BatteryBoost.Status> callback) {
        new ParallelAsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                // The raw getState value is cast to Status, and the callback is completed inside
                // doInBackground.
                BatteryBoost.Status status = (BatteryBoost.Status) api.getWiFi().getState();
                callback.complete(status);
                return null;
            }
        }.executeInParallel();
    }

    @Override
    public void boost() {
        api.getWiFi().boost();
    }

    @Override
    public void unboost() {
        api.getWiFi().unboost();
    }
}
