/*
 * Defines the HEALTH alert group whose only code is STORAGE. Its title and description are read
 * from resources using the supplied Context. The Parcel constructor and CREATOR rebuild an
 * instance through SDKAlertGroup.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;

public class LowStorageAlertGroup extends SDKAlertGroup {
    /**
     * The code passed is AlertCode.STORAGE, wrapped in a fresh one-element array per instance.
     */
    public LowStorageAlertGroup(Context context) {
        super(
                context,
                new AlertCode[] { AlertCode.STORAGE },
                Category.HEALTH,
                context.getString(AlertResources.string.pg_alert_group_low_storage_title),
                context.getString(AlertResources.string.pg_alert_group_low_storage_description));
    }

    public LowStorageAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Unparceling through this CREATOR returns this concrete class.
     */
    public static final Parcelable.Creator<LowStorageAlertGroup> CREATOR = new Parcelable.Creator<LowStorageAlertGroup>() {
        @Override
        public LowStorageAlertGroup createFromParcel(Parcel in) {
            return new LowStorageAlertGroup(in);
        }

        @Override
        public LowStorageAlertGroup[] newArray(int size) {
            return new LowStorageAlertGroup[size];
        }
    };
}
