package com.garvimex.alerts.groups.controller;

import com.garvimex.alerts.groups.AlertGroup;

/**
 * Answers the state of an alert group from its alerts' features, preferences and stored alerts.
 */
public interface AlertGroupController {
    boolean areNotificationsEnabled(AlertGroup group);

    boolean hasActiveAlerts(AlertGroup group);

    boolean isEnabled(AlertGroup group);

    boolean isIgnored(AlertGroup group);
}
