package com.garvimex.alerts.alert.base;

import com.garvimex.alerts.data.model.AlertData;

/**
 * Decides whether an alert already notified may notify again.
 */
public interface AlertReNotificationMethods {
    boolean canReNotify(AlertData alertData);

    /** @return the delay before a re-notification, or a negative value for none. */
    long getReNotificationDelayMilliseconds();
}
