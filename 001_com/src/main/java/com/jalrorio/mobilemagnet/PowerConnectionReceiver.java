/*
 * Keeps a process-wide charging flag that power connect and disconnect broadcasts update, and
 * restarts a failed backup when charging begins. isDeviceCharging seeds the flag once from the
 * battery status.
 */
package com.jalrorio.mobilemagnet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class PowerConnectionReceiver extends BroadcastReceiver
{
    private static boolean charging = false;
    private static boolean initialized = false;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The previous value lets only a false-to-true change trigger a restart; a repeated
        // connect broadcast does nothing.
        boolean isChargingCurrent = charging;

        if(intent.getAction().equals(Intent.ACTION_POWER_CONNECTED))
        {
            charging = true;
        }
        else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED))
        {
            charging = false;
        }

        String log = "in onReceiver of PowerConnectionReceiver with isCharging " + charging;

        if (isChargingCurrent == false && charging == true)
        {
            BackupHelper.restartFailedBackup(context);
        }
    }

    public static boolean isDeviceCharging(Context context)
    {
        if (!initialized)
        {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // A null receiver returns the last sticky battery-changed intent without registering
            // anything.
            Intent batteryStatus = context.getApplicationContext().registerReceiver(null, filter);

            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            // A full battery counts as charging as well.
            charging =  (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                             status == BatteryManager.BATTERY_STATUS_FULL);

            String log = "initializing with isCharging = " + charging;
            // After this first read, only the power broadcasts change the flag.
            initialized = true;
        }
        return charging;
    }
}
