/*
 * Reports the device power profile's average draw figures and the rated power of default sensors.
 * Named profile entries go through addPowerValue and the throttle-gated recordKeyed. Per-cluster
 * CPU speed figures, recorded only when detailed is set, and sensor figures go through putValue.
 * The profile proxy and the sensor manager are each wrapped in Maybe, and each section runs only
 * when its Maybe holds a value. detailed also selects the throttle, so a detailed snapshot is
 * never throttled.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.garnenex.common.util.Maybe;
import com.garvimex.diagnostic.data.DiagnosticDataFactory;
import com.garvimex.diagnostic.data.dao.SettingDao;
import com.garvimex.diagnostic.data.proxy.PowerProfileProxy;
import com.garvimex.diagnostic.data.proxy.PowerProfileProxyFactory;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class PowerSnapshot extends ThrottledSnapshot {
    /**
     * Empty when no proxy or sensor manager is held, and collect then skips the matching section.
     */
    public Maybe<PowerProfileProxy> powerProfile;
    public Maybe<SensorManager> sensorManager;
    /**
     * Turns on the per-cluster CPU speed output and, through Throttle.create, turns off the
     * twelve-hour throttle.
     */
    public boolean detailed;

    /**
     * Builds the DAO, the power profile proxy and the sensor manager from the context; the proxy
     * comes from the factory's no-throw creator.
     */
    public PowerSnapshot(Context context, Date date, boolean detailed) {
        this(context, date, DiagnosticDataFactory.create().createSettingDao(),
                PowerProfileProxyFactory.createNoThrow(context),
                (SensorManager) context.getSystemService(Context.SENSOR_SERVICE),
                detailed);
    }

    /**
     * Throttle id 5 with detailed false gives an IntervalThrottle under the "power_profile" key
     * with a twelve-hour interval; with detailed true, Throttle.create returns AlwaysAllow.
     */
    public PowerSnapshot(Context context, Date date, SettingDao dao, PowerProfileProxy powerProfile, SensorManager sensorManager, boolean detailed) {
        // 5: "power_profile" throttle
        super(context, date, dao, Throttle.create(context, 5, detailed));
        this.powerProfile = Maybe.just(powerProfile);
        this.sensorManager = Maybe.just(sensorManager);
        this.detailed = detailed;
    }

    @Override
    public final void collect() {
        /*
         * Average power values from the power profile.
         */
        if (powerProfile.hasValue()) {
            addPowerValue("power_none", "none");
            addPowerValue("power_cpu_idle", "cpu.idle");
            addPowerValue("power_cpu_awake", "cpu.awake");
            addPowerValue("power_cpu_active", "cpu.active");
            addPowerValue("power_wifi_scan", "wifi.scan");
            addPowerValue("power_wifi_on", "wifi.on");
            addPowerValue("power_wifi_active", "wifi.active");
            addPowerValue("power_gps_on", "gps.on");
            addPowerValue("power_bluetooth_on", "bluetooth.on");
            addPowerValue("power_bluetooth_active", "bluetooth.active");
            addPowerValue("power_bluetooth_at_cmd", "bluetooth.at");
            addPowerValue("power_screen_on", "screen.on");
            addPowerValue("power_radio_on", "radio.on");
            addPowerValue("power_radio_scanning", "radio.scanning");
            addPowerValue("power_radio_active", "radio.active");
            addPowerValue("power_screen_full", "screen.full");
            addPowerValue("power_audio", "dsp.audio");
            addPowerValue("power_video", "dsp.video");
            // Battery capacity is read through the same average-power lookup as the draw figures.
            addPowerValue("power_battery_capacity", "battery.capacity");
            if (detailed) {
                // maxSpeedSteps is the sum of the steps over all clusters, not the largest count:
                // clusters with 4 and 6 steps give 10.
                int numClusters = powerProfile.getValue().getNumCpuClusters();
                int[] numSpeedsPerCluster = new int[numClusters];
                int maxSpeedSteps = 0;
                for (int i = 0; i < numClusters; i++) {
                    numSpeedsPerCluster[i] = powerProfile.getValue().getNumSpeedSteps(i);
                    maxSpeedSteps += numSpeedsPerCluster[i];
                }
                putValue("power_cpu_speed_steps", Integer.toString(maxSpeedSteps));
                // Keys put the step first, then the cluster: cluster 1, step 2 gives
                // "power_cpu_speed_2_1". With more than one cluster the speed value reads each
                // cluster's own speeds entry ("cpu.speeds.clusterN", "cpu.core_speeds.clusterN"
                // from Pie on); a single cluster reads "cpu.speeds".
                for (int i = 0; i < numClusters; i++) {
                    String speedKey = numClusters > 1 ? (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
                            ? "cpu.core_speeds.cluster" : "cpu.speeds.cluster") + i : "cpu.speeds";
                    for (int p = 0; p < numSpeedsPerCluster[i]; p++) {
                        // Two figures per step: the profile's speed entry at index p, and the
                        // proxy's per-cluster CPU average for cluster i at step p.
                        putValue("power_cpu_speed_" + p + "_" + i, Double.toString(powerProfile.getValue().getAveragePower(speedKey, p)));
                        putValue("power_cpu_active_" + p + "_" + i, Double.toString(powerProfile.getValue().getAveragePowerForCpu(i, p)));
                    }
                }
            }
        }

        /*
         * Power draw of the default sensors.
         */
        if (sensorManager.hasValue()) {
            // Each listed sensor is replaced by the default sensor of its type when one exists.
            // The HashSet then keeps one entry per distinct sensor, so several sensors of a type
            // that has a default collapse to that default.
            List<Sensor> sensors = sensorManager.getValue().getSensorList(Sensor.TYPE_ALL);
            HashSet<Sensor> power = new HashSet<>();
            for (Iterator<Sensor> iterator = sensors.iterator(); iterator.hasNext();) {
                Sensor fromAll = iterator.next();
                Sensor defaultSensor = sensorManager.getValue().getDefaultSensor(fromAll.getType());
                if (defaultSensor != null) {
                    power.add(defaultSensor);
                } else {
                    // A type without a default keeps every listed sensor of that type, and those
                    // sensors share one key below.
                    power.add(fromAll);
                }
            }
            for (Iterator<Sensor> iterator = power.iterator(); iterator.hasNext();) {
                Sensor sensor = iterator.next();
                String sensorKey = null;
                switch (sensor.getType()) {
                    case Sensor.TYPE_ACCELEROMETER:
                        sensorKey = "power_sensor_accelerometer";
                        break;
                    case Sensor.TYPE_AMBIENT_TEMPERATURE:
                    // Both temperature types map to the same key.
                    case Sensor.TYPE_TEMPERATURE:
                        sensorKey = "power_sensor_ambient_temperature";
                        break;
                    case Sensor.TYPE_GRAVITY:
                        sensorKey = "power_sensor_gravity";
                        break;
                    case Sensor.TYPE_GYROSCOPE:
                        sensorKey = "power_sensor_gyroscope";
                        break;
                    case Sensor.TYPE_LIGHT:
                        sensorKey = "power_sensor_light";
                        break;
                    case Sensor.TYPE_LINEAR_ACCELERATION:
                        sensorKey = "power_sensor_linear_acceleration";
                        break;
                    case Sensor.TYPE_MAGNETIC_FIELD:
                        sensorKey = "power_sensor_magnetic_field";
                        break;
                    case Sensor.TYPE_PRESSURE:
                        sensorKey = "power_sensor_pressure";
                        break;
                    case Sensor.TYPE_PROXIMITY:
                        sensorKey = "power_sensor_proximity";
                        break;
                    case Sensor.TYPE_RELATIVE_HUMIDITY:
                        sensorKey = "power_sensor_relative_humidity";
                        break;
                    case Sensor.TYPE_ROTATION_VECTOR:
                        sensorKey = "power_sensor_rotation_vector";
                        break;
                }
                // Types not listed in the switch leave sensorKey null and are not recorded.
                if (sensorKey != null) {
                    putValue(sensorKey, Double.toString(sensor.getPower()));
                }
            }
        }
    }

    /**
     * Calls getValue without checking the Maybe, so it must only be called where a profile is
     * already confirmed, as in collect. Through recordKeyed each value is also saved to the DAO
     * even when the throttle blocks reporting.
     */
    public final void addPowerValue(String key, String averagePowerValue) {
        recordKeyed(key, Double.toString(powerProfile.getValue().getAveragePower(averagePowerValue)), null);
    }
}
