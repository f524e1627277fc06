package com.minonia.android.notification.actionservice;

import android.content.Context;
import android.content.Intent;

public interface NotificationActionService
{
    /**
     * Runs the action of a notification, from the broadcast receiver. The service is picked by the
     * upper 16 bits of notifyId.
     */
    void handleAction(int notifyId, Intent intent);

    /**
     * Runs the action of a notification, from the action activity; cancel tells whether the
     * notification was cancelled first.
     */
    void processIntent(Context context, Intent intent, boolean cancel);
}
