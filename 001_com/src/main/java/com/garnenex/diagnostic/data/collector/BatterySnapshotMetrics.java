/*
 * Records battery metrics for a snapshot and keeps a throttled battery history from battery-change
 * broadcasts. The static batteryReceiver filters each ACTION_BATTERY_CHANGED through a throttle
 * and records accepted intents into BatteryHistory2. collect runs through the Snapshot base: it
 * exits if diagnostic.support is off, reads battery info once per instance, and records each field
 * as a metric stamped with the snapshot date. chargerTypeName maps plug constants to the short
 * names held in the static strings.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;

import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.diagnostic.battery.BatteryHistory2;
import com.garnenex.diagnostic.data.model.BatteryInfo;
import com.garnenex.diagnostic.data.model.Setting;
import com.garnenex.diagnostic.data.reader.BatteryInfoReader;
import com.garnenex.diagnostic.data.snapshot.Snapshot;

import java.util.Date;

public class BatterySnapshotMetrics extends Snapshot {
    static String unknownState = "unknown";
    static String unpluggedState = "unplugged";
    static String acState = "ac";
    static String usbState = "usb";
    static String wirelessState = "wireless";

    public static final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        // Throttle state for the single static receiver, shared by every place that registers it.
        BatteryInfo lastInfo = null;
        long nextAllowedTime = 0;
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                BatteryInfo currentInfo = new BatteryInfoReader(intent).read();
                long currentTimeInMillis = System.currentTimeMillis();

                // An update passes if it is the first, if at least 10 s have passed since the last
                // accepted one, or if the level or charger changed. Example: accepted at t=0 with
                // level 50; at t=4 s with the same level and charger it is dropped; at t=4 s with
                // level 49 it passes, and the window restarts to end at t=14 s.
                if (lastInfo == null || currentTimeInMillis >= nextAllowedTime || lastInfo.getLevel() != currentInfo.getLevel() || lastInfo.getCharger() != currentInfo.getCharger()) {
                    lastInfo = currentInfo;
                    nextAllowedTime = currentTimeInMillis + (10 * 1000);

                    (new BatteryHistory2(context, "battery_history"))
                            .load()
                            .record(intent, 300000L)
                            .notifyUpdate();
                }
            }
        }
    };


    private BatteryInfo latestBattery;
    private ClientFeatureDao featureDao;

    public BatterySnapshotMetrics(Context context, Date sanpshotTime, ClientFeatureDao featureDao) {
        super(context, sanpshotTime, "battery_snapshot");
        this.featureDao = featureDao;
    }

    @Override
    protected void collect() {
        if (!featureDao.isEnabled("diagnostic.support")) {
            return;
        }
        // Read lazily and cached, so later collect calls on the same instance reuse the first
        // reading.
        if (latestBattery == null) {
            latestBattery = (new BatteryInfoReader(context)).read();
        }
        // The reader can yield null, and then nothing is recorded.
        if (latestBattery == null) {
            return;
        }

        // Only the level depends on validity; the other fields are recorded whatever their values.
        if (latestBattery.hasValidLevel()) {
            record(Setting.makeDiagnosticMetric("battery_level", String.valueOf(latestBattery.getScaledLevel(1)), null, null, date));
        }
        record(Setting.makeDiagnosticMetric("battery_charging_technology", latestBattery.getTechnology(), null, null, date));
        record(Setting.makeDiagnosticMetric("battery_voltage", Integer.toString(latestBattery.getVoltage()), null, null, date));
        record(Setting.makeDiagnosticMetric("battery_temperature", Integer.toString(latestBattery.getTemperature()), null, null, date));
        record(Setting.makeDiagnosticMetric("battery_state", latestBattery.getStatus().toString(), null, null, date));
        record(Setting.makeDiagnosticMetric("battery_health", latestBattery.getHealth().toString(), null, null, date));
        record(Setting.makeDiagnosticMetric("battery_present", booleanToString(latestBattery.isPresent()), null, null, date));
        record(Setting.makeDiagnosticMetric("battery_charging_type", latestBattery.getCharger().toString(), null, null, date));
        record(Setting.makeDiagnosticMetric("battery_invalid_charger", booleanToString(latestBattery.isInvalidCharger()), null, null, date));

    }

    /**
     * Booleans are stored as "1" or "0", the same convention the other collectors use.
     */
    private static String booleanToString(boolean value) {
        return value ? "1" : "0";
    }

    public static String chargerTypeName(int chargePlug) {
        switch (chargePlug) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return acState;
            case BatteryManager.BATTERY_PLUGGED_USB:
                return usbState;
            case 0:
                return unpluggedState;
        }

        // The wireless constant is checked only on API 17 and later. Any other value, including
        // combined flags such as AC plus USB (1|2 = 3), yields unknown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            return wirelessState;
        }

        return unknownState;
    }
}
