/*
 * Holds one forecast in final fields: the charging duration, the battery level after charging as a
 * 0–1 fraction, and the depletion date. Equality and hashing cover all three.
 */
package com.garnenex.battery.forecast.model;

import android.support.annotation.FloatRange;

import java.util.Date;

/**
 * A set of battery forecast data representing charging duration, battery level after charging and
 * a date when battery will be empty.
 */
public class ForecastData {

  public final long chargingDuration;
  @FloatRange(from = 0, to = 1.0)
  public final float batteryLevelAfterCharging;
  public final Date depletionDate;

  public ForecastData(long chargingDuration, @FloatRange(from = 0, to = 1.0) float batteryLevelAfterCharging,
                      Date dateByWhichBatteryWillBeDepleted) {
    this.chargingDuration = chargingDuration;
    this.batteryLevelAfterCharging = batteryLevelAfterCharging;
    this.depletionDate = dateByWhichBatteryWillBeDepleted;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof ForecastData)) {
      return false;
    }
    ForecastData that = (ForecastData) object;
    // Unlike ==, Float.compare treats NaN as equal to itself and 0.0 as different from -0.0;
    // depletionDate must be non-null here.
    return chargingDuration == that.chargingDuration &&
        Float.compare(that.batteryLevelAfterCharging, batteryLevelAfterCharging) == 0 &&
        depletionDate.equals(that.depletionDate);
  }

  @Override
  public int hashCode() {
    // Folds the long into an int by XOR of its two halves: 0x1_00000002 gives 1 ^ 2 = 3.
    int result = (int) (chargingDuration ^ (chargingDuration >>> 32));
    // Both zeros hash to 0 because -0.0f != +0.0f is false; they stay unequal in equals, which
    // hashing permits.
    result = 31 * result + (batteryLevelAfterCharging != +0.0f ? Float.floatToIntBits(batteryLevelAfterCharging) : 0);
    result = 31 * result + depletionDate.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "{ chargingDuration = " + chargingDuration +
        ", batteryLevelAfterCharging = " + batteryLevelAfterCharging +
        ", dateByWhichBatteryWillBeDepleted = " + depletionDate + " }";
  }
}
