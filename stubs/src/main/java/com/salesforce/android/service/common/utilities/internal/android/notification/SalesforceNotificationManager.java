// Stand-in for the Salesforce chat SDK, which no registry serves: posts notifications, creating their channel first.
package com.salesforce.android.service.common.utilities.internal.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class SalesforceNotificationManager {
    private final NotificationManager manager;

    public SalesforceNotificationManager(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static SalesforceNotificationManager h(Context context) {
        return new SalesforceNotificationManager(context);
    }

    public void a(SalesforceNotificationChannel channel) {
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new android.app.NotificationChannel(channel.a, channel.b, channel.c));
        }
    }

    public void b(int id, Notification notification) {
        manager.notify(id, notification);
    }

    public void c(int id) {
        manager.cancel(id);
    }
}
