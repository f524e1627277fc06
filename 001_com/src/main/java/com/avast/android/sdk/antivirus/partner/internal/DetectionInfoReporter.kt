/*
 * Builds and sends one detection analytics event for a scan report. Package details come from the
 * package manager, reading the installed package first and the APK file second. They are then
 * mapped, together with the session's device info, app info, API key and guid, into the event
 * blob, which the session's burger tracks. The event codes come from the session options.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

internal class DetectionInfoReporter(
    private val parent: ScanSession,
    private val detection: ScanReport
) {

    fun report() {
        // The first read of this lazy builds the session's service config.
        val serviceConfig = parent.secondaryLazy.value
        val options = parent.options
        val burger = serviceConfig.burger
        val config = serviceConfig.config
        // With the safe call, the whole blob, including every package manager lookup below, is
        // evaluated only when a burger exists.
        burger?.track(
            DetectionBurgerEvent(
                eventTypes = options.codes,
                blob = DetectionInfoMapper.toDetectionInfo(
                    detection,
                    config.deviceInfo,
                    detection.let {
                        val filePath = it.filePath
                        val packageManager = config.context.packageManager
                        // The installed package is tried first. If it is not installed, the
                        // NameNotFoundException becomes null and the elvis falls back to parsing
                        // the archive at filePath, which may also give null.
                        val packageInfo: PackageInfo? = try {
                            packageManager.getPackageInfo(
                                it.packageName,
                                PackageManager.GET_SIGNING_CERTIFICATES
                            )
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        } ?: packageManager.getPackageArchiveInfo(
                            filePath,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        )
                        // These defaults stay when neither lookup finds the package, so the report
                        // then has null fields and a version code of 0.
                        var packageName: String? = null
                        var versionName: String? = null
                        var versionCode = 0
                        var launcherActivity: String? = null
                        var className: String? = null
                        var applicationName: String? = null
                        var flags: Int? = null
                        var targetSdkVersion: Int? = null
                        if (packageInfo != null) {
                            packageName = packageInfo.packageName
                            versionName = packageInfo.versionName
                            // Only the low 32 bits of the long version code are kept, so
                            // 4294967301 (2^32 + 5) becomes 5.
                            versionCode = packageInfo.longVersionCode.toInt()
                            // A package with no launcher activity gives null. Any exception,
                            // including the one thrown when the intent has no component, is logged
                            // and also gives null.
                            launcherActivity = try {
                                packageManager.getLaunchIntentForPackage(packageName!!)?.let { intent ->
                                    intent.component!!.className
                                }
                            } catch (e: Exception) {
                                Logs.communityIqLog.debugException(e, "Getting package info failed.")
                                null
                            }
                            // Without application info, the class name, application name, flags
                            // and target SDK all stay null.
                            val applicationInfo = packageInfo.applicationInfo
                            if (applicationInfo != null) {
                                className = applicationInfo.className
                                applicationName = applicationInfo.name
                                flags = applicationInfo.flags
                                targetSdkVersion = applicationInfo.targetSdkVersion
                            }
                        }
                        // The archive is parsed again for its metadata. If that package is
                        // installed, the label comes from the installed app info. Otherwise the
                        // labelled return hands back the archive's non-localized label, possibly
                        // null, and skips the label lookup. The name is null when the archive
                        // cannot be parsed.
                        val appName = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_META_DATA)?.applicationInfo?.let { applicationInfo ->
                            try {
                                packageManager.getApplicationInfo(
                                    applicationInfo.packageName,
                                    PackageManager.GET_META_DATA
                                )
                            } catch (e: PackageManager.NameNotFoundException) {
                                return@let applicationInfo.nonLocalizedLabel?.toString()
                            }.let { nonNullApplicationInfo ->
                                packageManager.getApplicationLabel(nonNullApplicationInfo)
                            }.toString()
                        }
                        // The installer is looked up only when a package name was found, and any
                        // failure of that lookup gives null.
                        val installer = if (packageName != null) {
                            try {
                                packageManager.getInstallSourceInfo(packageName).installingPackageName
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            null
                        }
                        // All gathered values go into the package report as they stand, so missing
                        // ones reach the blob as null, apart from the version code, which is 0.
                        PackageReport(
                            name = packageName,
                            versionName = versionName,
                            versionCode = versionCode,
                            applicationPublicName = appName,
                            applicationLaunchActivity = launcherActivity,
                            applicationClassName = className,
                            applicationName = applicationName,
                            applicationFlags = flags,
                            applicationTargetSdk = targetSdkVersion,
                            installerPackageName = installer
                        )
                    },
                    config.appInfo,
                    config.apiKey,
                    config.guid
                )
            )
        )

    }
}
