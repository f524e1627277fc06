/*
 * Holds the SDK's context, API key and guid, and lazily builds device and app descriptions from
 * the platform the first time each is read.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import java.util.Locale

internal class SdkConfig(
    val context: Context,
    val apiKey: String,
    val guid: String
) {

    /**
     * Computed once; rooted is true when any listed path exists on disk, and an empty language
     * becomes system.
     */
    val deviceInfo: DeviceInfo by lazy {
        // very basic root check
        val isRooted = RootPaths.PATHS.any { path ->
            File(path).exists()
        }

        DeviceInfo(
            language = Locale.getDefault().language.let { if (it.isNullOrEmpty()) "system" else it },
            manufacturer = Build.MANUFACTURER,
            name = Build.MODEL,
            osVersion = Build.VERSION.SDK_INT,
            rooted = isRooted
        )
    }

    /**
     * A missing package is logged and rethrown as RuntimeException; lazy does not cache the
     * failure, so the next read tries again.
     */
    val appInfo: ApplicationInfo2 by lazy {
        try {
            with(context.packageManager.getPackageInfo(context.packageName, 0)) {
                ApplicationInfo2(packageName = packageName, versionName = this.versionName)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Logs.communityIqLog.errorThrowable(e, "Package error")
            throw RuntimeException("Application not found in PackageManager")
        }
    }
}
