/*
 * Upload and backup settings mapped from JSON keys through Gson's SerializedName, with a default
 * for every property. They cover backup timing, file size limits, confirmation before mobile-data
 * uploads, batch creation, parallel uploads and job poll back-off.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.bridato.syncdrive.android.network.model.snc.config.SearchPaths
import com.google.gson.annotations.SerializedName

/**
 * The size defaults work out as follows: sizeLimitKb (20971520) equals uploadMaxFileSizeKb (20 ×
 * 1024 × 1024). The nightly window runs from second 0 to second 28799, which is 8 × 3600 − 1.
 */
data class Upload(
    @SerializedName("backupDontStartSecs")
    var backupDontStartSecs: Int = 1800,

    @SerializedName("confirmAfterMobileUploadSizeKb")
    var confirmAfterMobileUploadSizeKb: Long = CONFIRM_AFTER_MOBILE_UPLOAD_SIZE_KB_DEFAULT,

    @SerializedName("searchPaths")
    var searchPaths: SearchPaths = SearchPaths(),

    @SerializedName("sizeLimitKb")
    var sizeLimitKb: Long = 20971520L,

    @SerializedName("whenToBackup")
    var whenToBackup: String = WHEN_TO_BACKUP_HOURLY,

    @SerializedName("nightlyBackupWindowStartSecOfDay")
    var nightlyBackupWindowStartSecOfDay: Int = 0,

    @SerializedName("nightlyBackupWindowEndSecOfDay")
    var nightlyBackupWindowEndSecOfDay: Int = ((8 * 60 * 60) - 1),

    @SerializedName("uploadMaxFileSizeKb")
    var uploadMaxFileSizeKb: Long = 20 * 1024 * 1024L,

    @SerializedName("backgroundUpload")
    var backgroundUpload: BackgroundUpload = BackgroundUpload(),

    @SerializedName("autoBackUpMinDelayInHours")
    var autoBackUpMinDelayInHours: Int = 23,

    @SerializedName("triggerChangesCallAfterUploadCount")
    var triggerChangesCallAfterUploadCount: Int = 200,
    @SerializedName("mobileDataAlertPromptIntervalInHours")
    var mobileDataAlertPromptIntervalInHours: Int = 24,

    /** Files created per batch request; zero or less turns batch create off. */
    @SerializedName("fileCreateBatchCount")
    var fileCreateBatchCount: Int = 0,

    /** Files the upload manager sends at once. */
    @SerializedName("maxParallelFileUploadsCount")
    var maxParallelFileUploadsCount: Int = 1,

    /** Wait between file create job polls: the base times the pass number, up to the maximum. */
    @SerializedName("jobPollBaseBackOff")
    var jobPollBaseBackOff: Int = 1000,

    @SerializedName("jobPollMaximumBackOff")
    var jobPollMaximumBackOff: Long = 2500L
) {
    companion object {
        /**
         * These are the whenToBackup values, and hourly is the default.
         */
        const val WHEN_TO_BACKUP_HOURLY = "hourly"
        const val WHEN_TO_BACKUP_DAY = "day"
        const val WHEN_TO_BACKUP_NIGHT = "night"
        /**
         * This gives 50 × 1024 × 1024 = 52428800 KB. The trailing L makes the last multiplication
         * Long.
         */
        const val CONFIRM_AFTER_MOBILE_UPLOAD_SIZE_KB_DEFAULT = 50 * 1024 * 1024L
    }
}
