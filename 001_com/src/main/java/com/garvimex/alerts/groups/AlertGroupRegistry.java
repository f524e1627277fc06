package com.garvimex.alerts.groups;

import java.util.Set;

/**
 * Holds the alert groups the SDK knows about.
 */
public interface AlertGroupRegistry {
    Set<AlertGroup> getAllRegisteredAlertGroups();

    void register(AlertGroup group);
}
