/*
 * Reads the current battery state on demand. getBatteryInfo registers a receiver for the sticky
 * ACTION_BATTERY_CHANGED broadcast, waits up to two seconds for it, then unregisters the receiver.
 * The receiver's onReceive copies intent extras into the shared batteryInfo object and maps the
 * platform status and health constants onto small local codes. It then opens the batteryReady
 * condition that getBatteryInfo blocks on. Each call closes that condition before registering, so
 * a reading from an earlier call cannot release the wait.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.ConditionVariable;

import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import javax.inject.Inject;

import org.slf4j.Logger;

public class BatteryInfoServiceImpl implements BatteryInfoService {

    private final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    private Context context;
    /**
     * A single instance is reused across calls and returned by getBatteryInfo each time, so a
     * later reading overwrites the fields that earlier callers still hold.
     */
    private BatteryInfo batteryInfo = new BatteryInfo();
    /**
     * Opened by onReceive once the fields are written, and closed at the start of each
     * getBatteryInfo call before that call blocks on it.
     */
    private ConditionVariable batteryReady = new ConditionVariable();
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        // Maps BatteryManager status onto local codes: charging 1, not charging 2, discharging 3,
        // full 4. BATTERY_STATUS_UNKNOWN and any other value give 0.
        private int mapStatus(int batteryManagerStatus) {
            switch (batteryManagerStatus) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    return 1;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    return 3;
                case BatteryManager.BATTERY_STATUS_FULL:
                    return 4;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    return 2;
                default:
                    return 0;
            }
        }

        // Maps BatteryManager health onto local codes: good 1, overheat 2, dead 3, over voltage 4,
        // unspecified failure 5. Unknown, cold and any other value give 0.
        private int mapHealth(int batteryManagerHealth) {
            switch (batteryManagerHealth) {
                case BatteryManager.BATTERY_HEALTH_DEAD:
                    return 3;
                case BatteryManager.BATTERY_HEALTH_GOOD:
                    return 1;
                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    return 2;
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    return 4;
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    return 5;
                default:
                    return 0;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_PLUGGED is 0 on battery and a positive plug-type value for any power source,
            // so pluggedIn becomes true for AC, USB or wireless alike.
            batteryInfo.plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            batteryInfo.pluggedIn = batteryInfo.plugged > 0;

            // Level and scale are kept raw; L1BatteryActionData later turns them into a
            // percentage.
            batteryInfo.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryInfo.scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);

            batteryInfo.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and integer division truncates,
            // so 287 becomes 28. A reading such as -150 gives -15 and is clamped to 0 below.
            batteryInfo.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            if (batteryInfo.temperature < 0) {
                batteryInfo.temperature = 0;
            }

            // When the extra is missing, technology keeps whatever value the shared object already
            // had.
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            if (technology != null) {
                batteryInfo.technology = technology;
            }

            // A missing status extra defaults to BATTERY_STATUS_UNKNOWN, which mapStatus turns
            // into 0; a missing health extra is handled the same way by mapHealth.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            batteryInfo.status = mapStatus(status);

            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
            batteryInfo.health = mapHealth(health);

            // Done last, so the thread released from block() sees every field already written.
            batteryReady.open();
        }
    };

    @Inject
    public BatteryInfoServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public BatteryInfo getBatteryInfo() {
        // Without this close, an open() left by the previous call would make block() return at
        // once with stale data.
        batteryReady.close();
        context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Waits at most 2000 ms; false means no broadcast was delivered in that time.
        boolean received = batteryReady.block(2000);
        try {
            // Unregistering comes before the timeout check, so the receiver is removed on both
            // paths. An IllegalArgumentException here also makes the call return null.
            context.unregisterReceiver(batteryReceiver);
        } catch (IllegalArgumentException e) {
            logger.error("Get battery info failed: " + e);
            return null;
        }
        if (!received) {
            logger.error("Get battery info failed: no battery broadcast received");
            return null;
        }
        return batteryInfo;
    }

}
