/*
 * Reads the airplane-mode flag from the system settings table that matches the platform level.
 */
package com.garnenex.diagnostic.data.collector;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

public class AirplaneModeReader {
    private ContentResolver resolver;

    public AirplaneModeReader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Gets the state of Airplane Mode.
     *
     * @return true if enabled.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isAirplaneModeOn() {
        // Below API 17 the value is read from Settings.System, and from API 17 on from
        // Settings.Global, using the same key constant. A missing value defaults to 0, which reads
        // as off.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                ? Settings.System.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0) == 1
                : Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
    }
}
