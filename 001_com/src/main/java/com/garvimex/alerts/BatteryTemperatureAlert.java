/*
 * Alert describing a battery temperature reading against a range. parseData pulls the current
 * temperature, the min and max bounds, an overheating flag and a unit flag out of JSON, and the
 * parcel methods carry the same five values after the Alert fields. Title and description come
 * from string resources, and getDisplayName gives null.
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

public class BatteryTemperatureAlert extends Alert {

    public double temperature;
    public int minTemperature;
    public int maxTemperature;
    public boolean overheating;
    public boolean celsius;

    @Override
    public final String getDisplayName() {
        return null;
    }

    public BatteryTemperatureAlert(Context context, AlertData source) throws AlertsApi.AlertException {
        super(context, source, context.getString(AlertResources.string.pg_alert_group_battery_temperature_title),
                context.getString(AlertResources.string.pg_alert_group_battery_temperature_description));
    }

    public BatteryTemperatureAlert(Parcel in) {
        super(in);
        temperature = in.readDouble();
        minTemperature = in.readInt();
        maxTemperature = in.readInt();
        // Booleans travel as ints, 1 for true and 0 for false, and any non-zero int reads back as
        // true.
        overheating = in.readInt() != 0;
        celsius = in.readInt() != 0;
    }

    @Override
    public final void parseData(String data) throws AlertsApi.AlertException{
        try {
            if (StringUtils.notEmpty(data)) {
                JSONObject object = new JSONObject(data);
                // Every key is required: a missing or wrongly typed one throws JSONException,
                // which is reported and turned into AlertException, while fields assigned earlier
                // in this block keep their new values.
                temperature = object.getDouble("temperature");
                minTemperature = object.getInt("min_value");
                maxTemperature = object.getInt("max_value");
                overheating = object.getBoolean("is_overheating");
                celsius = object.getBoolean("use_celsius");
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to parse BatteryTemperatureAlert data", e);
            throw new AlertsApi.AlertException("Failed to parse BatteryTemperatureAlert data", e);
        }
    }

    public int getMaxTemperature() {
        return maxTemperature;
    }

    public int getMinTemperature() {
        return minTemperature;
    }

    public double getTemperature() {
        return temperature;
    }

    public boolean isOverheating(){
        return overheating;
    }

    /**
     * True when the payload's use_celsius flag was set; the temperature numbers themselves carry
     * no unit.
     */
    public boolean useCelsius(){
        return celsius;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is double, int, int, int, int, and it must stay in step with the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeDouble(temperature);
        dest.writeInt(minTemperature);
        dest.writeInt(maxTemperature);
        dest.writeInt(overheating ? 1 : 0);
        dest.writeInt(celsius ? 1 : 0);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new BatteryTemperatureAlert(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new BatteryTemperatureAlert[size];
        }
    };
}
