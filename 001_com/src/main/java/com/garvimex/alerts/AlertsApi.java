/*
 * Contract for the alerts subsystem. It covers enabling and disabling alert types and their
 * notifications, pausing or resuming all notifications, and ignoring, dismissing or marking alerts
 * displayed. It also covers listing and refreshing alerts, registering alert types and groups, and
 * registering broadcast receivers for updates. Operations declared with throws report failure
 * through AlertException.
 */
package com.garvimex.alerts;

import android.content.BroadcastReceiver;

import com.garvimex.GarviMexException;
import com.garvimex.alerts.groups.AlertGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface AlertsApi {

    /**
     * Failure for alert operations, carrying a message and optionally the cause; the alert
     * subclasses throw it when their payload cannot be parsed.
     */
    class AlertException extends GarviMexException {
        public AlertException(String s, Throwable throwable) {
            super(s, throwable);
        }

        public AlertException(String s) {
            super(s);
        }
    }

    void disableNotification(AlertCode code);

    void enableNotification(AlertCode code);

    ArrayList<Alert> getList();

    List<Alert> refreshAlerts(AlertCode[] alertCodes);

    void resetIgnoredAlert(AlertCode alertCode);

    void resumeAllAlertNotifications();

    void resetIgnoredAlerts();

    void enableAllNotifications();

    void ignoreAll(AlertCode alertCode);

    void enable(AlertCode[] codes) throws AlertException;

    void dismiss(Alert alert) throws AlertException;

    void markAlertDisplayed(Alert alert);

    void disableAllNotifications();

    Map<AlertGroup, AlertGroup.State> getAlertGroups();

    void pauseAllAlertNotifications();

    void disable(AlertCode[] codes) throws AlertException;

    void ignoreAll(AlertCode[] codes);

    void ignore(Alert alert) throws AlertException;

    /**
     * Dismisses by code and instance id instead of by Alert object; marked deprecated in favour of
     * dismiss(Alert).
     */
    @Deprecated
    void dismiss(AlertCode code, String instanceId) throws AlertException;

    List<Alert> getActiveNotifiedAlertsList();

    List<Alert> getExpiredNotifiedAlertsList();

    void registerAlertGroups(AlertGroup... alertGroups);

    void registerAlert(AlertRegistration... registrations);

    void registerForUpdates(BroadcastReceiver broadcastReceiver);

    void unregisterForUpdates(BroadcastReceiver broadcastReceiver);

    void unregisterForUpdates();

}
