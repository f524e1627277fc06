package com.garnenex.diagnostic.alerts;

import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertsApi;

/**
 * The alert screens' access to the SDK's alerts: lookups run on the caller's thread, changes and
 * counts on a background task.
 */
public class AlertsManager {
    private final AlertsApi alertsApi;

    public AlertsManager(AlertsApi alertsApi) {
        this.alertsApi = alertsApi;
    }

    /** The current alert with this id, or null when there is none. */
    public Alert findAlert(long id) {
        for (Alert alert : alertsApi.getList()) {
            if (alert.id == id) {
                return alert;
            }
        }
        return null;
    }

    public void ignoreAlertAsync(final Alert alert) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    alertsApi.ignore(alert);
                } catch (AlertsApi.AlertException e) {
                    ErrorReporter2.getInstance().logError("Failed to ignore alert", e);
                }
                return null;
            }
        }.executeInParallel();
    }

    public void dismissAlertAsync(final Alert alert) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    alertsApi.dismiss(alert);
                } catch (AlertsApi.AlertException e) {
                    ErrorReporter2.getInstance().logError("Failed to dismiss alert", e);
                }
                return null;
            }
        }.executeInParallel();
    }

    /** Un-ignores every alert and forgets the ignored list, then completes the callback with null. */
    public void resetIgnoredAlertsAsync(final StringListManager ignoredAlerts, final Callback<Void> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                alertsApi.resetIgnoredAlerts();
                ignoredAlerts.clearList();
                callback.complete(null);
                return null;
            }
        }.executeInParallel();
    }

    /** Hands the callback the number of current alerts with this code. */
    public void countAlerts(final AlertCode code, final Callback<Integer> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                int count = 0;
                for (Alert alert : alertsApi.getList()) {
                    if (code.equals(alert.code)) {
                        count++;
                    }
                }
                callback.complete(count);
                return null;
            }
        }.executeInParallel();
    }
}
