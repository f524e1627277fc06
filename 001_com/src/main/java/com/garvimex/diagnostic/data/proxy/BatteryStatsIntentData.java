/*
 * Takes a one-time snapshot of battery readings from an intent's BatteryManager extras into final
 * fields. Each reading falls back to a default when its extra is absent. The charge counter is
 * read only on Nougat or later, by looking up the BatteryManager constant through reflection. If
 * the version check fails or the lookup fails, it stays 0.
 */
package com.garvimex.diagnostic.data.proxy;

import android.content.Intent;
import android.os.BatteryManager;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.base.helper.AndroidVersion;

public class BatteryStatsIntentData {
  /**
   * Set by the field initializer before the constructor body runs, so the catch block below can
   * log through it.
   */
  public LogHelper logger = new LogHelper(BatteryStatsIntentData.class.getSimpleName());
  public final int status;
  public final int health;
  public final int plugType;
  public final int level;
  public final int temp;
  public final int volt;
  public final int chargeUAh;

  public BatteryStatsIntentData(Intent batteryChangedIntent, AndroidVersion aVer) {
    status = batteryChangedIntent.getIntExtra(android.os.BatteryManager.EXTRA_STATUS,
            android.os.BatteryManager.BATTERY_STATUS_UNKNOWN);
    health = batteryChangedIntent.getIntExtra(android.os.BatteryManager.EXTRA_HEALTH, android.os.BatteryManager.BATTERY_HEALTH_UNKNOWN);
    plugType = batteryChangedIntent.getIntExtra(android.os.BatteryManager.EXTRA_PLUGGED, 0);
    level = batteryChangedIntent.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, 0);
    // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 250 means 25.0 °C; -1, like the
    // voltage default, marks a missing extra.
    temp = batteryChangedIntent.getIntExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, -1);
    volt = batteryChangedIntent.getIntExtra(android.os.BatteryManager.EXTRA_VOLTAGE, -1);
    // A local holds the value so the final field is assigned exactly once at the end, whether
    // reflection succeeds, fails, or is skipped.
    int chargeUAh = 0;
    if (aVer.isGreaterThanOrEqualToNougat()) {
      try {
        // Reads the constant's value by name; get(null) works because the field is static, and the
        // result is then used as the extra key.
        final String stringFieldValue = (String) android.os.BatteryManager.class.getDeclaredField("EXTRA_CHARGE_COUNTER").get(null);
        if (!stringFieldValue.isEmpty()) {
          chargeUAh = batteryChangedIntent.getIntExtra(stringFieldValue, 0);
        }
      } catch (NoSuchFieldException | IllegalAccessException e) {
        // Only missing-field and access failures are caught and logged, leaving the counter at 0;
        // other exceptions propagate out of the constructor.
        logger.error("Error getting chargeUAh from batteryChanged intent", e);
      }
    }
    this.chargeUAh = chargeUAh;
  }
}
