/*
 * Base permission helper built on one Context. It checks runtime permissions through
 * ContextCompat, and it is what PermissionHelper.Factory returns below API 21.
 */
package com.garvimex.base.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class BasicPermissionHelper implements PermissionHelper {
    public Context context;

    public BasicPermissionHelper(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isPermissionGranted(String permission) {
        // Compares against PERMISSION_GRANTED, so every other result, denied included, gives
        // false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isUsagePermissionGranted() {
        // Always false here; AppOpsPermissionHelper overrides this with a real check.
        return false;
    }
}
