/*
 * Copies device power figures into the diagnostic settings store, but only while the
 * "diagnostic.support" feature is enabled. update stamps the time, then writePowerProfile reads
 * named average power values and per-cluster CPU speed steps from the framework power profile, if
 * one could be created. It finishes by recording the rated power of the device's sensors. Every
 * value is saved as a string under a fixed key, with the timestamp of the latest update call.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.diagnostic.data.dao.SettingDao;
import com.garnenex.diagnostic.data.DiagnosticDatabase;
import com.garnenex.diagnostic.data.proxy.PowerProfile;
import com.garnenex.diagnostic.data.proxy.PowerProfileFactory;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PowerProfileCollector {

	private final Context context;
	private final SensorManager sensorManager;
	private final ClientFeatureDao featureDao;

	/**
	 * Starts at construction time and is replaced by each enabled update; it is saved with every
	 * value.
	 */
	private Date lastUpdate;
	private PowerProfile powerProfile;
	private SettingDao statsWriter;

	private static PowerProfileCollector instance;

	/**
	 * Lazily creates the single instance; only the first caller's context is kept, and later
	 * context arguments are ignored.
	 */
	public static PowerProfileCollector getInstance(Context context) {
		if (instance == null) {
			instance = new PowerProfileCollector(context);
		}
		return instance;
	}

	private PowerProfileCollector(Context context) {
		this.context = context;
		this.lastUpdate = new Date( System.currentTimeMillis() );
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		// load frameworks power profile if available
		try {
			// If the factory throws, powerProfile stays null and only sensor power is written
			// later.
			powerProfile = PowerProfileFactory.create(context);
		} catch (Exception e) {
			ErrorReporter2.getInstance().logError("Failed to create PowerProfileProxy", e);
		}

		statsWriter = DiagnosticDatabase.forContext(context).getDiagnosticDao();
		featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
	}


	/**
	 * Does nothing while the feature is disabled; otherwise now becomes the timestamp for every
	 * value saved during this pass.
	 */
	public void update(Date now)
	{

		// support data collectors
		if( featureDao.isEnabled("diagnostic.support")) {

			this.lastUpdate = now;

			// write power statistics
			writePowerProfile();
		}
	}


	private void writePowerProfile() {

		if( powerProfile != null ) {
			writePowerValue("power_none", "none");

			// CPU states
			writePowerValue("power_cpu_idle", "cpu.idle");
			writePowerValue("power_cpu_awake", "cpu.awake");
			writePowerValue("power_cpu_active", "cpu.active");

			// Wifi states
			writePowerValue("power_wifi_scan", "wifi.scan");
			writePowerValue("power_wifi_on", "wifi.on");
			writePowerValue("power_wifi_active", "wifi.active");

			writePowerValue("power_gps_on", "gps.on");

			writePowerValue("power_bluetooth_on", "bluetooth.on");
			writePowerValue("power_bluetooth_active", "bluetooth.active");
			writePowerValue("power_bluetooth_at_cmd", "bluetooth.at");

			writePowerValue("power_screen_on", "screen.on");
			writePowerValue("power_radio_on", "radio.on");
			writePowerValue("power_radio_scanning", "radio.scanning");
			writePowerValue("power_radio_active", "radio.active");
			writePowerValue("power_screen_full", "screen.full");

			writePowerValue("power_audio", "dsp.audio");
			writePowerValue("power_video", "dsp.video");

			writePowerValue("power_battery_capacity", "battery.capacity");

			// cpu speeds
			int cpuClusters = powerProfile.getCpuClusterCount();
			int[] cpuSpeedSteps = new int[cpuClusters];
			int speedStepsTotal = 0;
			// Sums the speed steps of all clusters; for example, 4 steps on cluster 0 and 6 on
			// cluster 1 give a total of 10.
			for(int i=0; i < cpuClusters; i++) {
				cpuSpeedSteps[i] = powerProfile.getSpeedStepCount(i);
				speedStepsTotal += cpuSpeedSteps[i];
			}

			// write the total speed steps
			statsWriter.saveSetting(context, "power_cpu_speed_steps", Integer.toString(speedStepsTotal), null, lastUpdate);

			// write power levels for each CPU step
			for(int i=0; i < cpuClusters; i++) {
				// Keys put the step before the cluster, so step 2 of cluster 1 is
				// power_cpu_speed_2_1. With several clusters the profile key is a prefix plus the
				// cluster index, such as cpu.core_speeds.cluster1 from API level P on; a single
				// cluster reads cpu.speeds. These reads are not inside a try block, so an
				// exception here leaves update.
				for (int j = 0; j < cpuSpeedSteps[i]; j++) {
					// Get the CPU speed for this step
					double cpuSpeed = powerProfile.getAveragePowerLevel(cpuClusters > 1 ? (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
							? "cpu.core_speeds.cluster" : "cpu.speeds.cluster") + i : "cpu.speeds", j);

					statsWriter.saveSetting(context, "power_cpu_speed_" + j + "_" + i, Double.toString(cpuSpeed), null, lastUpdate);
					// get the CPU active power for this step
					double cpuActive = powerProfile.getCpuActivePower(i, j);
					statsWriter.saveSetting(context, "power_cpu_active_" + j + "_" + i, Double.toString(cpuActive), null, lastUpdate);
				}
			}
		}

		// Get power use from system sensors
		writeSensorPower();
	}

	private void writeSensorPower( ) {
		// With no sensor service, no sensor power is written.
		if( sensorManager != null ) {
			for (Sensor sensor : getSensors()) {
				String key = getSensorKey(sensor);
				// Sensor types with no key in getSensorKey are skipped.
				if (key != null ) {
					double sensorPower = sensor.getPower();
					statsWriter.saveSetting(context, key, Double.toString(sensorPower), null, lastUpdate);
				}
			}
		}
	}

	/**
	 * Puts the default sensor of a type in place of each listed sensor when a default exists, so
	 * several sensors of one type collapse to a single set entry; types without a default keep
	 * every listed sensor.
	 */
	private Set<Sensor> getSensors() {
		List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);
		Set<Sensor> sensors = new HashSet<Sensor>();
		for( Sensor sensor : sensorList ) {
			Sensor defaultSensor = sensorManager.getDefaultSensor(sensor.getType());
			if( defaultSensor != null ) {
				sensors.add(defaultSensor);
			} else {
				sensors.add(sensor);
			}
		}
		return sensors;
	}

	private String getSensorKey( Sensor sensor ) {
		String key = null;
		switch (sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				key = "power_sensor_accelerometer";
				break;
			case Sensor.TYPE_AMBIENT_TEMPERATURE:
				key = "power_sensor_ambient_temperature";
				break;
			case Sensor.TYPE_GRAVITY:
				key = "power_sensor_gravity";
				break;
			case Sensor.TYPE_GYROSCOPE:
				key = "power_sensor_gyroscope";
				break;
			case Sensor.TYPE_LIGHT:
				key = "power_sensor_light";
				break;
			case Sensor.TYPE_LINEAR_ACCELERATION:
				key = "power_sensor_linear_acceleration";
				break;
			case Sensor.TYPE_MAGNETIC_FIELD:
				key = "power_sensor_magnetic_field";
				break;
			case Sensor.TYPE_PRESSURE:
				key = "power_sensor_pressure";
				break;
			case Sensor.TYPE_PROXIMITY:
				key = "power_sensor_proximity";
				break;
			case Sensor.TYPE_RELATIVE_HUMIDITY:
				key = "power_sensor_relative_humidity";
				break;
			case Sensor.TYPE_ROTATION_VECTOR:
				key = "power_sensor_rotation_vector";
				break;
			// Shares its key with ambient temperature, so both sensor types write
			// power_sensor_ambient_temperature.
			case Sensor.TYPE_TEMPERATURE:
				key = "power_sensor_ambient_temperature";
				break;
		}
		return key;
	}

	/**
	 * Called only while powerProfile is non-null. A failure is logged with the profile name, and
	 * the remaining values are still written.
	 */
	private void writePowerValue(String key, String power)
	{
		try {
			double powerValue = powerProfile.getAveragePower(power);
			statsWriter.saveSetting(context, key, Double.toString(powerValue), null, lastUpdate);
		} catch( Exception e ) {
			ErrorReporter2.getInstance().logError("Error reading PowerProfile values:" + power, e);
		}
	}

}
