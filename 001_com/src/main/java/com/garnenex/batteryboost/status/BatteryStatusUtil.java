/*
 * Reads the sticky battery-changed broadcast and turns its level and scale into a whole
 * percentage, using -1 whenever either value is unavailable.
 */
package com.garnenex.batteryboost.status;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryStatusUtil {

    public static Intent getBatteryStatusIntent(Context context) {
        if (context != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // registerReceiver with a null receiver registers nothing and just returns the last
            // sticky ACTION_BATTERY_CHANGED intent.
            Intent batteryStatus = context.registerReceiver(null, filter);
            return batteryStatus;
        }
        return null;
    }

    public static int getBatteryPercent(Intent batteryStatus) {
        int level = -1;
        int scale = -1;
        if (batteryStatus != null) {
            level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }
        if (level != -1 && scale != -1) {
            // The percentage is truncated, not rounded: level 45 of scale 50 gives 90, and 2 of 3
            // gives 66.
            return (int) ((double) level / scale * 100.0);
        } else {
            return -1;
        }
    }
}
