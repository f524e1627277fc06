package com.garnenex.diagnostic.alerts;

import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.alerts.groups.AlertGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's current alerts and alert group states, kept between screens. Each list is read from
 * the SDK on first use and again on reload.
 */
public class AlertCache {
    private static AlertCache instance;

    private final AlertsApi alertsApi;
    private List<Alert> alerts;
    private LinkedHashMap<AlertGroup, AlertGroup.State> alertGroups;

    private AlertCache(AlertsApi alertsApi) {
        this.alertsApi = alertsApi;
    }

    /** The cache of this alerts API; another API replaces the cache. */
    public static synchronized AlertCache getInstance(AlertsApi alertsApi) {
        if (instance == null || instance.alertsApi != alertsApi) {
            instance = new AlertCache(alertsApi);
        }
        return instance;
    }

    public synchronized List<Alert> getAlerts() {
        if (alerts == null) {
            reloadAlerts();
        }
        return alerts;
    }

    public synchronized int countAlerts() {
        return getAlerts().size();
    }

    public synchronized void reloadAlerts() {
        alerts = Collections.unmodifiableList(new ArrayList<>(alertsApi.getList()));
    }

    /** A serializable copy of the group states, in the SDK's order. */
    public synchronized Map<AlertGroup, AlertGroup.State> getAlertGroups() {
        if (alertGroups == null) {
            reloadAlertGroups();
        }
        return alertGroups;
    }

    public synchronized void reloadAlertGroups() {
        alertGroups = new LinkedHashMap<>(alertsApi.getAlertGroups());
    }
}
