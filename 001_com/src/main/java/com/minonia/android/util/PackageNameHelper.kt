/*
 * Reads the running app's own package metadata through the context's PackageManager: its package
 * info, its display label and its version code. Each lookup uses the flags-object overload on
 * Android 13 or later and the int-flag overload before it. Lookup failures are logged and turned
 * into null or 0.
 */
package com.minonia.android.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.minonia.mockable.android.os.Build
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class PackageNameHelper @Inject constructor(
    val log: Log,
    private val context: Context,
    private val build: Build
) {

    public val packageName2: String
        get() = context.packageName

    /**
     * PackageManager.NameNotFoundException propagates to the caller; getVersionCode catches it and
     * falls back to 0.
     */
    public fun getPackageInfo(): PackageInfo {
        val packageName: String = this.packageName2
        val packageManager: PackageManager = context.packageManager
        // Flags 0 in both branches request no extra sections; the branch only picks the overload
        // that exists on the running API level.
        val packageInfo: PackageInfo = if (Build.isAndroid13OrLater()) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, 0)
        }
        return packageInfo
    }

    @Suppress("ReturnCount")
    public fun getApplicationName2(): String? {
        try {
            val packageManager: PackageManager = context.packageManager
            val applicationInfo: ApplicationInfo = if (Build.isAndroid13OrLater()) {
                packageManager.getApplicationInfo(
                    packageName2,
                    PackageManager.ApplicationInfoFlags.of(0L)
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getApplicationInfo(packageName2, 0)
            }
            return packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            log.e(TAG, "ERROR in getApplicationName()", e)
        }
        // Reached only when the lookup threw, so callers must handle null.
        return null
    }

    public fun getVersionCode(): Long {
        try {
            return getPackageInfo().longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            log.e(TAG, "ERROR in getAppVersion()", e)
        }
        // 0 signals that the version could not be read.
        return 0.toLong()
    }

    companion object {
        const val TAG: String = "PackageNameHelper"
    }
}
