/*
 * Declares the alert group holding only the rooted alert code, placed in the protection category
 * rather than health. Its title and description come from string resources.
 */
package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.R;

public class RootedAlertGroup extends SDKAlertGroup {

    /**
     * Construct a new alert group with its title and description taken from resources.
     * @param context android context used to acquire resources.
     */
    public RootedAlertGroup(Context context) {
        super(context,
                new AlertCode[]{AlertCode.ROOTED},
                Category.PROTECTION,
                context.getString(R.string.pg_alert_group_rooted_title),
                context.getString(R.string.pg_alert_group_rooted_description)
        );
    }

    /**
     * Rebuilds the group from a parcel through the base class, so no resources or Context are
     * needed when unparcelling.
     */
    public RootedAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Android's parcel machinery calls this to recreate instances of this subclass.
     */
    public static final Parcelable.Creator<RootedAlertGroup> CREATOR = new Parcelable.Creator<RootedAlertGroup>() {
        @Override
        public RootedAlertGroup createFromParcel(Parcel in) {
            return new RootedAlertGroup(in);
        }

        @Override
        public RootedAlertGroup[] newArray(int size) {
            return new RootedAlertGroup[size];
        }
    };
}
