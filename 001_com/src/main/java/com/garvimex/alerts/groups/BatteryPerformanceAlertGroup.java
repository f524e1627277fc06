/*
 * Defines the HEALTH alert group whose only code is BATTERY_PERFORMANCE. The Context constructor
 * fills in its resource-backed title and description. The Parcel constructor and CREATOR restore
 * it from a Parcel by delegating to SDKAlertGroup.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;

public class BatteryPerformanceAlertGroup extends SDKAlertGroup {
    /**
     * Passes a new single-code array, the HEALTH category and both localized strings up to
     * SDKAlertGroup.
     */
    public BatteryPerformanceAlertGroup(Context context) {
        super(
                context,
                new AlertCode[] { AlertCode.BATTERY_PERFORMANCE },
                Category.HEALTH,
                context.getString(AlertResources.string.pg_alert_group_battery_performance_title),
                context.getString(AlertResources.string.pg_alert_group_battery_performance_description));
    }

    public BatteryPerformanceAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Ensures a parcelled instance comes back as this concrete class.
     */
    public static final Parcelable.Creator<BatteryPerformanceAlertGroup> CREATOR = new Parcelable.Creator<BatteryPerformanceAlertGroup>() {
        @Override
        public BatteryPerformanceAlertGroup createFromParcel(Parcel in) {
            return new BatteryPerformanceAlertGroup(in);
        }

        @Override
        public BatteryPerformanceAlertGroup[] newArray(int size) {
            return new BatteryPerformanceAlertGroup[size];
        }
    };
}
