/*
 * Keeps the alerting flag, the tracking flag, and the time tracking was requested in a
 * KeyValueStore under fixed keys. Each value is written as text via String.valueOf, so true
 * becomes "true", and read back with getBoolean or getLong. A key that was never written reads as
 * false or 0.
 */
package com.garnenex.dm.g;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garnenex.base.data.device.KeyValueStore;

public class TrackingSettings {
    private static final String ALERTING_KEY = "dm.alerting";
    private static final String TRACKING_KEY = "dm.tracking";
    private static final String TRACKING_REQUESTED_AT_KEY = "dm.tracking_requested_at";
    private KeyValueStore store;

    public TrackingSettings(@NonNull KeyValueStore store) {
        this.store = store;
    }

    public boolean isAlertingEnabled() {
        return this.store.getBoolean(ALERTING_KEY, false);
    }

    public void setAlertingEnabled(boolean enabled) {
        this.store.putString(ALERTING_KEY, String.valueOf(enabled));
    }

    public boolean isTrackingEnabled() {
        return store.getBoolean(TRACKING_KEY, false);
    }

    public void setTrackingEnabled(boolean enabled) {
        store.putString(TRACKING_KEY, String.valueOf(enabled));
    }

    @Nullable
    public Long getTrackingRequestedAt() {
        // Returns 0 when the key was never set; StatusTracker uses this value as its tracking
        // start time.
        return store.getLong(TRACKING_REQUESTED_AT_KEY, 0L);
    }

    public void setTrackingRequestedAt(long timeMillis) {
        // Stored as decimal text, so 1500 becomes "1500".
        store.putString(TRACKING_REQUESTED_AT_KEY, String.valueOf(timeMillis));
    }
}
