/*
 * Reads the brightness mode and the screen-off timeout from system settings through the injected
 * ContentResolver.
 */
package com.mivilin.rescuesdk.internal.deviceinfo.display.impl;

import android.content.ContentResolver;
import android.provider.Settings;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.deviceinfo.display.DisplaySettings;

public class DisplaySettingsImpl implements DisplaySettings {

    private final ContentResolver contentResolver;

    @Inject
    public DisplaySettingsImpl(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    @Override
    public boolean isAutoBrightness() {
        // The default of -1 matches no brightness mode, so a missing setting reads as not
        // automatic.
        int settingValue = Settings.System.getInt(contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE, -1);
        return (settingValue == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    @Override
    public long getScreenTimeout() {
        try {
            // Without a default, getLong throws SettingNotFoundException when the key is absent;
            // -1 is then returned in place of a timeout in milliseconds.
            return Settings.System.getLong(contentResolver,
                    Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            return -1;
        }
    }

}
