/*
 * Builds a battery performance alert from a performance data model taken from the provider at
 * construction. buildAlert returns an alert only when the model reports poor health, with a
 * localised title and message and the model's health status serialised to JSON as its data;
 * otherwise it returns null. The re-notification delay comes from the model in minutes.
 */
package com.garvimex.alerts.alert;

import android.content.Context;
import android.content.res.Resources;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.common.serialization.CamelCaseNamingStrategy;
import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.Health;
import com.garvimex.alerts.AlertResources;
import com.garvimex.alerts.alert.base.SingleAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.BatteryHealthStatus;
import com.garvimex.alerts.data.model.BatteryPerformanceDataModel;
import com.garvimex.alerts.data.provider.DataModelProvider;

public class BatteryPerformanceAlertController extends SingleAlertController {

    public BatteryPerformanceDataModel performanceModel;

    public BatteryPerformanceAlertController(Context context, DataModelProvider dataModelProvider) {
        super(context);
        performanceModel = dataModelProvider.getBatteryPerformance();
    }

    public boolean shouldAlert() {
        // Only POOR health triggers the alert.
        return performanceModel.isHealth(Health.POOR);
    }

    @Override
    public final AlertData buildAlert() {
        if(shouldAlert()) {
            AlertData alert = new AlertData();
            alert.setInstanceId(null);
            Resources resources = context.getResources();
            alert.setTitle(resources.getString(AlertResources.string.pg_battery_performance_alert_title));
            alert.setMessage(resources.getString(AlertResources.string.pg_battery_performance_alert_message));
            alert.setCode(getAlertCode());
            BatteryHealthStatus healthStatus = performanceModel.getHealthStatus();
            String data;
            try {
                // Serialised with Jackson using CamelCaseNamingStrategy for property names. On
                // failure the alert is still built, with empty JSON data.
                data = new ObjectMapper().setPropertyNamingStrategy(new CamelCaseNamingStrategy()).writeValueAsString(healthStatus);
            } catch (JsonProcessingException jsonException) {
                BugTracker.report("Error serializing battery health json", jsonException);
                data = "{}";
            }
            alert.setData(data);
            return alert;
        } else {
            // Null signals that no alert is due.
            return null;
        }
    }

    @Override
    public AlertCode getAlertCode() {
        return AlertCode.BATTERY_PERFORMANCE;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        // Converts minutes to milliseconds with long arithmetic: 30 minutes gives 1800000 ms.
        return performanceModel.getReNotifyDelayMinutes() * 60L * 1000;
    }

    @Override
    public boolean canRestore() { return false; }

}
