// Stand-in for the Salesforce chat SDK, which no registry serves: a notification channel by id, name and importance.
package com.salesforce.android.service.common.utilities.internal.android.notification;

public class SalesforceNotificationChannel implements NotificationChannel {
    public final String a;
    public final String b;
    public final int c;

    public SalesforceNotificationChannel(String id, String name, int importance) {
        this.a = id;
        this.b = name;
        this.c = importance;
    }

    @Override
    public String getId() {
        return a;
    }
}
