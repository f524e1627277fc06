/*
 * Answers battery forecasts: discharge time comes straight from the estimator, while charge time
 * and level after charging come from the prediction model of the given charging type.
 */
package com.garvimex.tools;

import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.alerts.data.model.DataModel;
import com.garvimex.diagnostic.battery.BatteryModelHolder;
import com.garvimex.diagnostic.battery.BatteryTimeEstimator;

public final class BatteryForecastManager implements BatteryForecastApi {

    public BatteryTimeEstimator dischargeEstimator;
    public BatteryModelHolder batteryModelRepository;

    public BatteryForecastManager(
            BatteryTimeEstimator dischargeEstimator,
            BatteryModelHolder batteryModelRepository
    ) {
        this.dischargeEstimator = dischargeEstimator;
        this.batteryModelRepository = batteryModelRepository;
    }

    @Override
    public long getEstimatedTimeToFull(float level, ChargingType chargingType) {
        // The model maps a level to hours, so time to full is predict(1.0) minus predict(level);
        // for example 2.5 h at full and 1.0 h at 0.5 give 1.5 h, or 5,400,000 ms.
        DataModel charging = batteryModelRepository.provider.getBatteryCharging(chargingType);
        double currentPercent = charging.getPredictionModel().predict(level);
        double targetPercent = charging.getPredictionModel().predict(1.0);
        double diff = targetPercent - currentPercent ;

        // hours to milliseconds
        long time = Math.round(diff * 3600000);
        return time;
    }

    @Override
    public long getEstimatedTimeToEmpty(float level) {
        return dischargeEstimator.estimateTimeRemaining(level);
    }

    @Override
    public float getEstimatedLevelAfterCharging(float currentLevel, ChargingType chargingType, long chargingPeriod) {
        // Levels at or above full return 1 before any division by a zero time-to-full.
        if (currentLevel >= 1) {
            return 1f;
        }

        long timeRemaining = getEstimatedTimeToFull(currentLevel, chargingType);
        // Assumes a constant charge rate: at 0.5 with 5,400,000 ms to full, charging for 2,700,000
        // ms adds 0.25 and gives 0.75; longer periods are capped at 1.
        float percentDelta = (1 - currentLevel) / timeRemaining;
        float percentCharged = chargingPeriod * percentDelta;
        return Math.min(1f, currentLevel + percentCharged);
    }
}
