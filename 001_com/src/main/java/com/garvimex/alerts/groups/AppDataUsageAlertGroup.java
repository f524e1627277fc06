/*
 * Defines the HEALTH alert group covering only the APP_DATA_USAGE code. It takes its title and
 * description from resources when built with a Context. It can also be restored from a Parcel via
 * SDKAlertGroup, using the CREATOR below.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;

public class AppDataUsageAlertGroup extends SDKAlertGroup {
    /**
     * The strings are read once here, so a later locale change does not alter an existing
     * instance.
     */
    public AppDataUsageAlertGroup(Context context) {
        super(
                context,
                new AlertCode[] { AlertCode.APP_DATA_USAGE },
                Category.HEALTH,
                context.getString(AlertResources.string.pg_alert_group_app_data_usage_title),
                context.getString(AlertResources.string.pg_alert_group_app_data_usage_description));
    }

    public AppDataUsageAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Keeps the concrete type when the group is read back from a Parcel.
     */
    public static final Parcelable.Creator<AppDataUsageAlertGroup> CREATOR = new Parcelable.Creator<AppDataUsageAlertGroup>() {
        @Override
        public AppDataUsageAlertGroup createFromParcel(Parcel in) {
            return new AppDataUsageAlertGroup(in);
        }

        @Override
        public AppDataUsageAlertGroup[] newArray(int size) {
            return new AppDataUsageAlertGroup[size];
        }
    };
}
