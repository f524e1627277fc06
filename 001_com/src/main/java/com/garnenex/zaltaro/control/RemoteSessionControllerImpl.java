package com.garnenex.zaltaro.control;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.garvimex.android.R;

public class RemoteSessionControllerImpl implements RemoteSessionController {

    private Context context;
    private Class targetActivity;
    private Notification notification;
    private NotificationManager notificationManager;

    public RemoteSessionControllerImpl(Context context, Class targetActivity) {
        this.context = context;
        this.targetActivity = targetActivity;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int getNotificationId() {
        return 1000;
    }

    @Override
    public Notification getNotification() {
        return notification;
    }

    @Override
    public boolean showNotification() {
        Notification notification = buildNotification(false);

        notificationManager.notify(1000, notification);

        return true;
    }

    @Override
    public boolean showActiveNotification() {
        Notification notification = buildNotification(true);

        notificationManager.notify(1000, notification);

        return true;
    }

    @Override
    public void cancelNotification() {
        notificationManager.cancel(1000);
    }

    /**
     * The guest has joined: the notification turns active and the target screen opens.
     */
    @Override
    public void launchTargetActivity() {
        showActiveNotification();
        context.startActivity(new Intent(context, targetActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private Notification buildNotification(boolean isActive) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            notification = new Notification.Builder(context)
                    .setContentTitle(getTitle(isActive))
                    .setContentText(getDescription(isActive))
                    .setSmallIcon(getSmallIconRes())
                    .setContentIntent(buildContentIntent())
                    .setColor(ContextCompat.getColor(context, R.color.assurant_green))
                    .setAutoCancel(false)
                    .addAction(buildStopAction(getStopActionLabel(isActive)))
                    .setOngoing(true)
                    .build();
        }

        else {
            notification = new Notification.Builder(context)
                    .setContentTitle(getTitle(isActive))
                    .setContentText(getDescription(isActive))
                    .setSmallIcon(getSmallIconRes())
                    .setContentIntent(buildContentIntent())
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .build();
        }

        return notification;
    }

    private String getTitle(boolean isActive) {
        return isActive
                ? context.getString(R.string.remote_support_notification_active_title)
                : context.getString(R.string.remote_support_notification_started_title);
    }

    private String getDescription(boolean isActive) {
        return isActive
                ? context.getString(R.string.remote_support_notification_active_description)
                : context.getString(R.string.remote_support_notification_started_description);
    }

    private int getSmallIconRes() {
        return R.drawable.ic_tray;
    }

    private String getStopActionLabel(boolean isActive) {
        String label;

        if (isActive) {
            label = context.getString(R.string.remote_support_stop_screen_sharing);
        }

        else {
            label = context.getString(R.string.remote_support_cancel_screen_sharing);
        }

        return label;
    }

    @TargetApi(20)
    private Notification.Action buildStopAction(String buttonText) {
        Notification.Action stopAction;

        Intent stopIntent = new Intent();
        stopIntent.setAction("ACTION_STOP_SESSION");
        stopIntent.setPackage(context.getPackageName());

        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(context, 0, stopIntent, 0);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Icon stopIcon = Icon.createWithResource(context, R.drawable.stop_screen_sharing);

            stopAction = new Notification.Action.Builder(stopIcon, buttonText, stopPendingIntent).build();
        }

        else {
            stopAction = new Notification.Action.Builder(R.drawable.stop_screen_sharing, buttonText, stopPendingIntent).build();
        }

        return stopAction;
    }

    private PendingIntent buildContentIntent() {
        Intent intent = new Intent(context, targetActivity);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        return pendingIntent;
    }

}
