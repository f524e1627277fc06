/*
 * Answers Android SDK-level questions for callers. The first five checks return true without
 * looking at the device, while isAndTargetsPie and isOriginalMarshmallowRelease read Build values
 * at run time.
 */
package com.garvimex.base.helper;

import android.content.Context;
import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

public class AndroidVersion {

    /**
     * This method and the next four return true unconditionally; the annotation tells lint to
     * treat each call as an API-level check.
     */
    @ChecksSdkIntAtLeast(api = 19)
    public boolean isGreaterThanOrEqualToKitkat() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 21)
    public boolean isGreaterThanOrEqualToLollipop() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 23)
    public boolean isGreaterThanOrEqualToMarshmallow() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 24)
    public boolean isGreaterThanOrEqualToNougat() {
        return true;
    }

    @ChecksSdkIntAtLeast(api = 26)
    public boolean isGreaterThanOrEqualToOreo() {
        return true;
    }

    /**
     * Needs both conditions: a device on API 28 or higher with an app targeting below 28 gives
     * false.
     */
    @ChecksSdkIntAtLeast(api = 28)
    public boolean isAndTargetsPie(Context context) {
        // Checks both the API level of the device and the app's target SDK.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && context.getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P;
    }

    public boolean isOriginalMarshmallowRelease() {
        // Only the exact release strings "6.0" and "6.0.0" match; "6.0.1" gives false.
        return Build.VERSION.RELEASE.equals("6.0.0") || Build.VERSION.RELEASE.equals("6.0");
    }
}
