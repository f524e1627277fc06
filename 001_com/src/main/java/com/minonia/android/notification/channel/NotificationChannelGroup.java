package com.minonia.android.notification.channel;

import androidx.annotation.RestrictTo;

/**
 * Mimics {@link android.app.NotificationChannelGroup}
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface NotificationChannelGroup {
    /**
     * Checks if the notification channel with given id has been disabled.
     * @param channelId Id of the notification channel.
     * @return True if notifications are disabled.
     */
    boolean isChannelBlocked(int channelId);

    /**
     * Gets the notification channel with given id
     * @param channelId Id of the notification channel.
     */
    NotificationChannel getChannel(int channelId);

    /**
     * Adds the given notification channel to the list of channels.
     * @param channel Notification channel to add.
     */
    void addChannel(NotificationChannel channel);
}
