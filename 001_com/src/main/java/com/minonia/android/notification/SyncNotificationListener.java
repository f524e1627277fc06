package com.minonia.android.notification;

/**
 * Told of each change of the contact sync state, so it can report failing states.
 */
public interface SyncNotificationListener
{
    void handleSyncStateChange(int state);
}
