/*
 * Declares the health alert group holding only the reboot alert code. Its text comes from string
 * resources, and the base constructor replaces {app_name} with the app label.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.R;

public class RebootAlertGroup extends SDKAlertGroup {

    /**
     * Construct a new alert group with its title and description taken from resources.
     * @param context android context used to acquire resources.
     */
    public RebootAlertGroup(Context context) {
        super(context,
                new AlertCode[]{AlertCode.REBOOT},
                Category.HEALTH,
                context.getString(R.string.pg_alert_group_reboot_title),
                context.getString(R.string.pg_alert_group_reboot_description)
        );
    }

    /**
     * Restores a group written to a parcel; CREATOR uses it so that unparcelled instances keep the
     * reboot subclass type.
     */
    public RebootAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Required by Parcelable so the framework can recreate this type and allocate arrays of it.
     */
    public static final Parcelable.Creator<RebootAlertGroup> CREATOR = new Parcelable.Creator<RebootAlertGroup>() {
        @Override
        public RebootAlertGroup createFromParcel(Parcel in) {
            return new RebootAlertGroup(in);
        }

        @Override
        public RebootAlertGroup[] newArray(int size) {
            return new RebootAlertGroup[size];
        }
    };
}
