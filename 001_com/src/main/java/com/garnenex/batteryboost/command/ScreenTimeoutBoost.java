/*
 * Adapts the screen timeout entry of BatteryBoostApi to a boost task whose state is a status
 * paired with a Long. fetchState reads that state in a parallel background task and repacks it for
 * the callback. boost and unboost call through directly on the caller's thread.
 */
package com.garnenex.batteryboost.command;

import android.support.v4.util.Pair;

import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garvimex.tools.BatteryBoost;
import com.garvimex.tools.BatteryBoostApi;

public class ScreenTimeoutBoost implements BatteryBoostTask<Pair<BatteryBoost.Status, Long>> {

    private BatteryBoostApi api;

    public ScreenTimeoutBoost(BatteryBoostApi api) {
        this.api = api;
    }

    @Override
    public void fetchState(final Callback<Pair<BatteryBoost.Status, Long>> callback) {
        new ParallelAsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                // The getState value is cast to an androidx Pair and repacked as the
                // support-library Pair the callback expects; the callback is completed inside
                // doInBackground.
                androidx.core.util.Pair<BatteryBoost.Status, Long> state = (androidx.core.util.Pair<BatteryBoost.Status, Long>) api.getScreenTimeout().getState();
                Pair<BatteryBoost.Status, Long> result = Pair.create(state.first, state.second);
                callback.complete(result);
                return null;
            }
        }.executeInParallel();
    }

    @Override
    public void boost() {
        api.getScreenTimeout().boost();
    }

    @Override
    public void unboost() {
        api.getScreenTimeout().unboost();
    }
}
