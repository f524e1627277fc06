// Stand-in for the Salesforce chat SDK, which no registry serves: notifies messages that arrive while the app is in the background.
package com.salesforce.android.chat.ui.internal.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import com.salesforce.android.chat.ui.internal.messaging.MessageReceiver;
import com.salesforce.android.service.common.utilities.activity.ActivityTracker;
import com.salesforce.android.service.common.utilities.internal.android.BackgroundTracker;
import com.salesforce.android.service.common.utilities.internal.android.IntentFactory;
import com.salesforce.android.service.common.utilities.internal.android.notification.NotificationChannel;
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationBuilder;
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationChannel;
import com.salesforce.android.service.common.utilities.internal.android.notification.SalesforceNotificationManager;

public class ChatNotificationManager implements MessageReceiver.Listener {
    private final Builder builder;

    public ChatNotificationManager(Builder builder) {
        this(builder, null);
    }

    public ChatNotificationManager(Builder builder, Object unused) {
        this.builder = builder;
        if (builder.f instanceof SalesforceNotificationChannel) {
            builder.g.a((SalesforceNotificationChannel) builder.f);
        }
        builder.c.listeners.add(this);
    }

    @Override
    public void onMessage(String text) {
        if (builder.e.isInBackground()) {
            builder.h.a.setContentText(text).setLargeIcon(builder.i).setContentIntent(builder.j)
                    .setSmallIcon(android.R.drawable.stat_notify_chat).setAutoCancel(true);
            builder.g.b(1, builder.h.a.build());
        }
    }

    public static class Builder {
        public IntentFactory a = new IntentFactory();
        public Context b;
        public MessageReceiver c;
        public ActivityTracker d;
        public BackgroundTracker e;
        public NotificationChannel f;
        public SalesforceNotificationManager g;
        public SalesforceNotificationBuilder h;
        public Bitmap i;
        public PendingIntent j;
    }
}
