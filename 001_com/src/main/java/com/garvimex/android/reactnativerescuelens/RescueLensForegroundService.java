/*
 * Keeps a foreground notification up during a remote-support session and ends the session when the
 * notification's stop broadcast arrives. onCreate builds the configurator that supplies the id and
 * notification the base class uses on ACTION_START. Each start command then registers
 * stopReceiver, which runs the static sessionDisconnector set by the module.
 */
package com.garvimex.android.reactnativerescuelens;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.garvimex.android.foregroundservice.ForegroundService;
import com.garvimex.android.notification.NotificationConfigurator;

import java.util.Objects;

public final class RescueLensForegroundService extends ForegroundService {
    public static final String ACTION_START = "com.garvimex.android.rescuelens.service_start";
    public static final String ACTION_STOP = "com.garvimex.android.rescuelens.service_stop";
    public static final String RESCUE_LENS_NOTIFICATION_CHANNEL = "Remote Support";
    public static final int RESCUE_LENS_NOTIFICATION_ID = 44444;

    /**
     * Written by the module when a session is created and cleared when it is stopped; read only by
     * stopReceiver.
     */
    public static Runnable sessionDisconnector = null;

    public RescueLensNotificationConfigurator notificationConfigurator;

    public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (ACTION_STOP.equals(intentAction)) {
                // Disconnect the session when the stop action is received.
                Runnable disconnector = sessionDisconnector;
                // The field is copied to a local first, so a concurrent clear of the static field
                // cannot null it between the check and the run.
                if (disconnector != null) {
                    disconnector.run();
                }
            }
        }
    };

    @Override
    @NonNull
    public Notification createNotification() {
        NotificationManagerCompat.from(this);
        NotificationConfigurator configurator = notificationConfigurator;
        // onCreate assigns the configurator, and Android calls onCreate before onStartCommand,
        // which is what reaches this method.
        Objects.requireNonNull(configurator);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, RESCUE_LENS_NOTIFICATION_CHANNEL);
        configurator.configure(this, builder);
        return builder.build();
    }

    @Override
    @NonNull
    public int getNotificationId() {
        return notificationConfigurator.getId();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationConfigurator = new RescueLensNotificationConfigurator();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(stopReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // The base call runs first, so on ACTION_START the service is already in the foreground
        // before the receiver is registered.
        int ret = super.onStartCommand(intent, flags, startId);

        // API 33 added the overload with an export flag, and there the receiver is marked not
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP));
        }

        return ret;
    }

    @Override
    @NonNull
    public String getStartAction() {
        return ACTION_START;
    }

    @Override
    @NonNull
    public String getStopAction() {
        return ACTION_STOP;
    }
}
