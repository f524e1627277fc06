/*
 * Reads device settings as raw strings through the given ContentResolver, sending each key to
 * either the Secure or the System table. It is the base that GlobalSettingsReader and
 * ModernSettingsReader refine. Subclasses redirect only the non-final getters; the final getters
 * always use the table chosen here. Each read returns the stored string, null for an absent key,
 * or "unknown" after a reported exception.
 */
package com.garvimex.diagnostic.data.provider.settings;

import android.content.ContentResolver;
import android.provider.Settings;

import com.garnenex.common.util.BugTracker;

public class SettingsReader implements RadioState {
    /**
     * Shared with subclasses, whose own lookup helpers read through the same resolver.
     */
    protected ContentResolver resolver;

    public SettingsReader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public String getDataRoaming() {
        return readSecureSetting("data_roaming");
    }

    @Override
    public String getInstallNonMarketApps() {
        return readSecureSetting("install_non_market_apps");
    }

    @Override
    public String getAdbEnabled() {
        return readSecureSetting("adb_enabled");
    }

    @Override
    public String getAirplaneMode() {
        return readSystemSetting("airplane_mode_on");
    }

    @Override
    public final String getAccelerometerRotation() {
        return readSystemSetting("accelerometer_rotation");
    }

    @Override
    public final String getHapticFeedback() {
        return readSystemSetting("haptic_feedback_enabled");
    }

    @Override
    public final String getScreenOffTimeout() {
        return readSystemSetting("screen_off_timeout");
    }

    @Override
    public String getStayAwakeWhilePlugged() {
        return readSystemSetting("stay_on_while_plugged_in");
    }

    @Override
    public final String getScreenBrightness() {
        return readSystemSetting("screen_brightness");
    }

    @Override
    public final String getScreenBrightnessMode() {
        return readSystemSetting("screen_brightness_mode");
    }

    /**
     * Protected and final so subclasses can reuse Secure lookups without changing them. Any
     * exception is reported and replaced by "unknown".
     */
    protected final String readSecureSetting(String key) {
        String setting;
        try {
            setting = Settings.Secure.getString(this.resolver, key);
        } catch (Exception even) {
            setting = "unknown";
            BugTracker.report(even);
        }
        return setting;
    }

    /**
     * Private, so a subclass that moves a key off the System table has to use its own helper.
     */
    private String readSystemSetting(String key) {
        String setting;
        try {
            setting = Settings.System.getString(this.resolver, key);
        } catch (Exception even) {
            setting = "unknown";
            BugTracker.report(even);
        }
        return setting;
    }
}
