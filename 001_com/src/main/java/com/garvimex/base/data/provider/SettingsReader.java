/*
 * Reads the device screen-off timeout from system settings through the ContentResolver given at
 * construction.
 */
package com.garvimex.base.data.provider;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingsReader implements SettingsSource {
    public ContentResolver resolver;

    public SettingsReader(ContentResolver resolver) {
        this.resolver = resolver;
    }

    public final long getScreenOffTimeout() {
        // The value is in milliseconds, so the 15000 fallback used when the setting is absent
        // means 15 seconds.
        return Settings.System.getLong(resolver, "screen_off_timeout", 15000L);
    }
}
