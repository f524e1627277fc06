/*
 * Watches the system screen brightness mode and brightness level settings, and through the
 * inherited settings observer runs the callback whenever either one changes.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

import com.garnenex.common.util.Callback;

public class BrightnessObserver extends SettingsObserver {

    /**
     * Both URIs share one observer, so a change to either gives the same callback.
     */
    private static final Uri[] brightnessUris = new Uri[] {
            Uri.withAppendedPath(
                    Settings.System.CONTENT_URI, Settings.System.SCREEN_BRIGHTNESS_MODE),
            Uri.withAppendedPath(
                    Settings.System.CONTENT_URI, Settings.System.SCREEN_BRIGHTNESS)
    };

    public BrightnessObserver(ContentResolver resolver, Callback<Void> callback) {
        super(resolver, callback);
    }

    @Override
    protected Uri[] getUris() {
        return brightnessUris;
    }
}
