/*
 * Base for services that either enter the foreground or stop themselves, depending on the intent
 * action; subclasses supply the two action strings, the notification id and the notification.
 */
package com.garvimex.android.foregroundservice;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public abstract class ForegroundService extends Service {
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        final String action = intent.getAction();

        // All three values are fetched on every call, even when the action matches neither.
        int foregroundId = getNotificationId();
        String startAction = getStartAction();
        String stopAction = getStopAction();

        // A null or unmatched action returns START_NOT_STICKY without calling startForeground;
        // only the start action puts the service in the foreground.
        if (action != null) {
            if (action.equals(startAction)) {
                startForeground(foregroundId, createNotification());
            } else {
                if (action.equals(stopAction)) {
                    stopSelf();
                    return START_STICKY;
                }
            }
        }

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @NonNull
    public abstract String getStartAction();

    @NonNull
    public abstract String getStopAction();

    @NonNull
    public abstract int getNotificationId();

    @NonNull
    public abstract Notification createNotification();
}
