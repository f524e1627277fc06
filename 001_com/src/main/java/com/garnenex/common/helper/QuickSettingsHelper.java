package com.garnenex.common.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.garnenex.common.util.BugTracker;

import java.lang.reflect.Method;

/**
 * This helper is used to get and set the various quick settings on an Android device.
 * These include the various network connection states, like wifi, data, bluetooth, and particular rules about calling, such as silent and vibrate.
 *
 */
public class QuickSettingsHelper {

	public final Context context;
	public final WifiManager wifiManager;
	public final AudioManager audioManager;
	public final ConnectivityManager connectivityManager;
	public final LocationManager locationManager;
	public final ContentResolver contentResolver;
	public final BluetoothAdapter bluetoothAdapter;

	public QuickSettingsHelper(Context context) {
		// The application context is kept, so the helper holds no Activity.
		this.context = context.getApplicationContext();
		locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		contentResolver = this.context.getContentResolver();
		BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
		// The adapter is null when no Bluetooth service is available. The Bluetooth methods then
		// do nothing or report false.
		bluetoothAdapter = manager != null ? manager.getAdapter() : null;
	}

	/**
	 * Turns the haptic feedback mode on or off.
	 */
	public void turnHapticFeedbackOnOff(boolean turnOnOff) {
		// Without the WRITE_SETTINGS grant, this and the other Settings writes silently do
		// nothing.
		if (!Settings.System.canWrite(context)) {
			return;
		}
		Settings.System.putInt(contentResolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, turnOnOff ? 1 : 0);
	}

