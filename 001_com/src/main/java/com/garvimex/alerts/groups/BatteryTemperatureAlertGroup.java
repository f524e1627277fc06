/*
 * Defines the HEALTH alert group for the single BATTERY_TEMPERATURE code. Its title and
 * description are looked up from resources with the supplied Context. The Parcel constructor and
 * CREATOR let SDKAlertGroup rebuild an instance from a Parcel.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;

public class BatteryTemperatureAlertGroup extends SDKAlertGroup {
    /**
     * The resource strings are resolved at construction, so each instance keeps the text of its
     * context's locale.
     */
    public BatteryTemperatureAlertGroup(Context context) {
        super(
                context,
                new AlertCode[] { AlertCode.BATTERY_TEMPERATURE },
                Category.HEALTH,
                context.getString(AlertResources.string.pg_alert_group_battery_temperature_title),
                context.getString(AlertResources.string.pg_alert_group_battery_temperature_description));
    }

    public BatteryTemperatureAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Unparceling through this CREATOR preserves the subclass type.
     */
    public static final Parcelable.Creator<BatteryTemperatureAlertGroup> CREATOR = new Parcelable.Creator<BatteryTemperatureAlertGroup>() {
        @Override
        public BatteryTemperatureAlertGroup createFromParcel(Parcel in) {
            return new BatteryTemperatureAlertGroup(in);
        }

        @Override
        public BatteryTemperatureAlertGroup[] newArray(int size) {
            return new BatteryTemperatureAlertGroup[size];
        }
    };
}
