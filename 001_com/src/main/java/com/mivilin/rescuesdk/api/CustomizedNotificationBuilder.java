package com.mivilin.rescuesdk.api;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Builder of the notification that asks the user for a permission. A
 * {@link NotificationCustomizer} may change its texts and icon, and name an activity of the app
 * that is started once the user taps the notification and the permission is answered.
 */
public class CustomizedNotificationBuilder extends NotificationCompat.Builder {

    private Class<? extends Activity> activityToBeStarted;

    public CustomizedNotificationBuilder(Context context) {
        super(context);
    }

    public CustomizedNotificationBuilder setActivityToBeStarted(Class<? extends Activity> activityToBeStarted) {
        this.activityToBeStarted = activityToBeStarted;
        return this;
    }

    public Class<? extends Activity> getActivityToBeStarted() {
        return activityToBeStarted;
    }
}
