/*
 * Holds the last confirmed status and location beside a pending status, location and arrival time.
 * Its queries decide whether tracking is still running and which fix to trust. The start time is
 * read from settings once, at construction, so tracking ends 30 minutes after the stored request
 * time. Only the two update methods are synchronized.
 */
package com.garnenex.dm.f;

import android.support.annotation.NonNull;

import com.garnenex.dm.data.model.Location;
import com.garnenex.dm.data.model.StatusUpdate;
import com.garnenex.dm.g.TrackingSettings;

public class StatusTracker {
    /**
     * 30 * 60 * 1000 = 1,800,000 ms.
     */
    private static final long TRACKER_TIME_LIMIT = 30 * 60 * 1000; // 30 minutes
    private static final long PENDING_STALE_LIMIT = 30 * 1000; // 30 seconds

    private StatusUpdate lastStatus;
    private Location lastLocation;

    private long startTime;

    private StatusUpdate pendingStatus;
    private Location pendingLocation;

    private Long pendingTime;
    private TrackingSettings settings;

    public StatusTracker(@NonNull TrackingSettings settings) {
        this.settings = settings;
        this.startTime = settings.getTrackingRequestedAt();
    }

    public synchronized void onStatusUpdate(@NonNull StatusUpdate status) {
        this.lastStatus = status;
        // A status without a location keeps the previous location, so lastLocation may be older
        // than lastStatus.
        if (status.hasLocation())
            this.lastLocation = status.location;
    }

    public synchronized void onPendingUpdate(@NonNull StatusUpdate status, long time) {
        this.pendingStatus = status;
        this.pendingTime = time;
        if (status.hasLocation())
            this.pendingLocation = status.location;
    }

    public boolean isTrackingActive() {
        // Example: requested at 1,000,000 ms and now at 2,700,000 ms gives 1,700,000 elapsed,
        // which is under the limit, so tracking is active. At 2,800,001 ms it is not. A stored
        // request time of 0 makes the elapsed time the whole epoch time, so tracking is inactive.
        return settings.isTrackingEnabled() && elapsedSinceStart() < TRACKER_TIME_LIMIT;
    }

    private long elapsedSinceStart() {
        return now() - startTime;
    }

    public boolean hasOnlyPreviousLocation() {
        return pendingLocation == null && lastLocation != null;
    }

    public boolean hasLocation() {
        return lastLocation != null;
    }

    /**
     * Call only after hasLocation() returns true, because lastLocation is dereferenced directly.
     */
    public boolean isMoving() {
        return lastLocation.speed > 1;
    }

    public boolean isPendingStale() {
        // Strictly later than 30 s: a pending update at 10,000 ms becomes stale once now exceeds
        // 40,000 ms. With no pending update it is never stale.
        return pendingTime != null && pendingTime + PENDING_STALE_LIMIT < now();
    }

    public boolean isMoreAccurate() {
        // Both locations must be non-null. A smaller accuracy value means a tighter fix, so true
        // means the last fix beats the pending one.
        return lastLocation.accuracy < pendingLocation.accuracy;
    }

    /**
     * Protected so that a subclass can supply a different clock.
     */
    protected long now() {
        return System.currentTimeMillis();
    }

}
