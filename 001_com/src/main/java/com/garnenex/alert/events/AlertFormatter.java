package com.garnenex.alert.events;

import com.garvimex.alerts.Alert;

import java.util.List;

/**
 * Names alerts for analytics: one alert code name per alert, in list order.
 */
public final class AlertFormatter {
    private AlertFormatter() {
    }

    public static String[] formatAlerts(List<Alert> alerts) {
        String[] names = new String[alerts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(alerts.get(i).getCode());
        }
        return names;
    }
}
