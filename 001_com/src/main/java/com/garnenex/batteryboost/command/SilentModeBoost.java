/*
 * Adapts the silent mode entry of BatteryBoostApi to a boost task that reports a single status.
 * fetchState runs getStatus inside a parallel background task, and boost and unboost run on the
 * caller's thread.
 */
package com.garnenex.batteryboost.command;

import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garvimex.tools.BatteryBoost;
import com.garvimex.tools.BatteryBoostApi;

public class SilentModeBoost implements BatteryBoostTask<BatteryBoost.Status> {

    private BatteryBoostApi api;

    public SilentModeBoost(BatteryBoostApi api) {
        this.api = api;
    }

    @Override
    public void fetchState(final Callback<BatteryBoost.Status> callback) {
        new ParallelAsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... params) {
                BatteryBoost.Status status = api.getSilentMode().getStatus();
                // Completed inside doInBackground rather than in a later UI-thread step.
                callback.complete(status);
                return null;
            }
        }.executeInParallel();
    }

    @Override
    public void boost() {
        api.getSilentMode().boost();
    }

    @Override
    public void unboost() {
        api.getSilentMode().unboost();
    }
}
