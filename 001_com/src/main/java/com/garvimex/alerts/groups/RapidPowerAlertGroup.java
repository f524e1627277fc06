/*
 * Declares a one-code health alert group for the rapid power alert, titled and described from
 * string resources. The base class fills the app label into any {app_name} in the description.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.R;

public class RapidPowerAlertGroup extends SDKAlertGroup {
    
    public RapidPowerAlertGroup(Context context) {
        super(context,
                new AlertCode[]{AlertCode.RAPID_POWER},
                Category.HEALTH,
                context.getString(R.string.pg_alert_group_rapid_power_title),
                context.getString(R.string.pg_alert_group_rapid_power_description)
        );
    }

    public RapidPowerAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Lets Android rebuild this exact subclass from a parcel, delegating the restoring of fields
     * to the base Parcel constructor.
     */
    public static final Parcelable.Creator<RapidPowerAlertGroup> CREATOR = new Parcelable.Creator<RapidPowerAlertGroup>() {
        @Override
        public RapidPowerAlertGroup createFromParcel(Parcel in) {
            return new RapidPowerAlertGroup(in);
        }

        @Override
        public RapidPowerAlertGroup[] newArray(int size) {
            return new RapidPowerAlertGroup[size];
        }
    };
}
