package com.garvimex.tools;

import com.garvimex.alerts.data.model.ChargingType;

/**
 * Battery forecasts: time to full and to empty, and the level after a charging period.
 */
public interface BatteryForecastApi {
    long getEstimatedTimeToFull(float level, ChargingType chargingType);

    long getEstimatedTimeToEmpty(float level);

    float getEstimatedLevelAfterCharging(float currentLevel, ChargingType chargingType, long chargingPeriod);
}
