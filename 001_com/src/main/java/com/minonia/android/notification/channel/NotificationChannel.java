package com.minonia.android.notification.channel;

/**
 * Marker type that lets channel wrappers be passed around without the platform class.
 */
public interface NotificationChannel
{

}
