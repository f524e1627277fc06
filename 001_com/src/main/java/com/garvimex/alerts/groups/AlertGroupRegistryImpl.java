/*
 * Keeps registered alert groups in insertion order and hands out a read-only view of them.
 * Registering a group equal to one already held changes nothing, because the set relies on
 * AlertGroup's content-based equals.
 */
package com.garvimex.alerts.groups;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class AlertGroupRegistryImpl implements AlertGroupRegistry {
    public final LinkedHashSet<AlertGroup> groups = new LinkedHashSet<>();

    @Override
    public Set<AlertGroup> getAllRegisteredAlertGroups() {
        // The view wraps the live set rather than a copy, so later registrations show through it.
        return Collections.unmodifiableSet(groups);
    }

    @Override
    public void register(AlertGroup group) {
        groups.add(group);
    }
}
