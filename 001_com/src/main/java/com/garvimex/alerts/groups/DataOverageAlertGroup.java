/*
 * Defines the HEALTH alert group covering the DATA_OVERAGE code only. It takes its title and
 * description from string resources via the Context constructor. An instance can also be recreated
 * from a Parcel through SDKAlertGroup and the CREATOR.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;

public class DataOverageAlertGroup extends SDKAlertGroup {
    /**
     * Builds a one-element code array per instance and reads both strings once from the context.
     */
    public DataOverageAlertGroup(Context context) {
        super(
                context,
                new AlertCode[] { AlertCode.DATA_OVERAGE },
                Category.HEALTH,
                context.getString(AlertResources.string.pg_alert_group_data_overage_title),
                context.getString(AlertResources.string.pg_alert_group_data_overage_description));
    }

    public DataOverageAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Restores this concrete type from a Parcel.
     */
    public static final Parcelable.Creator<DataOverageAlertGroup> CREATOR = new Parcelable.Creator<DataOverageAlertGroup>() {
        @Override
        public DataOverageAlertGroup createFromParcel(Parcel in) {
            return new DataOverageAlertGroup(in);
        }

        @Override
        public DataOverageAlertGroup[] newArray(int size) {
            return new DataOverageAlertGroup[size];
        }
    };
}
