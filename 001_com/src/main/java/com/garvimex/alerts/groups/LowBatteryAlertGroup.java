/*
 * Defines the HEALTH alert group whose single code is BATTERY_LOW. The Context constructor
 * resolves its title and description from resources. The Parcel constructor and CREATOR support
 * rebuilding it through SDKAlertGroup.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;

public class LowBatteryAlertGroup extends SDKAlertGroup {
    /**
     * Note that the code passed is AlertCode.BATTERY_LOW. Each instance gets a new one-element
     * array of it.
     */
    public LowBatteryAlertGroup(Context context) {
        super(
                context,
                new AlertCode[] { AlertCode.BATTERY_LOW },
                Category.HEALTH,
                context.getString(AlertResources.string.pg_alert_group_low_battery_title),
                context.getString(AlertResources.string.pg_alert_group_low_battery_description));
    }

    public LowBatteryAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Restores this subclass when read back from a Parcel.
     */
    public static final Parcelable.Creator<LowBatteryAlertGroup> CREATOR = new Parcelable.Creator<LowBatteryAlertGroup>() {
        @Override
        public LowBatteryAlertGroup createFromParcel(Parcel in) {
            return new LowBatteryAlertGroup(in);
        }

        @Override
        public LowBatteryAlertGroup[] newArray(int size) {
            return new LowBatteryAlertGroup[size];
        }
    };
}
