/*
 * Each public method passes a fixed event type name to one shared private method, which builds
 * JSON extras from the alert's code and instance id and stores them in the core database's device
 * event store.
 */
package com.garnenex.alert.events;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.util.ErrorReporter2;
import com.garvimex.alerts.data.model.AlertData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records the app's own alerts' lifecycle as device events, which the next sync sends.
 */
public final class AlertHelper {
    private AlertHelper() {
    }

    public static void recordAlertTriggered(Context context, AlertData data) {
        recordAlertEvent(context, "AlertTriggeredEvent", data);
    }

    public static void recordAlertExpired(Context context, AlertData data) {
        recordAlertEvent(context, "AlertExpiredEvent", data);
    }

    public static void recordAlertNotified(Context context, AlertData data) {
        recordAlertEvent(context, "AlertNotifiedEvent", data);
    }

    private static void recordAlertEvent(Context context, String type, AlertData data) {
        JSONObject extras = new JSONObject();
        try {
            extras.put("alert_type", String.valueOf(data.getCode()));
            // putOpt leaves the key out when the instance id is null, so extras may hold only
            // alert_type.
            extras.putOpt("alert_instance_id", data.getInstanceId());
        } catch (JSONException e) {
            // A JSON failure is only reported; the event is still recorded with whatever extras
            // were already added.
            ErrorReporter2.getInstance().logError("Failed to create alert event extras", e);
        }
        CoreDatabaseHelper.getInstance(context).getDeviceEventStore().recordEvent(type, extras);
    }
}
