/*
 * Declares the health alert group for the weak charger alert code alone. Its title and description
 * are pulled from string resources, with the app label substituted for {app_name}.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.R;

public class WeakChargerAlertGroup extends SDKAlertGroup {
    
    public WeakChargerAlertGroup(Context context) {
        super(context,
                new AlertCode[]{AlertCode.WEAK_CHARGER},
                Category.HEALTH,
                context.getString(R.string.pg_alert_group_weak_charger_title),
                context.getString(R.string.pg_alert_group_weak_charger_description)
        );
    }

    /**
     * Parcel path used by CREATOR; it restores state through the base class without touching
     * resources.
     */
    public WeakChargerAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Keeps the concrete type across parceling.
     */
    public static final Parcelable.Creator<WeakChargerAlertGroup> CREATOR = new Parcelable.Creator<WeakChargerAlertGroup>() {
        @Override
        public WeakChargerAlertGroup createFromParcel(Parcel in) {
            return new WeakChargerAlertGroup(in);
        }

        @Override
        public WeakChargerAlertGroup[] newArray(int size) {
            return new WeakChargerAlertGroup[size];
        }
    };
}
