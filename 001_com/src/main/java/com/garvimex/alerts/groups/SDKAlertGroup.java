package com.garvimex.alerts.groups;

import android.content.Context;
import android.os.Parcel;

import com.garvimex.alerts.AlertCode;

/**
 * Represents a SDK AlertGroup
 */
public abstract class SDKAlertGroup extends AlertGroup {

    /**
     * Construct a new alert group with the provided title and description
     * @param context Context for app's properties
     *
     * @param alertCodes the codes the group contains.
     * @param category alert group category.
     * @param title the title of the alert group.
     * @param description the description of the alert group. Placeholders are supported:
     *                    <ul>
     *                     <li>{app_name}</li>
     *                    </ul>
     */
    public SDKAlertGroup(Context context,
                         AlertCode[] alertCodes,
                         Category category,
                         String title,
                         String description) {
        // The placeholder is replaced before the base class receives the description, so the
        // stored text already carries the host app's label.
        super(alertCodes, category, title, getReplacedDescription(context, description));
    }

    public SDKAlertGroup(Parcel in) {
        super(in);
    }

    /**
     * Replaces every occurrence of "{app_name}" with the host app's label. With the label "Foo",
     * "Open {app_name}" becomes "Open Foo". A description without the placeholder is returned
     * unchanged, and a null description throws.
     */
    private static String getReplacedDescription(Context context, String description) {
        CharSequence applicationLabel = context.getApplicationInfo().loadLabel(context.getPackageManager());

        return description.replace("{app_name}", applicationLabel);
    }
}
