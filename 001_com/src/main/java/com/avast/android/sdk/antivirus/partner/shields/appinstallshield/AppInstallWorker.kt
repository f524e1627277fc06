/*
 * Background job that, when the SDK is enabled, looks up the package named in its input data and
 * scans that package's APK file for detections on the IO dispatcher. It returns success on every
 * path, including a disabled SDK or a missing package.
 */
package com.avast.android.sdk.antivirus.partner.shields.appinstallshield

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.avast.android.sdk.antivirus.partner.AvSdk
import com.avast.android.sdk.antivirus.partner.detection.Detection
import com.avast.android.sdk.antivirus.partner.internal.Loggers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppInstallWorker (
        context: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {

        // Missing keys become empty strings, so an empty name just fails the lookup below.
        val packageName = inputData.getString("key_package_name").orEmpty()
        val action = inputData.getString("key_action").orEmpty()

        when {
            action.equals(Intent.ACTION_PACKAGE_ADDED) -> Action.INSTALL
            action.equals(Intent.ACTION_PACKAGE_REPLACED) -> Action.UPDATE
            else -> Action.OTHER
        }.let {

        }

        if (!AvSdk.isEnabled) {
            Loggers.appInstallShield.debug("SDK was not initialized.")
        } else {
            val context = applicationContext
            val packageManager = context.packageManager

            // Any failure, such as a package that is no longer installed, yields null and skips
            // the scan.
            val pi: PackageInfo? = try {
                packageManager.getPackageInfo(packageName, 0)
            } catch (ignored: Throwable) {
                null
            }

            when (pi) {
                null -> emptyList<Detection>()
                else -> withContext(Dispatchers.IO) {
                    // The APK path comes from sourceDir of the package's ApplicationInfo.
                    val apk = File(pi.applicationInfo.sourceDir)
                    AvSdk.avSdkCore.scanFileToDetections(context, null, apk, pi, 34L)
                }
            }
        }
        return Result.Success()
    }

    companion object
}
