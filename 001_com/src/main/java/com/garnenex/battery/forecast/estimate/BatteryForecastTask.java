package com.garnenex.battery.forecast.estimate;

import android.support.annotation.FloatRange;

import com.garnenex.battery.forecast.model.ForecastData;
import com.garvimex.alerts.data.model.ChargingType;

import java.util.Date;

/**
 * Estimates how long a charge to the target level takes and when the battery runs empty after it.
 */
public interface BatteryForecastTask {
    ForecastData estimate(@FloatRange(from = 0.0, to = 1.0) float batteryLevel, ChargingType chargingType,
                          @FloatRange(from = 0.0, to = 1.0) float targetLevel, Date dateOfCharge);
}
