/*
 * Implements the alerts interface with no behavior: each command ignores its arguments and each
 * query returns an empty list or map, so callers always get a non-null result. It keeps no state,
 * so the order of calls makes no difference.
 */
package com.garvimex;

import android.content.BroadcastReceiver;

import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertRegistration;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.alerts.groups.AlertGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EmptyAlertsApi implements AlertsApi {

    @Override
    public List refreshAlerts(AlertCode[] alerts) {
        return Collections.emptyList();
    }

    @Override
    public void dismiss(AlertCode alertCode, String instanceId) {
    }

    @Override
    public void dismiss(Alert alert) {
    }

    @Override
    public ArrayList getList() {
        return new ArrayList<>();
    }

    @Override
    public Map getAlertGroups() {
        // The map is immutable, so a put on it throws UnsupportedOperationException.
        return Collections.emptyMap();
    }

    @Override
    public void ignoreAll(AlertCode alertCode) {
    }

    @Override
    public void ignoreAll(AlertCode[] alertCodes) {
    }

    @Override
    public void ignore(Alert alert) {
    }

    @Override
    public void resetIgnoredAlert(AlertCode alertCode) {
    }

    @Override
    public void resetIgnoredAlerts() {
    }

    @Override
    public void registerAlert(AlertRegistration... alertRegistrations) {
    }

    @Override
    public void registerAlertGroups(AlertGroup... alertGroups) {

    }

    @Override
    public void registerForUpdates(BroadcastReceiver receiver) {
    }

    @Override
    public void unregisterForUpdates() {
    }

    @Override
    public void unregisterForUpdates(BroadcastReceiver mAlertsReceiver) {
    }

    @Override
    public void enableNotification(AlertCode alertCode) {
    }

    @Override
    public void disableNotification(AlertCode alertCode) {
    }

    @Override
    public void enable(AlertCode[] alertCodes) {
    }

    @Override
    public void disable(AlertCode[] alertCodes) {
    }

    @Override
    public void markAlertDisplayed(Alert alert) {
    }

    @Override
    public void enableAllNotifications() {
    }

    @Override
    public void disableAllNotifications() {
    }

    @Override
    public void pauseAllAlertNotifications() {
    }

    @Override
    public void resumeAllAlertNotifications() {
    }

    @Override
    public List getActiveNotifiedAlertsList() {
        return Collections.emptyList();
    }

    @Override
    public List getExpiredNotifiedAlertsList() {
        return Collections.emptyList();
    }
}
