/*
 * Defines the HEALTH alert group for the BATTERY_HEALTH code alone. The Context constructor
 * resolves its localized title and description and hands them to SDKAlertGroup. The Parcel
 * constructor and CREATOR support unparceling through that same superclass.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;

public class BatteryHealthAlertGroup extends SDKAlertGroup {
    /**
     * Each instance gets its own one-element code array, and its text comes from the given
     * context's resources.
     */
    public BatteryHealthAlertGroup(Context context) {
        super(
                context,
                new AlertCode[] { AlertCode.BATTERY_HEALTH },
                Category.HEALTH,
                context.getString(AlertResources.string.pg_alert_group_battery_health_title),
                context.getString(AlertResources.string.pg_alert_group_battery_health_description));
    }

    public BatteryHealthAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds this subclass, not a generic group, when read from a Parcel.
     */
    public static final Parcelable.Creator<BatteryHealthAlertGroup> CREATOR = new Parcelable.Creator<BatteryHealthAlertGroup>() {
        @Override
        public BatteryHealthAlertGroup createFromParcel(Parcel in) {
            return new BatteryHealthAlertGroup(in);
        }

        @Override
        public BatteryHealthAlertGroup[] newArray(int size) {
            return new BatteryHealthAlertGroup[size];
        }
    };
}
