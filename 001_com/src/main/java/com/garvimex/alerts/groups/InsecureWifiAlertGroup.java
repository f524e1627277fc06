/*
 * Defines the alert group for the INSECURE_WIFI code; it is placed in the PROTECTION category. Its
 * title and description come from resources through the Context constructor. The Parcel
 * constructor and CREATOR rebuild it via SDKAlertGroup.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;

public class InsecureWifiAlertGroup extends SDKAlertGroup {
    /**
     * PROTECTION is passed as the category here, so this group sorts apart from the HEALTH groups.
     */
    public InsecureWifiAlertGroup(Context context) {
        super(
                context,
                new AlertCode[] { AlertCode.INSECURE_WIFI },
                Category.PROTECTION,
                context.getString(AlertResources.string.pg_alert_group_insecure_wifi_title),
                context.getString(AlertResources.string.pg_alert_group_insecure_wifi_description));
    }

    public InsecureWifiAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Keeps the concrete type when the group is unparcelled.
     */
    public static final Parcelable.Creator<InsecureWifiAlertGroup> CREATOR = new Parcelable.Creator<InsecureWifiAlertGroup>() {
        @Override
        public InsecureWifiAlertGroup createFromParcel(Parcel in) {
            return new InsecureWifiAlertGroup(in);
        }

        @Override
        public InsecureWifiAlertGroup[] newArray(int size) {
            return new InsecureWifiAlertGroup[size];
        }
    };
}
