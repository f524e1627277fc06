/*
 * Alert for data use against a limit over a cycle. parseData reads the used and limit byte counts,
 * the days left, and the actual and expected usage percentages from JSON, and the parcel methods
 * carry the same five values after the Alert fields. Which threshold raised the alert is not in
 * the payload; getTriggeringThresholdLevel derives it from the base instanceId. Title and
 * description come from string resources.
 */
package com.garvimex.alerts;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.AlertData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class DataOverageAlert extends Alert {

    public long dataUsedInBytes;
    public long dataLimitInBytes;
    public int remainingDays;
    public double dataUsagePercentage;
    public double expectedUsagePercentage;

    @Override
    public final String getDisplayName() {
        return null;
    }

    public DataOverageAlert(Context context, AlertData source) throws AlertsApi.AlertException {
        super(context, source, context.getString(AlertResources.string.pg_alert_group_data_overage_title),
                context.getString(AlertResources.string.pg_alert_group_data_overage_description));
    }

    public DataOverageAlert(Parcel in) {
        super(in);
        dataUsedInBytes = in.readLong();
        dataLimitInBytes = in.readLong();
        remainingDays = in.readInt();
        dataUsagePercentage = in.readDouble();
        expectedUsagePercentage = in.readDouble();
    }

    @Override
    public final void parseData(String data) throws AlertsApi.AlertException {
        try {
            if (StringUtils.notEmpty(data)) {
                JSONObject object = new JSONObject(data);
                // Byte counts are read as longs, so values beyond int range survive, e.g.
                // 5368709120 for a 5 GiB limit; every key here is required, and a missing one ends
                // in AlertException.
                dataUsedInBytes = object.getLong("data_used");
                dataLimitInBytes = object.getLong("data_limit");
                remainingDays = object.getInt("remaining_days");
                dataUsagePercentage = object.getDouble("data_usage_percentage");
                expectedUsagePercentage = object.getDouble("expected_usage_percentage");
            }
        } catch (JSONException e) {
            BugTracker.report("Failed to parse DataOverageAlert data", e);
            throw new AlertsApi.AlertException("Failed to parse DataOverageAlert data", e);
        }
    }

    public long getDataLimitInBytes() {
        return dataLimitInBytes;
    }

    public double getDataUsagePercentage() {
        return dataUsagePercentage;
    }

    public long getDataUsedInBytes() {
        return dataUsedInBytes;
    }

    public double getExpectedUsagePercentage() {
        return expectedUsagePercentage;
    }

    // Any instance other than the first threshold is treated as the second one
    @ThresholdLevel
    public int getTriggeringThresholdLevel() {
        // instanceId must be non-null here, since equals is called on it; e.g. "first_threshold"
        // yields FIRST, value 1.
        return instanceId.equals("first_threshold") ? ThresholdLevel.FIRST : ThresholdLevel.SECOND;
    }

    public int getRemainingDaysInCurrentCycle() {
        return remainingDays;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order long, long, int, double, double matches the Parcel constructor's reads.
        dest.writeLong(dataUsedInBytes);
        dest.writeLong(dataLimitInBytes);
        dest.writeInt(remainingDays);
        dest.writeDouble(dataUsagePercentage);
        dest.writeDouble(expectedUsagePercentage);
    }

    /**
     * Kept only in source, so the annotation marks int results as threshold levels for tooling
     * without existing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ThresholdLevel {
        int FIRST = 0x1;
        /**
         * Shifting 1 left by one gives 2, so FIRST and SECOND are distinct single bits.
         */
        int SECOND = FIRST << 1;

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new DataOverageAlert(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new DataOverageAlert[size];
        }
    };
}
