/*
 * Alert for one app's high mobile data use, built from a JSON payload giving the app name, package
 * name, usage total and system-app flag. The app name is the display name appended to the short
 * title. The Parcel methods add the four fields after the base ones.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.AlertData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDataUsageAlert extends Alert {

    public boolean systemApp;
    public String appName;
    public String packageName;
    public long totalMobileDataUsage;

    public AppDataUsageAlert(Context context, AlertData alertData) throws AlertsApi.AlertException {
        super(context, alertData, context.getString(AlertResources.string.pg_alert_group_app_data_usage_title),
                context.getString(AlertResources.string.pg_alert_group_app_data_usage_description));
    }

    /**
     * Null or empty data leaves the fields unset. Otherwise each of the four keys must be present
     * and readable as its type, or the JSONException is reported and rethrown as AlertException.
     * "system_app" is true only for text equal to "true", ignoring case.
     */
    @Override
    public final void parseData(String data) throws AlertsApi.AlertException {
        try {
            if (StringUtils.notEmpty(data)) {
                JSONObject dataJson = new JSONObject(data);

                appName = dataJson.getString("app_name");
                packageName = dataJson.getString("package_name");
                totalMobileDataUsage = dataJson.getLong("app_data_usage");
                systemApp = Boolean.parseBoolean(dataJson.getString("system_app"));
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to parse AppDataUsageAlert data", e);
            throw new AlertsApi.AlertException("Failed to parse RebootAlert data", e);
        }
    }

    @Override
    public final String getDisplayName() {
        return appName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTotalMobileDataUsage() {
        return totalMobileDataUsage;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    /**
     * Writes in the order the Parcel constructor reads: name, package, usage, then systemApp as
     * "true" or "false".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeLong(totalMobileDataUsage);
        dest.writeString(Boolean.toString(systemApp));
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new AppDataUsageAlert(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new AppDataUsageAlert[size];
        }
    };

    /**
     * Base fields first through super, then these four in the written order.
     */
    public AppDataUsageAlert(Parcel in) {
        super(in);
        appName = in.readString();
        packageName = in.readString();
        totalMobileDataUsage = in.readLong();
        systemApp = Boolean.parseBoolean(in.readString());
    }
}
