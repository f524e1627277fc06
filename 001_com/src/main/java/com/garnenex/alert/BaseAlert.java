/*
 * Gives concrete alerts shared defaults for the alerts library's controller, lifecycle and
 * re-notification callbacks. Subclasses supply the alert code and the alert list. The lifecycle
 * hooks report trigger, notify and expiry events through AlertHelper, and registerAndRefresh
 * registers the subclass with the API and asks for its alerts to be rebuilt.
 */
package com.garnenex.alert;

import android.content.Context;

import com.garnenex.alert.events.AlertHelper;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.helper.LogTag;
import com.garvimex.GarviMexApi;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertRegistration;
import com.garvimex.alerts.AlertState;
import com.garvimex.alerts.AlertsApi;
import com.garvimex.alerts.alert.base.AlertController;
import com.garvimex.alerts.alert.base.AlertLifecycleMethods;
import com.garvimex.alerts.alert.base.AlertReNotificationMethods;
import com.garvimex.alerts.data.model.AlertData;

import java.util.Date;

/**
 * Abstract implementation of {@link AlertController} and {@link AlertLifecycleMethods} to provide
 * some default behaviour.
 */
public abstract class BaseAlert implements AlertController, AlertLifecycleMethods, AlertReNotificationMethods {
    protected LogTag logger = new LogTag(getClass().getSimpleName());
    protected Context context;
    private CoreDatabaseHelper store;
    private boolean enabled;

    BaseAlert(Context context, CoreDatabaseHelper store) {
        this.context = context;
        this.store = store;
        this.enabled = false;
    }

    public BaseAlert(Context context) {
        this(context, CoreDatabaseHelper.getInstance(context));
    }

    public BaseAlert setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }


    /**
     * A negative delay turns off timed re-notification, so canReNotify then only passes expired or
     * never-notified alerts.
     */
    @Override
    public long getReNotificationDelayMilliseconds() {
        return -1;
    }

    @Override
    public boolean canRestore() {
        return true;
    }


    @Override
    public boolean canReNotify(AlertData alertData) {
        // With a one-day delay and a last notification 25 hours ago, 90000000 ms have passed,
        // which is at least 86400000, so re-notification is allowed.
        return alertData.isExpired() || alertData.getLastNotified() == null || isReNotifyDue(alertData.getLastNotified());
    }

    private boolean isReNotifyDue(Date lastNotified) {
        long reNotifyDelay = getReNotificationDelayMilliseconds();
        long millisSinceNotification = System.currentTimeMillis() - lastNotified.getTime();
        return (reNotifyDelay >= 0 && millisSinceNotification >= reNotifyDelay);
    }

    @Override
    public void onCreate(AlertData data) {
        AlertHelper.recordAlertTriggered(context, data);
    }

    /**
     * The stored alert's payload, title and message are refreshed from the new data. A new trigger
     * is recorded only when the stored alert had expired after being displayed or notified, so
     * refreshing a live alert does not count as a new trigger.
     */
    @Override
    public void onRetrigger(AlertData newData, AlertData existingData) {
        existingData.setData(newData.getData());
        existingData.setTitle(newData.getTitle());
        existingData.setMessage(newData.getMessage());
        AlertState existingState = existingData.getState();
        if (existingData.isExpired() && (existingState == AlertState.DISPLAYED || existingState == AlertState.NOTIFIED)) {
            AlertHelper.recordAlertTriggered(context, newData);
        }
    }

    @Override
    public boolean onExpiration(AlertData existingData) {
        AlertHelper.recordAlertExpired(context, existingData);
        return true;
    }

    @Override
    public boolean onNotify(AlertData data) {
        AlertHelper.recordAlertNotified(context, data);
        return false;
    }

    /**
     * Registers this alert with the alerts API and refreshes it, returning the number of refreshed alerts.
     */
    public final int registerAndRefresh() {
        // Registers with no auto-update period, so the alert is rebuilt only when refreshed
        // explicitly, as in the call just after.
        AlertsApi alertsApi = GarviMexApi.getInstance(context).getAlertsApi();
        alertsApi.registerAlert(AlertRegistration.newRegistrationForController(this)
                .withAutoUpdatePeriod(AlertRegistration.AutoUpdatePeriod.NONE)
                .withLifecycleMethods(this)
                .withReNotificationMethods(this)
                .build()
        );
        // Only this alert's own code is passed to the refresh.
        return alertsApi
                .refreshAlerts(new AlertCode[] {getAlertCode()})
                .size();
    }
}
