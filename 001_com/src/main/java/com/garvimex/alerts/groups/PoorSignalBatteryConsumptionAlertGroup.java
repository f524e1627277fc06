/*
 * Defines the alert group for the poor-signal battery consumption alert code. It is a single-code
 * group in the health category whose title and description come from string resources. The Context
 * constructor builds a fresh group, while the Parcel constructor and CREATOR rebuild one from a
 * parcel.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.R;

public class PoorSignalBatteryConsumptionAlertGroup extends SDKAlertGroup {

    public PoorSignalBatteryConsumptionAlertGroup(Context context) {
        // The description passes through the base constructor, which replaces {app_name} with the
        // app's label.
        super(context,
                new AlertCode[]{AlertCode.POOR_SIGNAL_BATTERY_CONSUMPTION},
                Category.HEALTH,
                context.getString(R.string.pg_alert_group_poor_signal_battery_consumption_title),
                context.getString(R.string.pg_alert_group_poor_signal_battery_consumption_description)
        );
    }

    public PoorSignalBatteryConsumptionAlertGroup(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<PoorSignalBatteryConsumptionAlertGroup> CREATOR = new Parcelable.Creator<PoorSignalBatteryConsumptionAlertGroup>() {
        @Override
        public PoorSignalBatteryConsumptionAlertGroup createFromParcel(Parcel in) {
            return new PoorSignalBatteryConsumptionAlertGroup(in);
        }

        @Override
        public PoorSignalBatteryConsumptionAlertGroup[] newArray(int size) {
            return new PoorSignalBatteryConsumptionAlertGroup[size];
        }
    };
}
