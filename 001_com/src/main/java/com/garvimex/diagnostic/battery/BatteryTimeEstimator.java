/*
 * Estimates remaining battery time in milliseconds by feeding the discharge model's prediction
 * model a nine-value input vector. The vector holds the battery level, the long-term drain rate,
 * recent 5- and 10-minute rates from the history and five boost-setting flags. It is cached for
 * thirty seconds of elapsed realtime, but the level and long-term rate slots are refreshed on
 * every call. The predicted rate, checked against the long-term rate, then divides the usable
 * charge between the model's empty and full levels.
 */
package com.garvimex.diagnostic.battery;

import android.os.SystemClock;

import com.garvimex.alerts.alert.BatteryHistory;
import com.garvimex.alerts.data.model.BatteryDischargeDataModel;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.base.util.NumberRounding;
import com.garvimex.tools.BatteryBoost;
import com.garvimex.tools.BatteryBoostApi;

public final class BatteryTimeEstimator {

    private static final long THIRTY_SECONDS_MILLI = 30 * 1000L;
    private static final long FIVE_MINUTES_MILLI = 5 * 60 * 1000L;

    public BatteryHistory history;
    public BatteryBoostApi boostApi;
    public BatteryDischargeDataModel dischargeModel;
    /**
     * The same array is handed to the model and overwritten on later calls within the cache
     * window.
     */
    public double[] cachedInputs;
    /**
     * Elapsed-realtime stamp of when cachedInputs was built; together with a null cachedInputs it
     * forces a build on the first call.
     */
    public long cacheTime = 0;

    public BatteryTimeEstimator(BatteryHistory history, DataModelProvider dataModelProvider,
                                BatteryBoostApi boostApi) {
        this.history = history;
        this.boostApi = boostApi;
        // The discharge model is read from the provider once, here.
        this.dischargeModel = dataModelProvider.getBatteryDischarge();
    }

    /**
     * @param batteryLevelPercent the battery level to calculate estimated time remaining in percent
     * @return estimated time remaining in milliseconds
     */
    public final long estimateTimeRemaining(float batteryLevelPercent) {

        final double longTermRate = dischargeModel.getLongTermRate();
        final double roundedLongTermRate = NumberRounding.roundToFourDecimals(longTermRate);

        // The model inputs are reused for a short while instead of being recomputed on every call
        final double[] inputs;
        // The cache serves calls while at most 30 seconds have passed; e.g. built at 100000 ms, it
        // is reused up to 130000 ms inclusive.
        if (cachedInputs != null
                && cacheTime + THIRTY_SECONDS_MILLI >= SystemClock.elapsedRealtime()) {
            inputs = cachedInputs;
        } else {
            inputs = new double[] {
                    batteryLevelPercent,
                    roundedLongTermRate,
                    estimateRateForDuration(FIVE_MINUTES_MILLI, roundedLongTermRate),
                    estimateRateForDuration(10 * 60 * 1000L, roundedLongTermRate),
                    boostFactor(boostApi.getWiFi()),
                    boostFactor(boostApi.getBluetooth()),
                    boostFactor(boostApi.getScreenBrightness()),
                    boostFactor(boostApi.getScreenTimeout()),
                    boostFactor(boostApi.getSilentMode())
            };
            cacheTime = SystemClock.elapsedRealtime();
            cachedInputs = inputs;
        }

        // Slots 0 and 1 are rewritten even on a cache hit, so only the recent-rate and boost slots
        // can be stale; this writes into the cached array itself.
        inputs[0] = batteryLevelPercent;
        inputs[1] = roundedLongTermRate;

        final double predictedRate = dischargeModel.getPredictionModel().predict(inputs);
        final double drainRate = dischargeModel.getValidNonZeroRate(predictedRate, roundedLongTermRate);
        // Usable charge is the level capped at the full level, minus the empty level, floored at
        // 0; e.g. full 100, empty 5 and level 60 give 55.
        final float chargeCapacityPercent = Math.max(
                Math.min(dischargeModel.getFullLevel(), batteryLevelPercent) - dischargeModel.getEmptyLevel()
                , 0.0F);

        // 3.6e6 is the number of milliseconds in an hour, so the rate is taken per hour; e.g. 55
        // at a rate of 11 gives 18,000,000 ms. abs keeps the result non-negative when the rate is
        // negative.
        return Math.abs(Math.round(chargeCapacityPercent * 3.6E06F / drainRate));
    }

    /**
     * While discharging, the history's rate over durationMillis is scaled by 3.6e6/100, e.g.
     * 0.00001 becomes 0.36. Otherwise NaN is passed to getValidRate along with defaultRate, and
     * the result is rounded to four decimals.
     */
    public final double estimateRateForDuration(long durationMillis, double defaultRate) {
        double dischargeRate = Double.NaN;
        if (history.isDischarging()) {
            dischargeRate = history.getRatePercentPerMillisecond(durationMillis) * 3.6E06 / 100.0;
        }
        return NumberRounding.roundToFourDecimals(dischargeModel.getValidRate(dischargeRate, defaultRate));
    }

    /**
     * Gives 1 when the boost is missing or BOOSTED and 0 for any other status, a binary flag per
     * setting.
     */
    public final double boostFactor(BatteryBoost boost) {
        return boost == null || boost.getStatus() == BatteryBoost.Status.BOOSTED ? 1 : 0;
    }
}
