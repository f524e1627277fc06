/*
 * Injectable concrete action service that only stores the app context, which the inherited
 * handleAction passes on to processIntent.
 */
package com.minonia.android.notification;

import android.content.Context;

import com.minonia.android.notification.actionservice.AppNotificationActionService;

import javax.inject.Inject;

public class BaseNotificationActionService extends AppNotificationActionService
{
    @Inject
    public BaseNotificationActionService(Context appContext)
    {
        this.appContext = appContext;
    }
}
