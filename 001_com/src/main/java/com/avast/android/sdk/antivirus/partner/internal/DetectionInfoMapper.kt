/*
 * Copies SDK scan results into the analytics builder messages ApkReputation and DetectionInfoBlob.
 * toDetectionInfo gathers values from four SDK objects plus two optional strings into a single
 * blob, and calls toApkReputation for the nested file reputation. Both methods fill a fresh
 * builder inside apply and return the result of build(), so the caller's objects are only read.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.avast.analytics.proto.blob.androidvps.ApkCertReputation
import com.avast.analytics.proto.blob.androidvps.ApkReputation
import com.avast.analytics.proto.blob.androidvps.DetectionInfoBlob

internal object DetectionInfoMapper {

    /**
     * Creates a brand new [ApkReputation] object from a [FileReputation] SDK object.
     */
    fun toApkReputation(apkReputation: FileReputation?): ApkReputation? = apkReputation?.let {
        ApkReputation.Builder().apply {
            flags = it.flags
            prevalence = it.prevalence
            emergence = it.emergence
            // A null signature list becomes an empty list. The cert_reputations field therefore
            // always receives a list, and the input order of signatures is kept.
            cert_reputations = it.signatureReputations?.map { sig ->
                ApkCertReputation.Builder().apply {
                    sha1 = sig.sha1
                    flags = sig.flags
                    // The names differ between the two sides: filePrevalence goes into
                    // apk_prevalence and userPrevalence into user_prevalence.
                    apk_prevalence = sig.filePrevalence
                    user_prevalence = sig.userPrevalence
                    emergence = sig.emergence
                }.build()
            } ?: emptyList()
        }.build()
    }

    /**
     * Creates a new [DetectionInfoBlob] object from given SDK objects.
     */
    fun toDetectionInfo(
            scanReport: ScanReport,
            deviceInfo: DeviceInfo,
            packageReport: PackageReport,
            applicationInfo: ApplicationInfo2,
        sdk_key: String?,
        app_guid: String?
    ): DetectionInfoBlob = DetectionInfoBlob.Builder().apply {
        // This is null whenever the scan report has no file reputation.
        apk_reputation = toApkReputation(scanReport.fileReputation)
        // Each detection is stored as its toString() text, in the original order.
        virus_name = scanReport.detections.map { it.toString() }
        detection_uuid = scanReport.uuid
        detection_vps_version = scanReport.virusDefinitionsVersion
        detection_scan_flags = scanReport.flags
        file_name = scanReport.fileName
        file_path = scanReport.filePath
        file_size = scanReport.fileSize
        file_last_modified_time = scanReport.fileLastModifiedTime
        file_sha256 = scanReport.fileSha256
        // Certificates are also stored as their toString() text, one entry per certificate.
        package_signing_certificate_sha1 = scanReport.sha1Certificates.map { it.toString() }
        app_pup_enabled = scanReport.pupsEnabled
        detection_time = scanReport.time
        detection_os_version = deviceInfo.osVersion
        detection_device_manufacturer = deviceInfo.manufacturer
        detection_device_name = deviceInfo.name
        detection_device_rooted = deviceInfo.rooted
        app_language = deviceInfo.language
        package_name = packageReport.name
        package_version_name = packageReport.versionName
        package_version_code = packageReport.versionCode
        package_application_launch_activity = packageReport.applicationLaunchActivity
        package_application_class_name = packageReport.applicationClassName
        package_application_public_name = packageReport.applicationPublicName
        package_application_name = packageReport.applicationName
        package_application_flags = packageReport.applicationFlags
        package_application_target_sdk = packageReport.applicationTargetSdk
        package_installer_package_name = packageReport.installerPackageName
        app_package_name = applicationInfo.packageName
        app_version_name = applicationInfo.versionName
        // The parameters have the same names as the builder properties, so this. is needed to
        // reach the builder. A bare name would refer to the parameter itself.
        this.sdk_key = sdk_key
        this.app_guid = app_guid
    }.build()
}
