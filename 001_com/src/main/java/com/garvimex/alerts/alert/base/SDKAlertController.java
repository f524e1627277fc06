package com.garvimex.alerts.alert.base;

import android.content.Context;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.model.AlertData;

import java.util.Date;

/**
 * Base for SDK alerts with default behaviour: restorable, no-op create, expiration allowed,
 * onNotify returns false, and no re-notification unless getReNotificationDelayMilliseconds is
 * overridden.
 */
public abstract class SDKAlertController implements AlertController, AlertLifecycleMethods, AlertReNotificationMethods {

    public Context context;

    public SDKAlertController(Context context) {
        this.context = context;
    }

    @Override
    public boolean canRestore() {
        return true;
    }

    @Override
    public abstract AlertCode getAlertCode();

    @Override
    public void onCreate(AlertData alertData) {

    }

    @Override
    public void onRetrigger(AlertData newAlertData, AlertData originalAlertData) {
        // Only data, title and message move to the original record; every other field of
        // originalAlertData is left as it was.
        originalAlertData.setData(newAlertData.getData());
        originalAlertData.setTitle(newAlertData.getTitle());
        originalAlertData.setMessage(newAlertData.getMessage());
    }

    @Override
    public boolean onExpiration(AlertData alertData) {
        return true;
    }

    @Override
    public boolean onNotify(AlertData alertData) {
        return false;
    }

    @Override
    public boolean canReNotify(AlertData alertData) {
        // Expired alerts and alerts never notified always return true; only a live,
        // already-notified alert is held back by the delay.
        if (!alertData.isExpired() && alertData.getLastNotified() != null) {
            Date date = alertData.getLastNotified();
            long delay = getReNotificationDelayMilliseconds();
            long elapsed = System.currentTimeMillis() - date.getTime();
            // With the default delay of -1 this always returns false. With a delay of 60000 and a
            // last notification 30000 ms ago it returns false; at exactly 60000 ms elapsed it
            // returns true.
            if (delay < 0 || elapsed < delay) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calculates the delay for time between notifications. You must override this to allow notifications to be set a second time.
     * @return the delay in milliseconds between first notification and re-notification. If this method returns a negative value, notification will only be triggered once.
     */
    @Override
    public long getReNotificationDelayMilliseconds() {
        return -1;
    }
}
