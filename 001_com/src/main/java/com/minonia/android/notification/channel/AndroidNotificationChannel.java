package com.minonia.android.notification.channel;

/**
 * Wraps a platform channel so it can be handled through the library's NotificationChannel type.
 */
public class AndroidNotificationChannel implements NotificationChannel
{
    public final android.app.NotificationChannel channel;

    public AndroidNotificationChannel(String channelId, CharSequence name, int importance)
    {
        channel = new android.app.NotificationChannel(channelId, name, importance);
    }

    /**
     * Wraps an existing platform channel, for example one read back from the system.
     */
    public AndroidNotificationChannel(android.app.NotificationChannel channel)
    {
        this.channel = channel;
    }
}
