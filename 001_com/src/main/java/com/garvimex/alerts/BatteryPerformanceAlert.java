/*
 * Alert carrying five battery health ratings in a BatteryHealthStatus. From a payload, parseData
 * binds the JSON to that model with Jackson under a camel-case naming strategy. Across processes,
 * each rating travels as its Health label string and is mapped back with Health.forValue. The five
 * getters only rename the model's accessors, and writeToParcel goes through them, so it needs
 * healthStatus to be set.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.common.serialization.CamelCaseNamingStrategy;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.BatteryHealthStatus;

import java.io.IOException;

public class BatteryPerformanceAlert extends Alert {

    public BatteryHealthStatus healthStatus;

    @Override
    public final String getDisplayName() {
        return null;
    }

    public BatteryPerformanceAlert(Context context, AlertData source) throws AlertsApi.AlertException {
        super(context, source, context.getString(AlertResources.string.pg_alert_group_battery_performance_title),
                context.getString(AlertResources.string.pg_alert_group_battery_performance_description));
    }

    public BatteryPerformanceAlert(Parcel in) {
        super(in);
        // Labels are read in the write order: charge, sleeping, awake, level drop, voltage.
        // forValue turns "good", "poor" and "na" into their constants and anything else, including
        // "learning", into LEARNING, so a round trip keeps each value.
        Health chargeRate = Health.forValue(in.readString());
        Health sleeping = Health.forValue(in.readString());
        Health awake = Health.forValue(in.readString());
        Health levelOnFull = Health.forValue(in.readString());
        Health voltageOnFull = Health.forValue(in.readString());

        healthStatus = new BatteryHealthStatus(
                chargeRate, sleeping, awake,
                levelOnFull, voltageOnFull
        );
    }

    @Override
    public final void parseData(String data) throws AlertsApi.AlertException {
        try {
            if (StringUtils.notEmpty(data)) {
                // A new mapper per call keeps the naming strategy local to this parse; Jackson's
                // readValue raises IOException for bad JSON, which is reported and rethrown as an
                // AlertException.
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.setPropertyNamingStrategy(new CamelCaseNamingStrategy());
                healthStatus = objectMapper.readValue(data, BatteryHealthStatus.class);
            }
        } catch (IOException e) {
            BugTracker.report("Failed to parse BatteryPerformanceAlert data", e);
            throw new AlertsApi.AlertException("Failed to parse BatteryPerformanceAlert data", e);
        }
    }

    public Health getAwakeDischargeHealth() {
        return healthStatus.getAwakeDischargeRate();
    }

    public Health getChargeHealth() {
        return healthStatus.getChargeRate();
    }

    public Health getLevelDropHealth() {
        return healthStatus.getLevelDropOnFull();
    }

    public Health getSleepingDischargeHealth() {
        return healthStatus.getSleepingDischargeRate();
    }

    public Health getVoltageHealth() {
        return healthStatus.getVoltageOnFull();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each rating is written via toString, which Health overrides to return its lowercase
        // label, e.g. POOR is written as "poor".
        dest.writeString(getChargeHealth().toString());
        dest.writeString(getSleepingDischargeHealth().toString());
        dest.writeString(getAwakeDischargeHealth().toString());
        dest.writeString(getLevelDropHealth().toString());
        dest.writeString(getVoltageHealth().toString());
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new BatteryPerformanceAlert(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BatteryPerformanceAlert[size];
        }
    };
}
