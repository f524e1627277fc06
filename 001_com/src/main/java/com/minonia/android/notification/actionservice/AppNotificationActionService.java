package com.minonia.android.notification.actionservice;

/**
 * Abstract base that adds nothing to NotificationActionService.
 */
public abstract class AppNotificationActionService implements NotificationActionService
{
}
