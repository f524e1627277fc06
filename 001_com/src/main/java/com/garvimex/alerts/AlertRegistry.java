package com.garvimex.alerts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The alert controllers registered with the SDK, one per alert code: a later registration for the
 * same code replaces the earlier one.
 */
public class AlertRegistry {
    private final Map<AlertCode, AlertRegistration> registrations = new LinkedHashMap<>();

    public synchronized void register(AlertRegistration registration) {
        registrations.put(registration.controller.getAlertCode(), registration);
    }

    /** @return the registration for alertCode, or null when none is registered. */
    public synchronized AlertRegistration controllerForAlertCode(AlertCode alertCode) {
        return registrations.get(alertCode);
    }

    /** @return the registrations to refresh on the given schedule, in registration order. */
    public synchronized List<AlertRegistration> controllersForUpdatePeriod(AlertRegistration.AutoUpdatePeriod period) {
        List<AlertRegistration> result = new ArrayList<>();
        for (AlertRegistration registration : registrations.values()) {
            if (registration.updatePeriod == period) {
                result.add(registration);
            }
        }
        return result;
    }
}
