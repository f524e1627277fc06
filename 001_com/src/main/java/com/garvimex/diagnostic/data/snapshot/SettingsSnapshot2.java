/*
 * Records display, rotation, haptic and stay-awake system settings through recordKeyed, so each
 * value is both reported and saved to the DAO. The default constructor makes the throttle always
 * allow reporting.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;
import android.provider.Settings;

import com.garvimex.diagnostic.data.provider.settings.SettingsProviderFactory;
import com.garvimex.diagnostic.data.provider.settings.SystemSettingsProvider;

import java.util.Date;

public final class SettingsSnapshot2 extends ThrottledSnapshot {
    public SystemSettingsProvider settings;

    public SettingsSnapshot2(Context context, Date date) {
        super(context, date);
        // The factory result is cast to SystemSettingsProvider, so any other provider type throws
        // ClassCastException here.
        settings = (SystemSettingsProvider) SettingsProviderFactory.create(context.getContentResolver());
    }

    @Override
    public final void collect() {
        recordKeyed("auto_screen_rotation", settings.getSystemSetting(Settings.System.ACCELEROMETER_ROTATION), null);
        String screenBrightnessMode = settings.getSystemSetting(Settings.System.SCREEN_BRIGHTNESS_MODE);
        // "1" only when the mode parses to SCREEN_BRIGHTNESS_MODE_AUTOMATIC; a null mode gives
        // "0".
        recordKeyed("auto_brightness_on",
                (screenBrightnessMode != null && Integer.valueOf(screenBrightnessMode) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) ? "1" : "0",
                null);
        recordKeyed("vibrate_on_keypress", settings.getHapticFeedback(), null);
        recordKeyed("screen_off_timeout", settings.getSystemSetting(Settings.System.SCREEN_OFF_TIMEOUT), null);
        recordKeyed("stay_on_while_plugged_in", settings.getStayOnWhilePluggedIn(), null);
        // Scales the 0–255 brightness setting to a fraction: 128 gives 128/255, about 0.502.
        float brightness = Integer.valueOf(settings.getSystemSetting(Settings.System.SCREEN_BRIGHTNESS));
        recordKeyed("screen_brightness", Float.toString((brightness/255f)), null);
    }
}
