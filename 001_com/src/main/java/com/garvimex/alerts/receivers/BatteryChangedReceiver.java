/*
 * Turns battery-changed broadcasts into background work, dropping repeats that arrive too close
 * together. Each broadcast that gets through the filter updates the stored reading and pushes the
 * next check time 10 seconds ahead. It then holds the broadcast open with goAsync and passes the
 * intent, a cache file and the timestamp to IntentCacheTask, which is expected to finish the
 * pending result. The throttle state lives on this receiver instance, so it only spans broadcasts
 * that reach the same instance.
 */
package com.garvimex.alerts.receivers;

import app.dispatch.ComposeUtilsKt;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnenex.common.helper.LogHelper;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.provider.BatteryDataProvider;

import java.io.File;

public class BatteryChangedReceiver extends BroadcastReceiver {

    /**
     * Minimum gap in milliseconds before an unchanged reading is processed again.
     */
    public static final long CHECK_INTERVAL_MILLIS = 10_000; // 10 seconds

    /**
     * Reading from the last broadcast that passed the throttle; null until the first one does.
     */
    public BatteryInfo lastBatteryInfo = null;
    public long nextCheckTimeMillis = 0;

    @Override
    @SuppressLint("StaticFieldLeak")
    public void onReceive(final Context context, final Intent intent) {

        final long timestamp = System.currentTimeMillis();
        final LogHelper logger = new LogHelper(BatteryChangedReceiver.class);
        logger.info("Battery changed broadcast received");

        String action = intent.getAction();
        if (!Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            return;
        }

        BatteryInfo batteryInfo = new BatteryDataProvider(context, intent, timestamp)
                .getCurrentBatteryInfo();

        // The broadcast is dropped only inside the window and only when the reading is null or
        // matches the last one in both level and charger. Example: a broadcast at t=0 sets the
        // next check to 10000; at t=4000 the same level is dropped, while a changed level goes
        // through and moves the next check to 14000.
        if (timestamp < nextCheckTimeMillis && (batteryInfo == null ||
                (lastBatteryInfo != null &&
                        lastBatteryInfo.getLevel() == batteryInfo.getLevel() &&
                        lastBatteryInfo.getCharger() == batteryInfo.getCharger()))) {
            return;
        }

        // The stored reading is updated whenever the broadcast goes on. After the window has
        // passed, that includes a null reading.
        lastBatteryInfo = batteryInfo;

        nextCheckTimeMillis = timestamp + CHECK_INTERVAL_MILLIS;

        // Keeps the broadcast alive after onReceive returns, until IntentCacheTask calls finish on
        // it.
        final PendingResult pendingResult = goAsync();

        logger.info("enqueueing battery changed work");

        // Cache file the background task writes the marshalled intent to
        File intentCacheFile = new File(context.getCacheDir(),
                ComposeUtilsKt.concatObjectString(timestamp, "batteryChangedIntentParcel"));

        // The file name is derived from the timestamp, so broadcasts at different milliseconds get
        // separate cache files.
        new IntentCacheTask(context).executeInParallel(
                new IntentCacheRequest(pendingResult, intent, intentCacheFile, timestamp));
    }

    /**
     * Plain holder that carries everything the background task needs in one argument.
     */
    public static final class IntentCacheRequest {
        public PendingResult pendingResult;
        public Intent intent;
        public File cacheFile;
        public long timestamp;

        public IntentCacheRequest(final PendingResult pendingResult,
                                  final Intent intent,
                                  final File cacheFile, final long timestamp) {
            this.pendingResult = pendingResult;
            this.intent = intent;
            this.cacheFile = cacheFile;
            this.timestamp = timestamp;
        }
    }
}