	/**
	 * Set the accelerometer (auto-rotate) on/off based on the parameter being true/false
	 *
	 */
	public void turnAccelerometerRotationOnOff(boolean turnOnOff) {
		if (!Settings.System.canWrite(context)) {
			return;
		}
		Settings.System.putInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, turnOnOff ? 1 : 0);
	}

	/**
	 * Turn on auto brightness for apps (aka if the phone should adjust the brightness level if the user is in the dark or
	 * outdoors in the sun.
	 */
	public void turnAutoBrightnessOnOff(boolean turnOnOff) {
		if (!Settings.System.canWrite(context)) {
			return;
		}
		// 1 selects automatic brightness mode, 0 selects manual.
		Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, turnOnOff ? 1 : 0);
	}

	/**
	 * Turn the Bluetooth adapter on/off based on the boolean passed in.
	 */
	public void turnBluetoothOnOff(boolean turnOnOff) {
		if (bluetoothAdapter == null) {
			return;
		}
		if (turnOnOff) {
			// enable and disable return before the state changes, so isBluetoothEnabled may lag
			// behind.
			bluetoothAdapter.enable();
		} else {
			bluetoothAdapter.disable();
		}
	}

	/**
	 * Turn Silent Mode on/off, by loosely interpreting it (because it is not a standard Android operating mode) as audio
	 * levels for STREAM_RING, STREAM_SYSTEM and STREAM_NOTIFICATION set to zero / non-zero.
	 *
	 * This does not disable particular phone options that Silent Mode would work with, such as vibrating or flashing the
	 * LEDs.
	 *
	 * @param turnOnOff True sets the audio streams to 0 (for silence), false sets a normal ringer mode.
	 */
	public void turnSilentOnOff(final boolean turnOnOff) {
		// Volumes are zeroed with flags 0, so no volume UI or sound is shown. Turning silent off
		// only restores normal ringer mode, not the previous volumes, so isSilentEnabled can stay
		// true afterwards.
		if (turnOnOff) {
			audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
			audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
			audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, 0);
		} else {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
	}

	/**
	 * Turn vibrate on/off.
	 *
	 * @param turnOnOff true sets the vibrate state, false sets a normal ringer mode
	 */
	public void turnVibrateOnOff(final boolean turnOnOff) {
		if (turnOnOff) {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		} else {
			audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		}
	}

	/**
	 * Turn WiFi on/off
	 */
	public void turnWifiOnOff(final boolean turnOnOff) {
		wifiManager.setWifiEnabled(turnOnOff);
	}

	/**
	 * Returns whether or not auto brightness is enabled
	 */
	public boolean isAutoBrightnessEnabled() {
		// A missing setting reads as 0, i.e. manual.
		return Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0) == 1;
	}

	/**
	 * Returns whether or not the Bluetooth adapter is enabled
	 */
	public boolean isBluetoothEnabled() {
		return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
	}

	/**
	 * Returns whether mobile data is enabled.
	 */
	public boolean isDataEnabled() {
		boolean mobileDataEnabled;
		try {
			// Calls a non-public method by reflection. Any failure, such as a missing method or
			// refused access, is reported and treated as disabled.
			Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
			method.setAccessible(true);
			mobileDataEnabled = (Boolean) method.invoke(connectivityManager);
		} catch (Exception e) {
			BugTracker.report(e);
			mobileDataEnabled = false;
		}
		return mobileDataEnabled;
	}

	/**
	 * Returns whether or not GPS is enabled
	 */
	public boolean isGpsEnabled() {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Returns whether the device's ringer is set to normal mode.
	 *
	 * @return True if the ringer mode is normal, false otherwise.
	 */
	public boolean isRingerEnabled() {
		return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
	}

	/**
	 * Returns whether Silent Mode is enabled
	 */
	public boolean isSilentEnabled() {
		// True only when all three streams are at zero, whatever the ringer mode.
		return audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0 &&
				audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) == 0 &&
				audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) == 0;
	}

	/**
	 * Returns whether Vibrate is enabled
	 */
	public boolean isVibrateEnabled() {
		return audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
	}

	/**
	 * Returns whether WiFi is enabled
	 */
	public boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	/**
	 * Returns the current notification volume levels
	 *
	 * @return int
	 */
	public int getNotificationVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
	}

	/**
	 * Returns the current ring volume levels
	 *
	 * @return int
	 */
	public int getRingVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_RING);
	}

	/**
	 * Returns the current screen brightness on a scale from 0 to 255.
	 *
	 * @return The screen brightness, or 0 if not found.
	 */
	public int getScreenBrightness(Context context) {
		// 0 is returned when the setting is missing, which looks the same as a real brightness of
		// 0. The context argument is used rather than the stored one.
		int currentBrightness = 0;

		try {
			currentBrightness = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			BugTracker.report(e);
		}

		return currentBrightness;
	}

	/**
	 * Gets the screen timeout in milliseconds.
	 *
	 * @return The timeout, or 15000 if no timeout is found
	 */
	public int getScreenTimeout() {
		// Falls back to 15000 ms, i.e. 15 seconds, when the setting is absent.
		return Settings.System.getInt(contentResolver, Settings.System.SCREEN_OFF_TIMEOUT, 15000);
	}

	/**
	 * Returns the current system volume levels
	 *
	 * @return int
	 */
	public int getSystemVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
	}

	public BluetoothAdapter getBluetoothAdapter() {
		return bluetoothAdapter;
	}

	/**
	 * Sets the alarm volume using the device's audio service.
	 *
	 * @param streamVolume Volume level to set.
	 */
	public void setAlarmVolume(final int streamVolume) {
		// Flags 0 means no volume UI or sound. The valid range depends on the stream's maximum
		// volume on the device.
		audioManager.setStreamVolume(AudioManager.STREAM_ALARM, streamVolume, 0);
	}

	/**
	 * Sets the music volume using the device's audio service.
	 *
	 * @param streamVolume Volume level to set.
	 */
	public void setMusicVolume(final int streamVolume) {
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);
	}

	/**
	 * Sets the notification volume using the device's audio service.
	 *
	 * @param streamVolume Volume level to set.
	 */
	public void setNotificationVolume(final int streamVolume) {
		audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, streamVolume, 0);
	}

	/**
	 * Sets the ring volume using the device's audio service.
	 *
	 * @param streamVolume Volume level to set.
	 */
	public void setRingVolume(final int streamVolume) {
		audioManager.setStreamVolume(AudioManager.STREAM_RING, streamVolume, 0);
	}

	/**
	 * Sets the current screen brightness on a scale from 0 to 255.
	 *
	 * @param brightness The screen brightness.
	 */
	public void setScreenBrightness(int brightness) {

		if (!Settings.System.canWrite(context)) {
			return;
		}

		// The value is written as given, with no clamping to 0..255.
		Settings.System.putInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness);
	}

	/**
	 * Sets the screen timeout in milliseconds.
	 *
	 * @param screenOffTimeout The timeout.
	 */
	public void setScreenTimeout(final int screenOffTimeout) {

		if (!Settings.System.canWrite(context)) {
			return;
		}

		// The value is in milliseconds, e.g. 30000 for 30 seconds.
		Settings.System.putInt(contentResolver, android.provider.Settings.System.SCREEN_OFF_TIMEOUT, screenOffTimeout);
	}

	/**
	 * Sets the system volume using the device's audio service.
	 *
	 * @param streamVolume Volume level to set.
	 */
	public void setSystemVolume(final int streamVolume) {
		audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, streamVolume, 0);
	}

	/**
	 * Sets the voice volume using the device's audio service.
	 *
	 * @param streamVolume Volume level to set.
	 */
	public void setVoiceVolume(final int streamVolume) {
		audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, streamVolume, 0);
	}
}
