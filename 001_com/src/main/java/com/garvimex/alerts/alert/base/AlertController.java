package com.garvimex.alerts.alert.base;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.data.model.AlertData;

import java.util.List;

/**
 * Computes the alerts of one alert code from the device's current state.
 */
public interface AlertController {
    AlertCode getAlertCode();

    /** @return the alerts that should stand now; an empty list expires the stored ones. */
    List<AlertData> buildAlerts();
}
