/*
 * Gathers battery and app-usage metrics into keyed records, one set per app or drain source and
 * one global set. The constructor binds to the battery stats service and builds its helpers only
 * when that bind yields a proxy. collect() then takes one of two per-app paths. When usage-stats
 * permission is granted on Lollipop or later, it records only each package's foreground time since
 * UTC midnight. Otherwise it records detailed per-user figures from the battery estimator and
 * running-service data. Both paths end with the global device metrics, and every number goes
 * through the addMetric overloads, which drop values that are not positive.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Sensor;
import android.os.SystemClock;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.appinventory.data.AppDatabaseHelper;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.garvimex.base.data.DaoFactory;
import com.garvimex.base.data.storage.ClientFeatureDao2;
import com.garvimex.base.helper.AndroidVersion;
import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.diagnostic.data.helper.BatteryUsageEstimator;
import com.garvimex.diagnostic.data.proxy.BatteryStatsProxy;
import com.garvimex.diagnostic.data.proxy.BatteryStatsProxyFactory;
import com.garvimex.diagnostic.data.proxy.BatteryStatsType;
import com.garvimex.diagnostic.data.proxy.BatteryUser;
import com.garvimex.diagnostic.data.proxy.TimerProxy;
import com.garvimex.diagnostic.data.usage.AppUsage2;
import com.garvimex.diagnostic.data.usage.UsageStatsProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public final class BatteryStatsSnapshot2 extends SnapshotTask {

  /**
   * A null here after construction means the other helpers were never built, so collect() must
   * check it before touching them.
   */
  private BatteryStatsProxy batteryStatsProxy;
  private ClientFeatureDao2 featureFlags;
  private AndroidAppDao appInventory;
  /**
   * Fixed to the since-charged period and passed to both the estimator and the global queries, so
   * per-app and global figures cover the same span.
   */
  private BatteryStatsType statsType;
  /**
   * Built on the same proxy and stats type; collect() iterates its users list on the fallback
   * path.
   */
  private BatteryUsageEstimator batteryUserCollector;
  private PermissionHelper permissionHelper;
  private AndroidVersion androidVersion;
  private UsageStatsProvider appUsageTracker;

  /**
   * The helpers are created only after a non-null proxy is obtained; on any other outcome they
   * stay null.
   */
  public BatteryStatsSnapshot2(Context context, Date date) {
    super(context, date);
    try {
      batteryStatsProxy = BatteryStatsProxyFactory.fromBindToService(context);
      if (batteryStatsProxy != null) {
        featureFlags = DaoFactory.clientFeatureDao();
        appInventory = AppDatabaseHelper.createAndroidAppStore();
        statsType = BatteryStatsType.STATS_SINCE_CHARGED;
        batteryUserCollector = new BatteryUsageEstimator(context, this.batteryStatsProxy, statsType);
        permissionHelper = PermissionHelper.Factory.create(context);
        androidVersion = new AndroidVersion();
        appUsageTracker = UsageStatsProvider.create(context, androidVersion);
      }
    } catch (Exception e) {
      // Nulls the proxy even if the bind half-succeeded, which disables collect() entirely, so no
      // caller reaches a helper that may be null.
      BugTracker.report("Failed to bind to battery stats service", e);
      batteryStatsProxy = null;
    }
  }

  @Override
  public void collect() {
    // Collection requires the feature flag, a bound proxy and at least one AndroidApp row in the
    // local database; if any fails, nothing is recorded, not even global metrics.
    if (ClientFeatureDao2.isEnabled("battery_stats_monitoring")
        && batteryStatsProxy != null
        && (com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(AndroidApp.class).count() > 0L)) {
      // Both conditions must hold to use usage stats; otherwise the battery-estimator path runs
      // instead.
      if (permissionHelper.isUsagePermissionGranted()
          && androidVersion.isGreaterThanOrEqualToLollipop()) {
        // Keys found in this map are replaced by their mapped value; keys not found are used as
        // they are.
        Map<String, String> iphashList = AndroidAppDao.getPackageConfidenceHashes();
        // Taken from the current clock in UTC and then cut back to 00:00:00.000, so at 14:30 UTC
        // the window starts at 00:00 UTC of that same day.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The window ends at the snapshot's date rather than at the current time.
        Map<String, AppUsage2> usageStatsList
            = appUsageTracker.queryUsageStats(calendar.getTimeInMillis(), date.getTime());
        for (Map.Entry<String, AppUsage2> usageStatsMap : usageStatsList.entrySet()) {
          String packageName = iphashList.get(usageStatsMap.getKey());
          if (packageName == null) {
            packageName = usageStatsMap.getKey();
          }
          // This is the only per-app metric recorded on this path; all the CPU, sensor, wifi and
          // wakelock figures below come from the fallback path.
          addMetric("cpu_foreground_time", usageStatsMap.getValue().totalTimeInForeground,
              packageName);
        }
      } else {

        // Collect per-app metrics:
        Map<String, String> iphashList = AndroidAppDao.getPackageConfidenceHashes();

        ActivityManager activityManager
            = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Fetched once before the loop, and each battery user is later matched against this list
        // by uid.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos
            = activityManager.getRunningServices(Integer.MAX_VALUE);

        for (BatteryUser batteryUser : batteryUserCollector.users) {
          // The name is resolved in this order: the mapped hash entry, then the default package
          // name, then the user's name for APP drains, then the drain-type enum name for any other
          // kind of drain.
          String packageName = iphashList.get(batteryUser.getDefaultPackageName());
          if (packageName == null) {
            if (batteryUser.getDefaultPackageName() != null) {
              packageName = batteryUser.getDefaultPackageName();
            } else {
              if (batteryUser.getDrainType() == BatteryUser.DrainType.APP) {
                packageName = batteryUser.getName();
              } else {
                packageName = batteryUser.getDrainType().name();
              }
            }
          }

          // Users whose name resolves to null or empty are skipped, so no metric gets an empty
          // subkey.
          if (StringUtils.isEmpty(packageName)) {
            continue;
          }

          // Each user is wrapped on its own, so a failure while reading one user is reported and
          // the loop goes on to the next.
          try {

            addMetric("cpu_time", batteryUser.getCpuTime(), packageName);
            addMetric("cpu_user_time", batteryUser.getCpuUserTime(), packageName);
            addMetric("cpu_system_time", batteryUser.getCpuSystemTime(), packageName);
            addMetric("cpu_foreground_time", batteryUser.getCpuFgTime(), packageName);

            // The metric name puts the inner index first: the value at [1][2] is recorded as
            // cpu_time_speed_step_2_1.
            long[][] stepBreakdown = batteryUser.getCpuSpeedStepTimes();
            if (stepBreakdown != null) {
              for (int j = 0; j < stepBreakdown.length; ++j) {
                for (int k = 0; k < stepBreakdown[j].length; ++k) {
                  addMetric(
                      "cpu_time_speed_step_" + k + "_" + j,
                      batteryUser.getCpuSpeedStepTimes()[j][k],
                      packageName
                  );
                }
              }
            }

            addMetric("time_gps_on", batteryUser.getGpsTime(), packageName);
            // Each sensor-type key that matches a case is mapped to a metric name.
            if (batteryUser.getSensorTime() != null) {
              for (Map.Entry<Integer, Long> entry : batteryUser.getSensorTime().entrySet()) {
                String metricName = null;
                switch (entry.getKey()) {
                  case Sensor.TYPE_PROXIMITY:
                    metricName = "time_sensor_proximity";
                    break;
                  case Sensor.TYPE_AMBIENT_TEMPERATURE:
                  // The literal 7 shares a branch with ambient temperature, so both report under
                  // one metric name.
                  case 7: /* TYPE_TEMPERATURE */
                    metricName = "time_sensor_ambient_temperature";
                    break;
                  case Sensor.TYPE_ACCELEROMETER:
                    metricName = "time_sensor_accelerometer";
                    break;
                  case Sensor.TYPE_GYROSCOPE:
                    metricName = "time_sensor_gyroscope";
                    break;
                  case Sensor.TYPE_MAGNETIC_FIELD:
                    metricName = "time_sensor_magnetic_field";
                    break;
                  case Sensor.TYPE_PRESSURE:
                    metricName = "time_sensor_pressure";
                    break;
                  case Sensor.TYPE_LIGHT:
                    metricName = "time_sensor_light";
                    break;
                  case Sensor.TYPE_GRAVITY:
                    metricName = "time_sensor_gravity";
                    break;
                  case Sensor.TYPE_ROTATION_VECTOR:
                    metricName = "time_sensor_rotation_vector";
                    break;
                  case Sensor.TYPE_LINEAR_ACCELERATION:
                    metricName = "time_sensor_linear_acceleration";
                    break;
                  case Sensor.TYPE_RELATIVE_HUMIDITY:
                    metricName = "time_sensor_relative_humidity";
                    break;
                }
                // Sensor types with no matching case leave the name null and are not recorded.
                if (metricName != null) {
                  addMetric(metricName, entry.getValue(), packageName);
                }
              }
            }

            addMetric("time_wifi_running", batteryUser.getWifiRunningTime(), packageName);
            addMetric("time_wifi_scan", batteryUser.getScanWifiLockTime(), packageName);
            addMetric("time_wifi_locked", batteryUser.getFullWifiLockTime(), packageName);
            addMetric("time_wifi_multicast", batteryUser.getWifiMulticastTime(), packageName);

            addMetric("time_audio_on", batteryUser.getAudioOnTime(), packageName);
            addMetric("time_video_on", batteryUser.getVideoOnTime(), packageName);
            addMetric("wakelock_time", batteryUser.getWakeLockTime(), packageName);

            HashMap<String, Long> wakelockTime = batteryUser.getWakelockTimes();
            if (wakelockTime != null && wakelockTime.size() > 0) {
              // This is recorded as the map's string form, such as {name=123}, and it calls
              // recordKeyed directly, so the positive-value filter does not apply.
              recordKeyed("wakelock_detail_time", String.valueOf(wakelockTime), packageName);
            }

            addMetric("wakelock_count", batteryUser.getWakeLockCount(), packageName);
            addMetric("wake_ups", batteryUser.getStarts(), packageName);
            // The power value is converted to double, so the double overload records it in
            // Double.toString form.
            addMetric("power", batteryUser.getPower().doubleValue(), packageName);
            addMetric("power_percentage", batteryUser.getPercent(), packageName);
            addMetric("excessive_power_count", batteryUser.getExcessivePowerCounts(), packageName);

            int crashCount = 0;
            int clientCount = 0;
            boolean isForeground = false;
            // Sums crash and client counts over every running service with the same uid and ORs
            // their foreground flags; two matching services with crash counts 1 and 2 give 3.
            if (runningServiceInfos != null && runningServiceInfos.size() > 0) {
              for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos) {
                if (runningServiceInfo.uid == batteryUser.getUid()) {
                  crashCount += runningServiceInfo.crashCount;
                  clientCount += runningServiceInfo.clientCount;
                  isForeground = isForeground | runningServiceInfo.foreground;
                }
              }
            }

            addMetric("service_crash_count", crashCount, packageName);
            addMetric("service_client_count", clientCount, packageName);
            // Only a true foreground flag is recorded, so a missing entry means no matching
            // foreground service.
            if (isForeground) {
              recordKeyed("service_foreground", String.valueOf(isForeground), packageName);
            }
          } catch (Exception e) {
            BugTracker.report("Failed to create app metric:", e);
          }
        }
      }

      // Runs on both per-app paths inside its own try, so a failure here loses only the global
      // metrics and keeps the per-app ones already recorded.
      try {
        addMetricsGlobal(batteryStatsProxy, statsType);
      } catch (Exception e) {
        BugTracker.report("Unable to create global battery metrics", e);
      }
    }
  }

  /**
   * Records device-wide timers with a null subkey, then records kernel wakelocks keyed by name.
   * Each time-based query is derived from the battery realtime computed first.
   */
  private void addMetricsGlobal(BatteryStatsProxy batteryStatsProxy,
      BatteryStatsType batteryStatsType) throws ClassNotFoundException {
    // Both clocks are multiplied by 1000 to turn milliseconds into microseconds before they reach
    // the proxy; 5,000 ms becomes 5,000,000.
    long realtime = SystemClock.elapsedRealtime() * 1000;
    long uptime = SystemClock.uptimeMillis() * 1000;
    long batteryRealtime =
        batteryStatsProxy.computeBatteryRealtime(realtime,
            batteryStatsType);
    long batteryUptime =
        batteryStatsProxy.computeBatteryUptime(uptime,
            batteryStatsType);

    // The null subkey marks these as device-wide rather than per app.
    addMetric("time_realtime", realtime, null);
    addMetric("time_uptime", uptime, null);
    addMetric("time_battery_up", batteryUptime, null);
    addMetric("time_battery_realtime", batteryRealtime, null);
    addMetric("time_screen_on", batteryStatsProxy
        .getScreenOnTime(batteryRealtime, batteryStatsType), null);
    // Screen brightness bins from 0 (dark) to 4 (bright):
    addMetric("time_screen_on_dark", batteryStatsProxy
        .getScreenBrightnessTime(0, batteryRealtime,
            batteryStatsType), null);
    addMetric("time_screen_on_dim", batteryStatsProxy
        .getScreenBrightnessTime(1, batteryRealtime,
            batteryStatsType), null);
    addMetric("time_screen_on_medium", batteryStatsProxy
        .getScreenBrightnessTime(2, batteryRealtime,
            batteryStatsType), null);
    addMetric("time_screen_on_light", batteryStatsProxy
        .getScreenBrightnessTime(3, batteryRealtime,
            batteryStatsType), null);
    addMetric("time_screen_on_bright", batteryStatsProxy
        .getScreenBrightnessTime(4, batteryRealtime,
            batteryStatsType), null);
    addMetric("time_phone_on", batteryStatsProxy
        .getPhoneOnTime(batteryRealtime, batteryStatsType), null);
    addMetric("time_phone_signal_scanning", batteryStatsProxy
        .getPhoneSignalScanningTime(batteryRealtime, batteryStatsType), null);
    addMetric("time_wifi_on", batteryStatsProxy
        .getWifiOnTime(batteryRealtime, batteryStatsType), null);
    addMetric("time_wifi_running", batteryStatsProxy
        .getGlobalWifiRunningTime(batteryRealtime, batteryStatsType), null);
    addMetric("time_bluetooth_on", batteryStatsProxy
        .getBluetoothOnTime(batteryRealtime, batteryStatsType), null);
    addMetric("time_data_connection", batteryStatsProxy
        .getPhoneDataConnectionTime(batteryRealtime, batteryStatsType), null);
    // This overload is passed bin 0 explicitly, while the time_data_connection query above uses
    // the overload without a bin.
    addMetric("time_no_data_connection", batteryStatsProxy
        .getPhoneDataConnectionTime(0, batteryRealtime,
            batteryStatsType), null);
    // Signal strength bins from 0 (none) to 4 (great):
    addMetric("time_signal_none", batteryStatsProxy
            .getPhoneSignalStrengthTime(
                0, batteryRealtime, batteryStatsType),
        null);
    addMetric("time_signal_poor", batteryStatsProxy
            .getPhoneSignalStrengthTime(1, batteryRealtime,
                batteryStatsType),
        null);
    addMetric("time_signal_moderate", batteryStatsProxy
            .getPhoneSignalStrengthTime(2, batteryRealtime,
                batteryStatsType),
        null);
    addMetric("time_signal_good", batteryStatsProxy
            .getPhoneSignalStrengthTime(3, batteryRealtime,
                batteryStatsType),
        null);
    addMetric("time_signal_great", batteryStatsProxy
            .getPhoneSignalStrengthTime(4, batteryRealtime,
                batteryStatsType),
        null);

    // Get Kernel Wakelock data from BatteryStatsService + Timer.class:
    Map<String, ? extends Object> kernelWakeLocks = batteryStatsProxy.getKernelWakelockStats();
    // Reads the timer objects the service returns, which are handled only as Object here.
    TimerProxy batteryStatsTimer = new TimerProxy(context);
    // Iterate wakelocks reported from service:
    for (Map.Entry<String, ?> entry : kernelWakeLocks.entrySet()) {
      // A wakelock is kept only when it passes both the absolute and the relative threshold. With
      // one hour of battery realtime (3,600,000,000 µs), a 20 s lock gives a ratio of about 0.0056
      // and is recorded, while a 10 s lock gives about 0.0028 and is dropped.
      String wakelockName = entry.getKey();
      Object wakelockTimer = entry.getValue();
      // Get locked time:
      long totalLockedTime =
          batteryStatsTimer.getTotalTimeLocked(wakelockTimer, batteryRealtime,
              batteryStatsType);
      // Anything over 1 second:
      if (totalLockedTime > 1000000) {
        // More than 0.5% of battery realtime:
        if ((double) totalLockedTime / batteryRealtime > 0.005f) {
          // Cleanup wakelock name:
          wakelockName = wakelockName.replace("\"", "");
          // Add metrics:
          addMetric("time_kernel_wakelock", totalLockedTime, wakelockName);
          // The lock count is recorded under the same cleaned name, and only for wakelocks whose
          // time was also recorded.
          addMetric("kernel_wakelock_count",
              batteryStatsTimer.getCountLocked(wakelockTimer, batteryStatsType), wakelockName);
        }
      }
    }
  }

  /**
   * All three overloads record a value only when it is strictly positive, so 0 and negative values
   * leave no entry. A value of 1500 is stored as the string "1500".
   */
  private void addMetric(String key, long value, String subKey) {
    if (value > 0) {
      recordKeyed(key, Long.toString(value), subKey);
    }
  }

  private void addMetric(String key, double value, String subKey) {
    if (value > 0) {
      recordKeyed(key, Double.toString(value), subKey);
    }
  }

  private void addMetric(String key, int value, String subKey) {
    if (value > 0) {
      recordKeyed(key, String.valueOf(value), subKey);
    }
  }
}
