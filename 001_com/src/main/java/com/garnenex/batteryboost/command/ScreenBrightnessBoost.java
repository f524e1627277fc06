/*
 * Adapts the screen brightness entry of BatteryBoostApi to a boost task whose state is a status
 * paired with an Integer. fetchState reads that state in a parallel background task and repacks it
 * for the callback. boost and unboost call through directly on the caller's thread.
 */
package com.garnenex.batteryboost.command;

import android.support.v4.util.Pair;

import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garvimex.tools.BatteryBoost;
import com.garvimex.tools.BatteryBoostApi;

public class ScreenBrightnessBoost implements BatteryBoostTask<Pair<BatteryBoost.Status, Integer>> {
    private BatteryBoostApi api;

    public ScreenBrightnessBoost(BatteryBoostApi api) {
        this.api = api;
    }

    @Override
    public void fetchState(final Callback<Pair<BatteryBoost.Status, Integer>> callback) {
        new ParallelAsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                // The getState value is cast to an androidx Pair, and both of its values are
                // copied into the support-library Pair the callback is declared with; the callback
                // runs inside doInBackground.
                androidx.core.util.Pair<BatteryBoost.Status, Integer> state = (androidx.core.util.Pair<BatteryBoost.Status, Integer>) api.getScreenBrightness().getState();
                Pair<BatteryBoost.Status, Integer> result = Pair.create(state.first, state.second);
                callback.complete(result);
                return null;
            }
        }.executeInParallel();
    }

    @Override
    public void boost() {
        api.getScreenBrightness().boost();
    }

    @Override
    public void unboost() {
        api.getScreenBrightness().unboost();
    }
}
