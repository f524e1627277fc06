/*
 * Defines the HEALTH alert group for the single APP_BATTERY_CONSUMPTION code, with its title and
 * description taken from string resources. The Context constructor resolves those strings and
 * passes everything to SDKAlertGroup. The Parcel constructor and CREATOR rebuild the group from a
 * Parcel through the same superclass.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;

public class AppBatteryConsumptionAlertGroup extends SDKAlertGroup {
    /**
     * Builds a fresh one-element code array per instance and resolves the strings in the given
     * context's locale at construction time.
     */
    public AppBatteryConsumptionAlertGroup(Context context) {
        super(
                context,
                new AlertCode[] { AlertCode.APP_BATTERY_CONSUMPTION },
                Category.HEALTH,
                context.getString(AlertResources.string.pg_alert_group_app_battery_consumption_title),
                context.getString(AlertResources.string.pg_alert_group_app_battery_consumption_description));
    }

    public AppBatteryConsumptionAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * A Parcel rebuilds this concrete type through this CREATOR rather than through the base
     * class's.
     */
    public static final Parcelable.Creator<AppBatteryConsumptionAlertGroup> CREATOR = new Parcelable.Creator<AppBatteryConsumptionAlertGroup>() {
        @Override
        public AppBatteryConsumptionAlertGroup createFromParcel(Parcel in) {
            return new AppBatteryConsumptionAlertGroup(in);
        }

        @Override
        public AppBatteryConsumptionAlertGroup[] newArray(int size) {
            return new AppBatteryConsumptionAlertGroup[size];
        }
    };
}
