/*
 * Sets up the default notification channel and styles notifications for it. createChannel fills
 * the given channel builder with localized name and description and importance none, then builds
 * it. configureBuilder sets the small icon, the ongoing flag and minimum priority on the wrapped
 * platform builder. Both methods work by mutating the holder they receive.
 */
package com.minonia.android.notification.buildservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.garvimex.android.R;
import com.minonia.android.notification.channel.AndroidNotificationChannel;

import javax.inject.Inject;

/**
 * Default notification build service.
 */
public class DefaultNotificationBuildService implements NotificationBuildService
{
    public final Context context;

    @Inject
    public DefaultNotificationBuildService(Context context)
    {
        this.context = context;
    }

    @Override
    public final AndroidNotificationChannel createChannel(NotificationChannelBuilder channelBuilder)
    {
        channelBuilder.name = context.getResources().getString(R.string.notification_default_channel_name);
        // Importance none is what AndroidNotificationChannel.isBlocked reads as blocked, so the
        // default channel is created blocked.
        channelBuilder.importance = NotificationManager.IMPORTANCE_NONE;
        channelBuilder.description = context.getResources().getString(R.string.notification_default_desc);
        // These fields must be set before build, because build copies them into the platform
        // channel.
        return channelBuilder.build();
    }
    
    @Override
    public final NotificationBuilder configureBuilder(NotificationBuilder builder, int notificationId)
    {
        Notification.Builder notificationBuilder = builder.builder;
        notificationBuilder.setSmallIcon(R.drawable.ic_android_notification_icon);
        // For prevent notification deleting
        notificationBuilder.setOngoing(true);
        // makes notification behind other notifications
        notificationBuilder.setPriority(Notification.PRIORITY_MIN);
        // Returns the same holder it was given, now mutated.
        return builder;
    }
}
