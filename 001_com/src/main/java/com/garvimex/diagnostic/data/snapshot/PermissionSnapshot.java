/*
 * Records whether the app holds each permission in a fixed set, and whether it is installed as a
 * system app, as "1" or "0" flags. Every flag goes through addPermission to the parent's
 * recordValidated.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.garvimex.base.helper.PermissionHelper;

import java.util.Date;

public final class PermissionSnapshot extends ThrottledSnapshot {
    public PermissionHelper permissionHelper;

    @Override
    public final void collect() {
        addPermission("permission_battery_stats", permissionHelper.isPermissionGranted(Manifest.permission.BATTERY_STATS));
        // Usage-stats access is checked through its own helper method rather than through
        // isPermissionGranted.
        addPermission("permission_package_usage_stats", permissionHelper.isUsagePermissionGranted());
        addPermission("permission_access_fine_location", permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION));
        addPermission("permission_access_coarse_location", permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION));
        addPermission("permission_access_background_location", permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION));
        addPermission("permission_query_all_packages", permissionHelper.isPermissionGranted(Manifest.permission.QUERY_ALL_PACKAGES));
        addPermission("permission_read_phone_state", permissionHelper.isPermissionGranted(Manifest.permission.READ_PHONE_STATE));
        addPermission("permission_read_precise_phone_state", permissionHelper.isPermissionGranted("android.permission.READ_PRECISE_PHONE_STATE"));
        // True when the FLAG_SYSTEM bit is set in the app's own ApplicationInfo flags.
        addPermission("permission_system_app", (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    /**
     * Maps true to "1" and false to "0" before passing the key to recordValidated.
     */
    public final void addPermission(String key, boolean granted) {
        // Every value is accepted.
        recordValidated(key, granted ? "1" : "0", input -> Boolean.TRUE);
    }

    /**
     * Uses the two-argument ThrottledSnapshot constructor, whose throttle always allows reporting.
     */
    public PermissionSnapshot(Context context, Date date, PermissionHelper permissionHelper) {
        super(context, date);
        this.permissionHelper = permissionHelper;
    }
}
