/*
 * Declares a single-code health alert group for unused files. Its localized title and description
 * are loaded from resources, and its {app_name} placeholder is filled with the app label.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.R;

public class UnusedFilesAlertGroup extends SDKAlertGroup {
    
    public UnusedFilesAlertGroup(Context context) {
        super(context,
                new AlertCode[]{AlertCode.UNUSED_FILES},
                Category.HEALTH,
                context.getString(R.string.pg_alert_group_unused_files_title),
                context.getString(R.string.pg_alert_group_unused_files_description)
        );
    }

    /**
     * Restores the group's fields through the base class.
     */
    public UnusedFilesAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds instances through the Parcel constructor and allocates typed arrays, as Parcelable
     * requires.
     */
    public static final Parcelable.Creator<UnusedFilesAlertGroup> CREATOR = new Parcelable.Creator<UnusedFilesAlertGroup>() {
        @Override
        public UnusedFilesAlertGroup createFromParcel(Parcel in) {
            return new UnusedFilesAlertGroup(in);
        }

        @Override
        public UnusedFilesAlertGroup[] newArray(int size) {
            return new UnusedFilesAlertGroup[size];
        }
    };
}
