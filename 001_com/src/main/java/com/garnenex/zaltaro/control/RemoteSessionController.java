package com.garnenex.zaltaro.control;

import android.app.Notification;

public interface RemoteSessionController {

    int getNotificationId();
    Notification getNotification();

    boolean showNotification();
    boolean showActiveNotification();
    void cancelNotification();

    void launchTargetActivity();

}
