package com.minonia.android.notification.buildservice;

import com.minonia.android.notification.channel.AndroidNotificationChannel;

/**
 * Interface of the service which provides builder logic for notifications and their channels.
 */
public interface NotificationBuildService
{
    /**
     * Fills in the given channel builder and returns the built channel. The default implementation
     * replaces its name, importance and description.
     */
    AndroidNotificationChannel createChannel(NotificationChannelBuilder channelBuilder);

    /**
     * Configures the notification builder.
     *
     * @param builder notification data holder.
     * @return configured notification builder holder.
     */
    NotificationBuilder configureBuilder(NotificationBuilder builder, int notificationId);
}
