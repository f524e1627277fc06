/*
 * Alert for one app draining the battery. Its payload is a JSON object giving the app name,
 * package, system-app flag, the battery share attributed to the app, the total level drop and the
 * duration in minutes. parseData reads these, and the Parcel methods append them after the base
 * fields in a fixed order. The app name is also the display name, so the short title becomes the
 * group title, then ": ", then the app name.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.AlertData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBatteryConsumptionAlert extends Alert {
    public long durationInMinutes;

    public String confidenceHash;
    public String name;
    public String packageName;
    public boolean systemApp;
    public int batteryPercentageDrop;
    public int totalBatteryLevelDrop;

    /**
     * Title and description come from string resources. The base constructor has already called
     * parseData by the time this constructor returns.
     */
    public AppBatteryConsumptionAlert(Context context, AlertData alertData) throws AlertsApi.AlertException {
        super(context, alertData,
                context.getString(AlertResources.string.pg_alert_group_app_battery_consumption_title),
                context.getString(AlertResources.string.pg_alert_group_app_battery_consumption_description));
    }

    /**
     * Null or empty data leaves every field at its default. Otherwise all seven keys must be
     * present, because getString and getInt throw JSONException for a missing key; that is
     * reported and rethrown as AlertException. Boolean.parseBoolean gives true only for text equal
     * to "true", ignoring case.
     */
    @Override
    public final void parseData(String data) throws AlertsApi.AlertException {
        try {
            if (StringUtils.notEmpty(data)) {
                JSONObject dataJson = new JSONObject(data);
                confidenceHash = dataJson.getString("confidence_hash");
                name = dataJson.getString("name");
                packageName = dataJson.getString("package");
                systemApp = Boolean.parseBoolean(dataJson.getString("system_app"));
                batteryPercentageDrop = dataJson.getInt("percentage");
                totalBatteryLevelDrop = dataJson.getInt("level_drop");
                durationInMinutes = dataJson.getInt("duration_minutes");
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to parse app battery consumption alert data", e);
            throw new AlertsApi.AlertException("Failed to parse app battery consumption alert data", e);
        }
    }

    @Override
    public final String getDisplayName() {
        return name;
    }

    public int getBatteryPercentageDropCausedByApp() {
        return batteryPercentageDrop;
    }

    public String getConfidenceHash() {
        return confidenceHash;
    }

    public long getDurationInMinutes() {
        return durationInMinutes;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getTotalBatteryLevelDrop() {
        return totalBatteryLevelDrop;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    /**
     * Must mirror the Parcel constructor's read order exactly. systemApp is written as text and
     * parsed back with Boolean.parseBoolean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(confidenceHash);
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeString(Boolean.toString(systemApp));
        dest.writeInt(batteryPercentageDrop);
        dest.writeInt(totalBatteryLevelDrop);
        dest.writeLong(durationInMinutes);
    }

    /**
     * Rebuilds this subclass from a Parcel through the Parcel constructor and sizes arrays of it
     * for the Parcelable machinery.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new AppBatteryConsumptionAlert(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new AppBatteryConsumptionAlert[size];
        }
    };

    /**
     * Reads the base fields first through super, then these seven in the order writeToParcel wrote
     * them.
     */
    public AppBatteryConsumptionAlert(Parcel in) {
        super(in);
        confidenceHash = in.readString();
        name = in.readString();
        packageName = in.readString();
        systemApp = Boolean.parseBoolean(in.readString());
        batteryPercentageDrop = in.readInt();
        totalBatteryLevelDrop = in.readInt();
        durationInMinutes = in.readLong();
    }
}
