package com.garvimex.base.helper;

import android.content.Context;
import android.os.Build;

import com.garnenex.common.provider.BuildProvider;

public interface PermissionHelper {
    /**
     * Check whether a permission is enabled.
     * @param permission The name of the permission, from {@link android.Manifest.permission}.
     */
    boolean isPermissionGranted(String permission);

    boolean isUsagePermissionGranted();

    class Factory {

        public static PermissionHelper create(Context context) {
            BuildProvider provider = BuildProvider.Factory.create();

            // Pick the helper matching the device SDK level
            if (provider.getSdkVersion() >= Build.VERSION_CODES.M) {
                return new MarshmallowPermissionHelper(context);

            } else if (provider.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                return new AppOpsPermissionHelper(context);

            } else {
                return new BasicPermissionHelper(context);
            }
        }
    }
}
