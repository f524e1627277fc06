package com.minonia.android.notification.actionservice;

import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's action services: a notification action brings the app to the front.
 */
public abstract class AppNotificationActionService implements NotificationActionService
{
    protected Context appContext;

    @Override
    public void handleAction(int notifyId, Intent intent)
    {
        processIntent(appContext, intent, false);
    }

    @Override
    public void processIntent(Context context, Intent intent, boolean cancel)
    {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
