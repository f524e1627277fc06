/*
 * Overrides all five SettingsProvider reads. Four go to Settings.Global through getGlobalSetting,
 * while haptic feedback still uses the inherited Settings.System lookup below Android 13. A failed
 * lookup is reported to BugTracker and yields the string "unknown".
 */
package com.garvimex.diagnostic.data.provider.settings;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import com.garnenex.common.util.BugTracker;

public final class GlobalSettingsProvider extends SystemSettingsProvider {

    public GlobalSettingsProvider(ContentResolver resolver) {
        super(resolver);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final String getGlobalSetting(String key) {
        String value;
        try {
            value = Settings.Global.getString(resolver, key);
        } catch (Exception e) {
            BugTracker.report("Error getting Settings.Global", e);
            value = "unknown";
        }
        return value;
    }

    @Override
    public final String getDataRoaming() {
        return getGlobalSetting(Settings.Global.DATA_ROAMING);
    }

    @Override
    public final String getHapticFeedback() {
        // On API 33 and later this returns "unknown" without reading any settings table.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return "unknown";
        } else {
            return getSystemSetting(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        }
    }

    @Override
    public final String getAdbEnabled() {
        return getGlobalSetting(Settings.Global.ADB_ENABLED);
    }

    @Override
    public final String getStayOnWhilePluggedIn() {
        return getGlobalSetting(Settings.System.STAY_ON_WHILE_PLUGGED_IN);
    }

    @Override
    public final String getAirplaneMode() {
        return getGlobalSetting(Settings.Global.AIRPLANE_MODE_ON);
    }
}
