/*
 * Records battery usage per app and for the whole device. Values are applied as deltas, keyed by
 * app id or by a null key. When the battery stats service binds, per-user figures come from a
 * BatteryUsageEstimator and device-wide timings come from the proxy, both for the since-charged
 * stats type. Otherwise a bind failure is logged and, given usage permission on Lollipop or later,
 * per-package foreground time is read from usage stats instead. The start time returned by
 * loadSettingsSince is recorded under the timestamp key, and clearSettingsAndSave ends every
 * collect.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.hardware.Sensor;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.base.helper.AndroidVersion;
import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.diagnostic.data.helper.BatteryUsageEstimator;
import com.garvimex.diagnostic.data.helper.UsageSnapshot;
import com.garvimex.diagnostic.data.helper.UsageStatsManagerProvider;
import com.garvimex.diagnostic.data.helper.UsageStatsProvider;
import com.garvimex.diagnostic.data.proxy.BatteryStatsProxy;
import com.garvimex.diagnostic.data.proxy.BatteryStatsProxyFactory;
import com.garvimex.diagnostic.data.proxy.BatteryStatsType;
import com.garvimex.diagnostic.data.proxy.BatteryUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class BatteryStatsSnapshot extends DeltaSnapshot {
    /**
     * Null when binding fails, which sends collect down the usage-stats path. statsType and
     * statsHelper are set only when this is non-null.
     */
    public BatteryStatsProxy batteryStats;

    public AndroidVersion androidVersion;

    public PermissionHelper permissionHelper;

    /**
     * Set only when batteryStats is null on Lollipop or later and provider creation succeeds.
     */
    public UsageStatsManagerProvider usageHelper;

    public BatteryStatsType statsType;
    public BatteryUsageEstimator statsHelper;

    /**
     * Keys written per app. time_wifi_running also appears in GLOBAL_METRIC_KEYS because it is
     * written both per app and device-wide.
     */
    public static final Set<String> APP_METRIC_KEYS = Stream.of(
            "cpu_user_time", "cpu_system_time", "cpu_foreground_time",
            "time_gps_on",
            "time_sensor_accelerometer", "time_sensor_ambient_temperature", "time_sensor_gravity",
            "time_sensor_gyroscope", "time_sensor_light", "time_sensor_linear_acceleration",
            "time_sensor_magnetic_field", "time_sensor_pressure", "time_sensor_proximity",
            "time_sensor_relative_humidity", "time_sensor_rotation_vector",
            "time_wifi_running", "time_wifi_scan", "time_wifi_locked", "time_wifi_multicast",
            "time_audio_on", "time_video_on",
            "wakelock_time", "wakelock_count", "wake_ups",
            "power", "power_percentage", "excessive_power_count"
    ).collect(Collectors.toCollection(HashSet::new));

    /**
     * Device-wide keys, each written with a null key id.
     */
    public static final Set<String> GLOBAL_METRIC_KEYS = Stream.of(
            // General timings
            "time_realtime_diff", "time_uptime_diff", "time_battery_up", "time_battery_realtime",
            // Screen State
            "time_screen_on", "time_screen_on_dark", "time_screen_on_dim", "time_screen_on_medium",
            "time_screen_on_light", "time_screen_on_bright",
            // Cellular State
            "time_phone_on", "time_phone_signal_scanning",
            // Wifi State
            "time_wifi_on", "time_wifi_running",
            // Bluetooth
            "time_bluetooth_on",
            // Cellular Data
            "time_data_connection", "time_no_data_connection",
            // Signal Strength Times
            "time_signal_none", "time_signal_poor", "time_signal_moderate",
            "time_signal_good", "time_signal_great"
    ).collect(Collectors.toCollection(HashSet::new));

    public BatteryStatsSnapshot(Context context, Date date) {
        super(context, date);
        permissionHelper = PermissionHelper.Factory.create(context);
        androidVersion = new AndroidVersion();
        try {
            // Binding may throw. The exception is reported and batteryStats stays null, which
            // sends collect down the usage-stats path.
            batteryStats = BatteryStatsProxyFactory.fromBindToService(context);
            if (batteryStats != null) {
                // The estimator gets the same stats type as the global calls in collect, so
                // per-app and device-wide figures both cover the span since the last charge.
                statsType = BatteryStatsType.STATS_SINCE_CHARGED;
                statsHelper = new BatteryUsageEstimator(context, batteryStats, statsType);
            }
        } catch (Exception e) {
            BugTracker.report("Failed to bind to battery stats service", e);
        }
        if (batteryStats == null && androidVersion.isGreaterThanOrEqualToLollipop()) {
            try {
                // The cast throws ClassCastException if create returns another provider type. The
                // catch below reports it and usageHelper stays null.
                usageHelper = (UsageStatsManagerProvider) UsageStatsProvider.create(context);
            } catch (Exception e) {
                BugTracker.report("Failed to create usage stats provider", e);
            }
        }
    }

    @Override
    public String getTimestampKey() {
        return "battery_stats_previous_timestamp";
    }

    @Override
    public void collect() {
        // Zero means no start time. It is recorded under the timestamp key only if it ends up
        // positive.
        long previous = 0;

        // Without battery stats, usage is measured from the start of the current UTC day
        if (batteryStats == null
                && permissionHelper.isUsagePermissionGranted()
                && androidVersion.isGreaterThanOrEqualToLollipop()) {
            // Example: a collect at 14:30 UTC sets previous to 00:00 UTC of that day, in epoch
            // milliseconds, whatever the device's own time zone.
            Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            start.set(Calendar.HOUR_OF_DAY, 0);
            start.set(Calendar.MINUTE, 0);
            start.set(Calendar.SECOND, 0);
            start.set(Calendar.MILLISECOND, 0);
            previous = start.getTimeInMillis();
        }

        // The value passed in is only a fallback. The returned value replaces previous and is used
        // both as the start of the usage query and as the recorded timestamp.
        previous = loadSettingsSince(previous);

        if (batteryStats == null) {
            // This failure entry is written on every collect without the service, even when usage
            // stats then supply data.
            recordEntry(SnapshotListener.FailureType.EXCEPTION, "BatteryStats", "N/A", "Failed to bind to BatteryStatsService");

            if (permissionHelper.isUsagePermissionGranted()
                    && androidVersion.isGreaterThanOrEqualToLollipop()
                    && usageHelper != null) {
                // Queries per-package usage from previous up to the snapshot date, both in epoch
                // milliseconds.
                Map<String, UsageSnapshot> statsMap =
                        usageHelper.queryUsageStatsByPackage(previous, date.getTime());

                for (Map.Entry<String, UsageSnapshot> entry : statsMap.entrySet()) {
                    String name = entry.getKey();
                    long timeInForeground = entry.getValue().totalForeground;
                    // Packages with zero foreground time are skipped, so only packages used in the
                    // range get a cpu_foreground_time entry, keyed by package name.
                    if (timeInForeground > 0L) {
                        recordKeyed("cpu_foreground_time", Long.toString(timeInForeground), name);
                    }
                }
            }
        } else {
            // per-app stats
            for (BatteryUser stats : (ArrayList<BatteryUser>) statsHelper.users) {
                // The app id is chosen in this order: the default package name; else the user's
                // name when the drain type is APP; else the drain type's enum name.
                final String appId;
                if (stats.getDefaultPackageName() != null) {
                    appId = stats.getDefaultPackageName();
                } else if (stats.getDrainType() == BatteryUser.DrainType.APP) {
                    appId = stats.getName();
                } else {
                    appId = stats.getDrainType().name();
                }

                // Users without a usable id are skipped entirely.
                if (StringUtils.isEmpty(appId)) {
                    continue;
                }

                // An exception ends the metrics for this user only. Deltas already applied for
                // that user stay, and the loop moves on to the next user.
                try {
                    applyLongDelta("cpu_time", stats.getCpuTime(), appId);
                    applyLongDelta("cpu_user_time", stats.getCpuUserTime(), appId);
                    applyLongDelta("cpu_system_time", stats.getCpuSystemTime(), appId);
                    applyLongDelta("cpu_foreground_time", stats.getCpuFgTime(), appId);

                    applyLongDelta("time_gps_on", stats.getGpsTime(), appId);

                    // Keys are Android sensor type constants. Types not listed in the switch are
                    // ignored.
                    if (stats.getSensorTime() != null) {
                        for (Map.Entry<Integer, Long> entry : stats.getSensorTime().entrySet()) {
                            switch (entry.getKey()) {
                                case Sensor.TYPE_ACCELEROMETER:
                                    applyLongDelta("time_sensor_accelerometer", entry.getValue(), appId);
                                    break;
                                case Sensor.TYPE_GYROSCOPE:
                                    applyLongDelta("time_sensor_gyroscope", entry.getValue(), appId);
                                    break;
                                case Sensor.TYPE_MAGNETIC_FIELD:
                                    applyLongDelta("time_sensor_magnetic_field", entry.getValue(), appId);
                                    break;
                                case Sensor.TYPE_PRESSURE:
                                    applyLongDelta("time_sensor_pressure", entry.getValue(), appId);
                                    break;
                                case Sensor.TYPE_PROXIMITY:
                                    applyLongDelta("time_sensor_proximity", entry.getValue(), appId);
                                    break;
                                case Sensor.TYPE_LIGHT:
                                    applyLongDelta("time_sensor_light", entry.getValue(), appId);
                                    break;
                                case Sensor.TYPE_RELATIVE_HUMIDITY:
                                    applyLongDelta("time_sensor_relative_humidity", entry.getValue(), appId);
                                    break;
                                case Sensor.TYPE_AMBIENT_TEMPERATURE:
                                    applyLongDelta("time_sensor_ambient_temperature", entry.getValue(), appId);
                                    break;
                                case Sensor.TYPE_ROTATION_VECTOR:
                                    applyLongDelta("time_sensor_rotation_vector", entry.getValue(), appId);
                                    break;
                                case Sensor.TYPE_LINEAR_ACCELERATION:
                                    applyLongDelta("time_sensor_linear_acceleration", entry.getValue(), appId);
                                    break;
                                case Sensor.TYPE_GRAVITY:
                                    applyLongDelta("time_sensor_gravity", entry.getValue(), appId);
                                    break;
                            }
                        }
                    }
                    applyLongDelta("time_wifi_running", stats.getWifiRunningTime(), appId);
                    applyLongDelta("time_wifi_scan", stats.getScanWifiLockTime(), appId);
                    applyLongDelta("time_wifi_locked", stats.getFullWifiLockTime(), appId);
                    applyLongDelta("time_wifi_multicast", stats.getWifiMulticastTime(), appId);

                    applyLongDelta("time_audio_on", stats.getAudioOnTime(), appId);
                    applyLongDelta("time_video_on", stats.getVideoOnTime(), appId);

                    applyLongDelta("wakelock_time", stats.getWakeLockTime(), appId);
                    applyLongDelta("wakelock_count", stats.getWakeLockCount(), appId);

                    applyLongDelta("wake_ups", stats.getStarts(), appId);

                    double appPower = applyDoubleDelta("power", stats.getPower(), appId, true);
                    double totalPower = applyDoubleDelta("power_total", stats.getTotalPower(), appId, false);
                    // Example: deltas of 12.5 for the app and 250 in total record a
                    // power_percentage of 0.05, a fraction rather than a percentage. Nothing is
                    // recorded unless both deltas are positive.
                    if (appPower > 0 && totalPower > 0) {
                        recordKeyed("power_percentage", String.valueOf(appPower / totalPower), appId);
                    }

                    applyLongDelta("excessive_power_count", stats.getExcessivePowerCounts(), appId);

                } catch (Exception e) {
                    BugTracker.report("Failed to create app metric:", e);
                }
            }

            // service stats
            BatteryStatsProxy stats = batteryStats;
            BatteryStatsType type = statsType;

            try {
                // SystemClock returns milliseconds, so multiplying by 1000 gives microseconds;
                // 5,000 ms becomes 5,000,000. The battery realtime and uptime computed from these
                // values are passed to every timing call below.
                long elapsedRealTime = SystemClock.elapsedRealtime() * 1000;
                long uptime = SystemClock.uptimeMillis() * 1000;
                long batteryRealTime = stats.computeBatteryRealtime(elapsedRealTime, type);
                long batteryUptime = stats.computeBatteryUptime(uptime, type);

                // Device-wide metrics pass a null key id. The raw clock readings go through
                // applyLongDelta just like the stats timings.
                applyLongDelta("time_realtime_diff", elapsedRealTime, null);
                applyLongDelta("time_uptime_diff", uptime, null);
                applyLongDelta("time_battery_up", batteryUptime, null);
                applyLongDelta("time_battery_realtime", batteryRealTime, null);

                applyLongDelta("time_screen_on", stats.getScreenOnTime(batteryRealTime, type), null);

                // Screen brightness bins: dark, dim, medium, light, bright
                applyLongDelta("time_screen_on_dark", stats.getScreenBrightnessTime(
                        0,
                        batteryRealTime, type), null);

                applyLongDelta("time_screen_on_dim", stats.getScreenBrightnessTime(
                        1,
                        batteryRealTime, type), null);

                applyLongDelta("time_screen_on_medium", stats.getScreenBrightnessTime(
                        2,
                        batteryRealTime, type), null);

                applyLongDelta("time_screen_on_light", stats.getScreenBrightnessTime(
                        3,
                        batteryRealTime, type), null);

                applyLongDelta("time_screen_on_bright", stats.getScreenBrightnessTime(
                        4,
                        batteryRealTime, type), null);

                applyLongDelta("time_phone_on", stats.getPhoneOnTime(batteryRealTime, type), null);

                applyLongDelta("time_phone_signal_scanning", stats.getPhoneSignalScanningTime(batteryRealTime, type), null);

                applyLongDelta("time_wifi_on", stats.getWifiOnTime(batteryRealTime, type), null);

                applyLongDelta("time_wifi_running", stats.getGlobalWifiRunningTime(batteryRealTime, type), null);

                applyLongDelta("time_bluetooth_on", stats.getBluetoothOnTime(batteryRealTime, type), null);

                applyLongDelta("time_data_connection",
                        stats.getPhoneDataConnectionTime(batteryRealTime, type), null);

                // The overload that takes TelephonyManager.NETWORK_TYPE_UNKNOWN is recorded as
                // time without a data connection. The call above, which takes no network type, is
                // recorded as time with one.
                applyLongDelta("time_no_data_connection",
                        stats.getPhoneDataConnectionTime(TelephonyManager.NETWORK_TYPE_UNKNOWN,
                                batteryRealTime, type), null);

                // Signal strength bins: none, poor, moderate, good, great
                applyLongDelta("time_signal_none",
                        stats.getPhoneSignalStrengthTime(
                                0,
                                batteryRealTime, type), null);

                applyLongDelta("time_signal_poor",
                        stats.getPhoneSignalStrengthTime(
                                1,
                                batteryRealTime, type), null);

                applyLongDelta("time_signal_moderate",
                        stats.getPhoneSignalStrengthTime(
                                2,
                                batteryRealTime, type), null);

                applyLongDelta("time_signal_good",
                        stats.getPhoneSignalStrengthTime(
                                3,
                                batteryRealTime, type), null);

                applyLongDelta("time_signal_great",
                        stats.getPhoneSignalStrengthTime(
                                4,
                                batteryRealTime, type), null);
            } catch (Exception e) {
                // One exception here stops every later global metric for this collect, but metrics
                // applied before it remain.
                BugTracker.report("Unable to create global battery metrics", e);
            }
        }

        // Runs after both paths, once all metrics are applied.
        if (previous > 0) {
            recordKeyed(getTimestampKey(), Long.toString(previous), null);
        }
        // Sits outside both branches, so it follows every path through collect.
        clearSettingsAndSave();
    }

    /**
     * Returns the device-wide key set; getDiagnosticKeys below returns the per-app set.
     */
    @Override
    public Set<String> getExtraKeys() {
        return GLOBAL_METRIC_KEYS;
    }

    @Override
    public Set<String> getDiagnosticKeys() {
        return APP_METRIC_KEYS;
    }
}
