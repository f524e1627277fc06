/*
 * Holds a single shown flag for the tip notification and can remove the device-tip notification
 * from the system tray.
 */
package com.garnenex.tips.manager;

import android.content.Context;

import com.garnenex.base.helper.OSTrayNotificationsHelper;

public class TipNotificationState {

    /**
     * Static, so every instance reads and writes the same flag.
     */
    private static boolean shown = false;
    private OSTrayNotificationsHelper notificationsHelper;

    public TipNotificationState(Context context) {
        this(OSTrayNotificationsHelper.getInstance(context));
    }

    protected TipNotificationState(OSTrayNotificationsHelper notificationsHelper) {
        this.notificationsHelper = notificationsHelper;
    }

    public synchronized void markNotShown() {
        shown = false;
    }

    public synchronized void markShown() {
        shown = true;
    }

    public synchronized boolean isShown() {
        return shown;
    }

    /**
     * Despite its name, it only cancels any DEVICE_TIP notification and does not change the shown
     * flag.
     */
    public void showTipNotification() {
        notificationsHelper.cancelNotificationForType(OSTrayNotificationsHelper.NotificationType.DEVICE_TIP);
    }
}
