package com.minonia.android.notification.actionservice;

/**
 * Interface of the actions service for notifications.
 */
public interface NotificationActionService
{
}
