/*
 * Reads the global airplane-mode setting through a content resolver and reports it on only when
 * the stored value is 1.
 */
package com.garvimex.diagnostic.data.helper;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public final class AirplaneModeReader {
    public ContentResolver resolver;

    public AirplaneModeReader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Settings.Global needs API 17; a missing value defaults to 0, which reads as off.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final boolean isAirplaneModeOn() {
        return Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }
}
