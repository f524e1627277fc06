package com.garvimex.alerts.alert.base;

import com.garvimex.alerts.data.model.AlertData;

/**
 * Hooks called as an alert is created, raised again, notified and expired.
 */
public interface AlertLifecycleMethods {
    boolean canRestore();

    void onCreate(AlertData alertData);

    void onRetrigger(AlertData newAlertData, AlertData originalAlertData);

    boolean onExpiration(AlertData alertData);

    boolean onNotify(AlertData alertData);
}
