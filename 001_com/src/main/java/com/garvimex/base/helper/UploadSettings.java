/*
 * Holds upload preferences and a Wi-Fi-only flag, and writes a clamped upload repeat interval. The
 * flag comes either from an app boolean resource or from the caller, as does the PreferenceHelper.
 */
package com.garvimex.base.helper;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;
import com.garvimex.alerts.AlertResources;

public final class UploadSettings {
    public final PreferenceHelper preferences;
    public final boolean wifiOnly;

    public UploadSettings(Context context) {
        // Reads the Wi-Fi-only flag from resources once, at construction; later resource changes
        // are not seen by this instance.
        this(new PreferenceHelper(context),
                context.getResources().getBoolean(AlertResources.bool.sdk_metric_upload_on_wifi_only));
    }

    public UploadSettings(PreferenceHelper preferences, boolean wifiOnly) {
        this.preferences = preferences;
        this.wifiOnly = wifiOnly;
    }

    public final void setUploadRepeatIntervalMinutes(int minutes) {
        // Clamps the interval to 30–1440 minutes before storing it: 10 becomes 30, 2000 becomes
        // 1440, and 60 stays 60.
        this.preferences.setInt("upload_repeat_interval_minutes", (int) Math.min((long) 1440, (long) Math.max(30, minutes)));
    }

}
