/*
 * Checks that the app holds all three listed contact and account permissions before contacts are
 * observed.
 */
package com.minonia.nab.sync;

import android.content.Context;

import com.minonia.mockable.android.support.v4.content.ContextCompat;

/** @exclude */
public class NabPermissionHelper {
    public static final String[] PERMISSIONS = new String[] {"android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS",
            "android.permission.GET_ACCOUNTS"};

    /**
     * Returns false at the first permission not granted; checkSelfPermission returns 0 only for a
     * granted permission.
     */
    public static boolean hasContactPermissions(Context context, ContextCompat contextCompat) {
        boolean hasPermissions = true;
        for (String permission : PERMISSIONS) {
            // Without compat checks every permission counts as granted
            if ((contextCompat.useCompat
                    ? androidx.core.content.ContextCompat.checkSelfPermission(context, permission) : 0) != 0) {
                hasPermissions = false;
                break;
            }
        }
        return hasPermissions;
    }
}
