package com.minonia.android.notification;

/**
 * Marker interface with no methods, so implementers have nothing required.
 */
public interface SyncNotificationListener
{
}
