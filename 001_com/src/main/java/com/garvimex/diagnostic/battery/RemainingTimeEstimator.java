/*
 * Estimates remaining battery time in milliseconds by feeding a prediction model nine inputs: the
 * current level, the long-term discharge rate, measured rates over five and ten minutes, and five
 * boost-state factors. All but the first two inputs are rebuilt at most once per 30 seconds of
 * elapsed realtime, while the first two are refreshed on every call. The usable charge, between
 * the model's empty level and the current level capped at its full level, is divided by the
 * predicted rate and converted from hours to milliseconds.
 */
package com.garvimex.diagnostic.battery;

import android.os.SystemClock;
import android.text.format.DateUtils;

import com.garvimex.alerts.alert.BatteryHistory;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.BatteryDischargeDataModel;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.base.util.RoundingUtils;
import com.garvimex.tools.BatteryBoost;
import com.garvimex.tools.BatteryBoostApi;

public final class RemainingTimeEstimator {
    private static final long CACHE_LIFETIME = 30 * DateUtils.SECOND_IN_MILLIS;
    private static final long SHORT_AVERAGING_WINDOW = 5 * DateUtils.MINUTE_IN_MILLIS;
    private static final long LONG_AVERAGING_WINDOW = 2 * SHORT_AVERAGING_WINDOW;
    /**
     * Milliseconds in one hour, used both to turn a per-millisecond rate into a per-hour rate and
     * to turn hours into milliseconds.
     */
    private static final float MILLIS_PER_HOUR = 3.6E06F;

    BatteryHistory batteryHistory;
    DataModelProvider dataModelProvider;
    BatteryBoostApi batteryBoostApi;
    private BatteryDischargeDataModel dischargeModel;
    DeviceEventDao deviceEventDao;

    private long lastEstimateTime = 0;
    private double[] cachedInputs;
    /**
     * True right after a rebuild; on a reused array, true only if the level or long-term rate
     * moved.
     */
    private boolean inputsChanged = false;

    public RemainingTimeEstimator(BatteryHistory batteryHistory,
                                  DataModelProvider dataModelProvider,
                                  BatteryBoostApi batteryBoostApi,
                                  DeviceEventDao deviceEventDao)
    {
        this.batteryHistory = batteryHistory;
        this.dataModelProvider = dataModelProvider;
        this.batteryBoostApi = batteryBoostApi;
        // The discharge model is fetched once here, and every later estimate uses this same
        // instance.
        this.dischargeModel = dataModelProvider.getBatteryDischarge();
        this.deviceEventDao = deviceEventDao;
    }

    public final long estimateRemainingTime(float batteryLevel) {
        double longTermRate = RoundingUtils.roundToFourDecimals(dischargeModel.getLongTermRate());

        // the full set of model inputs is rebuilt only when the cache has expired
        if (cachedInputs == null || lastEstimateTime + CACHE_LIFETIME < SystemClock.elapsedRealtime()) {
            // Example: with the last rebuild at 100,000 ms elapsed, a call at 125,000 reuses the
            // inputs, while a call at 130,001 rebuilds because 100,000 plus 30,000 is below
            // 130,001.
            double batteryLevelPercentage = batteryLevel;
            double shortTermRate = getDischargeRate(SHORT_AVERAGING_WINDOW, longTermRate);
            double mediumTermRate = getDischargeRate(LONG_AVERAGING_WINDOW, longTermRate);
            double wifiConnectedFactor = getBoostFactor(batteryBoostApi.getWiFi());
            double bluetoothDischargeFactor = getBoostFactor(batteryBoostApi.getBluetooth());
            double screenBrightnessFactor = getBoostFactor(batteryBoostApi.getScreenBrightness());
            double screenTimeoutFactor = getBoostFactor(batteryBoostApi.getScreenTimeout());
            double silentModeFactor = getBoostFactor(batteryBoostApi.getSilentMode());
            cachedInputs = new double[]{
                    batteryLevelPercentage,
                    longTermRate,
                    shortTermRate,
                    mediumTermRate,
                    wifiConnectedFactor,
                    bluetoothDischargeFactor,
                    screenBrightnessFactor,
                    screenTimeoutFactor,
                    silentModeFactor,
            };
            inputsChanged = true;
            lastEstimateTime = SystemClock.elapsedRealtime();
        } else {
            // Compares the new level and long-term rate against the cached slots before they are
            // overwritten below.
            inputsChanged = (cachedInputs[0] != batteryLevel || cachedInputs[1] != longTermRate);
        }

        // store the current battery level and long-term rate in the first two slots of the array
        cachedInputs[0] = batteryLevel;
        // Slots 0 and 1 are written on every call, so a reused array still carries the current
        // level and rate.
        cachedInputs[1] = longTermRate;

        double predictedRate = dischargeModel.getPredictionModel().predict(cachedInputs);
        // The model output passes through getValidNonZeroRate, with the long-term rate as
        // fallback, before it is used as a divisor.
        predictedRate = dischargeModel.getValidNonZeroRate(predictedRate, longTermRate);

        // Example: full level 100, empty level 5 and battery level 40 give 40 minus 5, which is
        // 35; a level below the empty level gives 0, so the estimate is 0.
        final float usableCapacity = Math.max(
                Math.min(dischargeModel.getFullLevel(), batteryLevel) - dischargeModel.getEmptyLevel(),
                0
        );

        // Example: capacity 35 at rate 7 gives 35 times 3,600,000 divided by 7, which is
        // 18,000,000 ms, or five hours.
        long estimatedRemainingMillis = Math.round(usableCapacity * MILLIS_PER_HOUR / predictedRate);

        // The absolute value keeps a negative predicted rate from yielding a negative time.
        return Math.abs(estimatedRemainingMillis);
    }

    private double getDischargeRate(long timePeriod, double fallback) {
        double measuredRate = Double.NaN;

        // When not discharging, the measured rate stays NaN, and getValidRate decides the result
        // with the long-term rate as fallback.
        if (batteryHistory.isDischarging()) {
            // Example: 0.000001 percent per ms times 3,600,000, divided by 100, gives 0.036.
            measuredRate = MILLIS_PER_HOUR *
                    batteryHistory.getRatePercentPerMillisecond(timePeriod) / 100;
        }

        return RoundingUtils.roundToFourDecimals(
                dischargeModel.getValidRate(measuredRate, fallback));
    }

    private static double getBoostFactor(BatteryBoost boost) {
        double factor = 1.0;
        // The factor is 1.0 only for a boost whose status is BOOSTED; a null boost or any other
        // status gives 0.0.
        if (boost != null && boost.getStatus() != BatteryBoost.Status.BOOSTED) {
            factor = 0.0;
        }
        return factor;
    }
}
