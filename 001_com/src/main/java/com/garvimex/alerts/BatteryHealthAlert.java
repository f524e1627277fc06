/*
 * Alert for battery health state. parseData reads a required health_state string and an optional
 * voltage from JSON, and writeToParcel and the Parcel constructor move the same two fields after
 * the base Alert fields, in matching order. Title and description come from string resources, and
 * no display name is offered.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.AlertData;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryHealthAlert extends Alert {

    public String healthState;
    public int voltage;

    @Override
    public final String getDisplayName() {
        return null;
    }

    public BatteryHealthAlert(Context context, AlertData source) throws AlertsApi.AlertException {
        super(context, source, context.getString(AlertResources.string.pg_alert_group_battery_health_title),
                context.getString(AlertResources.string.pg_alert_group_battery_health_description));
    }

    public BatteryHealthAlert(Parcel in) {
        super(in);
        healthState = in.readString();
        voltage = in.readInt();
    }

    @Override
    public final void parseData(String data) throws AlertsApi.AlertException{
        try {
            if (StringUtils.notEmpty(data)) {
                JSONObject object = new JSONObject(data);
                healthState = object.getString("health_state");
                // A payload without voltage stores Integer.MIN_VALUE as a marker, e.g.
                // {"health_state":"good"} gives voltage MIN_VALUE; a missing health_state instead
                // throws JSONException, which becomes an AlertException.
                voltage = object.optInt("voltage", Integer.MIN_VALUE);
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to parse BatteryHealthAlert data", e);
            throw new AlertsApi.AlertException("Failed to parse BatteryHealthAlert data", e);
        }
    }

    public String getHealthState(){
        return healthState;
    }

    public int getVoltage(){
        return voltage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, string then int, must match the Parcel constructor's reads.
        super.writeToParcel(dest, flags);
        dest.writeString(healthState);
        dest.writeInt(voltage);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new BatteryHealthAlert(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BatteryHealthAlert[size];
        }
    };
}
