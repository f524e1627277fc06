/*
 * Reports whether the device declares a camera flash among the package manager's system features.
 */
package com.mivilin.rescuesdk.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CameraUtils {
    public static boolean hasCameraFlash(final Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
}
