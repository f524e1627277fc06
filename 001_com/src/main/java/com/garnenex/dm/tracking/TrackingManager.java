package com.garnenex.dm.tracking;

import android.os.Handler;
import android.os.HandlerThread;

import com.garnenex.base.update.sync.UpdateSyncManager;
import com.garnenex.dm.data.model.StatusUpdate;
import com.garnenex.dm.f.StatusTracker;
import com.garnenex.dm.g.StatusCollector;
import com.garnenex.dm.g.TrackingSettings;
import com.garnenex.dm.listener.ConnectionStopListener;
import com.garnenex.dm.status.StatusUpdateClient;

/**
 * One remote locate session: while tracking is requested (for at most the tracker's time limit) it
 * collects the device status every minute and sends it when it brings a first, moving, more
 * accurate or overdue location, then checks in for new commands. When tracking ends the session
 * stops and asks its listener to stop too.
 */
public class TrackingManager {
    private static final long COLLECT_INTERVAL_MS = 60 * 1000;

    private final StatusTracker tracker;
    private final StatusCollector collector;
    private final StatusUpdateClient client;
    private final UpdateSyncManager syncManager;
    private final TrackingSettings settings;

    private HandlerThread thread;
    private Handler handler;
    private ConnectionStopListener listener;

    public TrackingManager(StatusTracker tracker, StatusCollector collector, StatusUpdateClient client,
                           UpdateSyncManager syncManager, TrackingSettings settings) {
        this.tracker = tracker;
        this.collector = collector;
        this.client = client;
        this.syncManager = syncManager;
        this.settings = settings;
    }

    /** True while a tracking request is in force. */
    public boolean isReady() {
        return tracker.isTrackingActive();
    }

    public synchronized void startSession(ConnectionStopListener listener) {
        this.listener = listener;
        if (handler != null) {
            return;
        }
        collector.start();
        thread = new HandlerThread("remote-tracking");
        thread.start();
        handler = new Handler(thread.getLooper());
        handler.post(tick);
    }

    public synchronized void stopSession() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(tick);
        thread.quit();
        handler = null;
        thread = null;
        collector.stop();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!tracker.isTrackingActive()) {
                settings.setTrackingEnabled(false);
                stopSession();
                if (listener != null) {
                    listener.onStopRequested();
                }
                return;
            }
            StatusUpdate status = collector.collectStatus();
            tracker.onPendingUpdate(status, System.currentTimeMillis());
            if (shouldSend()) {
                if (client.sendStatusUpdate(status)) {
                    tracker.onStatusUpdate(status);
                }
                syncManager.run();
            }
            synchronized (TrackingManager.this) {
                if (handler != null) {
                    handler.postDelayed(this, COLLECT_INTERVAL_MS);
                }
            }
        }
    };

    private boolean shouldSend() {
        if (!tracker.hasLocation() || tracker.isPendingStale()) {
            return true;
        }
        if (tracker.hasOnlyPreviousLocation()) {
            return false;
        }
        return tracker.isMoving() || !tracker.isMoreAccurate();
    }
}
