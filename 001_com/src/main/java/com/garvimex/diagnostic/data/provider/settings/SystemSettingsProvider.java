/*
 * Base SettingsProvider that reads each setting directly with a ContentResolver: haptic feedback,
 * stay-on and airplane mode from Settings.System, and data roaming and ADB from Settings.Secure.
 * Every read catches exceptions, reports them to BugTracker and returns "unknown", while a key
 * that is not set yields null. GlobalSettingsProvider extends this class and reuses
 * getSystemSetting.
 */
package com.garvimex.diagnostic.data.provider.settings;

import android.content.ContentResolver;
import android.provider.Settings;

import com.garnenex.common.util.BugTracker;

public class SystemSettingsProvider implements SettingsProvider {
    /**
     * Set once by the constructor and shared with GlobalSettingsProvider, which passes it to
     * Settings.Global.
     */
    public ContentResolver resolver;

    public SystemSettingsProvider(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Any exception becomes "unknown", so callers get a string instead of an exception.
     */
    public final String getSystemSetting(String key) {
        String value;
        try {
            value = Settings.System.getString(resolver, key);
        } catch (Exception e) {
            BugTracker.report(e);
            value = "unknown";
        }
        return value;
    }

    @Override
    public String getDataRoaming() {
        String value;
        try {
            value = Settings.Secure.getString(resolver, Settings.Secure.DATA_ROAMING);
        } catch (Exception e) {
            BugTracker.report(e);
            value = "unknown";
        }
        return value;
    }

    @Override
    public String getHapticFeedback() {
        return getSystemSetting(Settings.System.HAPTIC_FEEDBACK_ENABLED);
    }

    @Override
    public String getAdbEnabled() {
        String value;
        try {
            value = Settings.Secure.getString(resolver, "adb_enabled");
        } catch (Exception e) {
            BugTracker.report(e);
            value = "unknown";
        }
        return value;
    }

    @Override
    public String getStayOnWhilePluggedIn() {
        return getSystemSetting(Settings.System.STAY_ON_WHILE_PLUGGED_IN);
    }

    @Override
    public String getAirplaneMode() {
        return getSystemSetting(Settings.System.AIRPLANE_MODE_ON);
    }
}
