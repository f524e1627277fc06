// Stand-in for the Salesforce chat SDK, which no registry serves: a notification channel.
package com.salesforce.android.service.common.utilities.internal.android.notification;

public interface NotificationChannel {
    String getId();
}
