/*
 * Tells whether the device configuration requests OpenGL ES 3 or later, taking the major version
 * from the upper 16 bits of reqGlEsVersion.
 */
package com.mivilin.rescuesdk.internal.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

public class GlUtils {
    public static boolean supportsGlEs3(final Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        int version = am.getDeviceConfigurationInfo().reqGlEsVersion;
        if (version == ConfigurationInfo.GL_ES_VERSION_UNDEFINED) {
            // undefined version is treated as major version 0
            version = 1;
        }
        return getMajorVersion(version) >= 3;
    }

    private static int getMajorVersion(final int littleEndianVersion) {
        // Example: 0x00030000 masks to 0x00030000 and shifts to 3; 0x00020000 gives 2, so the
        // check fails.
        return (littleEndianVersion & 0xffff0000) >> 16;
    }
}
