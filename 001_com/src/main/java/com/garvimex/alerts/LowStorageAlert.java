/*
 * Alert about storage use. parseData reads the used percentage plus used and total sizes, for
 * primary storage and for storage overall, from JSON, and the parcel methods carry those five
 * doubles after the Alert fields. Title and description come from string resources, and
 * getDisplayName gives null.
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

public class LowStorageAlert extends Alert {

    /**
     * Taken as sent from the consumed key, not computed from the byte counts below.
     */
    public double percentUsed;
    /**
     * Byte sizes are held as doubles, so they accept any JSON number, e.g. 1.2E10, and keep that
     * form through the parcel.
     */
    public double primaryUsedInBytes;
    public double primaryTotalInBytes;
    public double totalUsedInBytes;
    public double totalInBytes;

    @Override
    public final String getDisplayName() {
        return null;
    }

    public LowStorageAlert(Context context, AlertData source) throws AlertsApi.AlertException {
        super(context, source, context.getString(AlertResources.string.pg_alert_group_low_storage_title),
                context.getString(AlertResources.string.pg_alert_group_low_storage_description));
    }

    public LowStorageAlert(Parcel in) {
        super(in);
        percentUsed = in.readDouble();
        primaryUsedInBytes = in.readDouble();
        primaryTotalInBytes = in.readDouble();
        totalUsedInBytes = in.readDouble();
        totalInBytes = in.readDouble();
    }

    @Override
    public final void parseData(String data) throws AlertsApi.AlertException{
        try {
            if (StringUtils.notEmpty(data)) {
                JSONObject object = new JSONObject(data);
                // All five keys are required; getDouble also accepts numeric strings, and a
                // missing or non-numeric key raises JSONException, which is reported and rethrown
                // as AlertException.
                percentUsed = object.getDouble("consumed");
                primaryUsedInBytes = object.getDouble("primary_used_bytes");
                primaryTotalInBytes = object.getDouble("primary_total_bytes");
                totalUsedInBytes = object.getDouble("total_used_bytes");
                totalInBytes = object.getDouble("total_bytes");
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to parse LowStorageAlert data", e);
            throw new AlertsApi.AlertException("Failed to parse LowStorageAlert data", e);
        }
    }

    /**
     * The value as the payload gave it, with no scaling applied here.
     */
    public double getPercentUsed(){
        return percentUsed;
    }

    public double getPrimaryTotalInBytes() {
        return primaryTotalInBytes;
    }

    public double getPrimaryUsedInBytes() {
        return primaryUsedInBytes;
    }

    public double getTotalInBytes() {
        return totalInBytes;
    }

    public double getTotalUsedInBytes() {
        return totalUsedInBytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Five doubles, in the same order the Parcel constructor reads them: percentage, primary
        // used, primary total, overall used, overall total.
        dest.writeDouble(percentUsed);
        dest.writeDouble(primaryUsedInBytes);
        dest.writeDouble(primaryTotalInBytes);
        dest.writeDouble(totalUsedInBytes);
        dest.writeDouble(totalInBytes);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new LowStorageAlert(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new LowStorageAlert[size];
        }
    };
}
