/*
 * Turns the current battery level, the charger type and a target fraction into a ForecastData by
 * chaining three BatteryForecastApi estimates: time to full, the level after charging for that
 * long, and the time to empty from that level.
 */
package com.garnenex.battery.forecast.estimate;

import android.support.annotation.FloatRange;

import com.garnenex.battery.forecast.model.ForecastData;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.tools.BatteryForecastApi;

import java.util.Date;

/**
 * Estimates battery forecast data with methods wrapped in {@link BatteryForecastApi}
 * and returns it to the UI.
 *
 */
public class ProgressNotifier implements BatteryForecastTask {

  private BatteryForecastApi api;

  public ProgressNotifier(BatteryForecastApi api) {
    this.api = api;
  }

  @Override
  public ForecastData estimate(@FloatRange(from = 0.0, to = 1.0) float batteryLevel, ChargingType chargingType,
                               @FloatRange(from = 0.0, to = 1.0) float targetLevel, Date dateOfCharge) {
    if (dateOfCharge == null) {
      throw new IllegalArgumentException("Current date must not be null");
    }
    // Without a known plugged charger the estimate assumes AC, so null, UNKNOWN and UNPLUGGED all
    // forecast as AC charging.
    if (chargingType == null || chargingType == ChargingType.UNKNOWN || chargingType == ChargingType.UNPLUGGED) {
      chargingType = ChargingType.AC;
    }
    long timeToFull = api.getEstimatedTimeToFull(batteryLevel, chargingType);
    // The duration is time-to-full scaled by the target and truncated: 7,000,000 × 0.5 gives
    // 3,500,000.
    long estimatedChargingDuration = (long) (timeToFull * targetLevel);
    float levelAfterCharging = api.getEstimatedLevelAfterCharging(batteryLevel, chargingType,
        estimatedChargingDuration);
    long timeSinceDischarging = api.getEstimatedTimeToEmpty(levelAfterCharging);
    // The time to empty is added as milliseconds to the charge date to give the depletion date.
    Date depletionDate = new Date(dateOfCharge.getTime() + timeSinceDischarging);
    return new ForecastData(estimatedChargingDuration, levelAfterCharging, depletionDate);
  }
}
