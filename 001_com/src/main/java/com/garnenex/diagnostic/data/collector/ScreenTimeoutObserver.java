/*
 * Observes the system screen off timeout setting, handing its single URI to the settings observer
 * superclass, which runs the callback on each change.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

import com.garnenex.common.util.Callback;

public class ScreenTimeoutObserver extends SettingsObserver {
    private static final Uri[] timeoutUris = new Uri[] {
            Uri.withAppendedPath(Settings.System.CONTENT_URI, Settings.System.SCREEN_OFF_TIMEOUT) };

    public ScreenTimeoutObserver(ContentResolver resolver, Callback<Void> callback) {
        super(resolver, callback);
    }

    @Override
    protected Uri[] getUris() {
        return timeoutUris;
    }
}
