// Stand-in for the Salesforce chat SDK, which no registry serves: builds the notifications of one channel.
package com.salesforce.android.service.common.utilities.internal.android.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public class SalesforceNotificationBuilder {
    public final NotificationCompat.Builder a;

    SalesforceNotificationBuilder(NotificationCompat.Builder builder) {
        this.a = builder;
    }

    public static class Builder {
        /** The channel id. */
        public String b;

        public Builder b(NotificationChannel channel) {
            b = channel.getId();
            return this;
        }

        public SalesforceNotificationBuilder a(Context context) {
            return new SalesforceNotificationBuilder(new NotificationCompat.Builder(context, b != null ? b : ""));
        }
    }
}
