package com.garvimex.alerts.data.provider;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertState;
import com.garvimex.alerts.data.model.AlertData;

import java.util.List;

/**
 * The stored alerts that are still active, looked up by state and code.
 */
public interface AlertDataProvider {
    List<AlertData> getActiveAlertsForStateAndCode(AlertState alertState, AlertCode alertCode);

    boolean hasActiveAlertsForStateAndCode(AlertState alertState, AlertCode alertCode);
}
