package com.garnenex.alert;

import android.content.Context;

import com.garnenex.base.helper.OSTrayNotificationsHelper;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.Alert;
import com.garvimex.alerts.AlertsApi;

import java.util.List;

public class AlertDisplayer {

    OSTrayNotificationsHelper trayHelper;
    AlertsApi alertsApi;

    public AlertDisplayer(Context context) {
        this(OSTrayNotificationsHelper.getInstance(context), GarviMexApi.getInstance(context).getAlertsApi());
    }

    protected AlertDisplayer(OSTrayNotificationsHelper trayHelper, AlertsApi api) {
        this.alertsApi = api;
        this.trayHelper = trayHelper;
    }

    /**
     * Runs showAlerts on a background task and returns at once, so the caller should not change
     * the list until the task has iterated it.
     */
    public void displayAlerts(final List<Alert> alerts) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                showAlerts(alerts);
                return null;
            }
        }.executeInParallel();
    }

    /**
     * Show a list of alerts to the user by delegating to the {@link OSTrayNotificationsHelper}
     * and then updating alert status with {@link AlertsApi}.
     *
     * @param alerts list of alerts that gets processed
     */
    public void showAlerts(List<Alert> alerts) {
        // Each alert's tray notification is cancelled before the alert is marked displayed. An
        // empty list does nothing.
        for (Alert alert: alerts) {
            trayHelper.cancelNotificationById(alert.getNotificationCode());
            alertsApi.markAlertDisplayed(alert);
        }
    }

}
