/*
 * Tracks the three completion flags of one backup session and calls onSessionFinished once all of
 * them are set.
 */
package com.minonia.mobilecomponents.android.backup

import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class BackupSessionHelper constructor(val log: Log, syncUtils: SyncUtils, val backgroundUploadAnalyticsProvider: Provider<BackgroundUploadAnalytics>) {

    var contactBackupFinished = false

    var mediaBackupFinished = false

    var mmBackupFinished = false

    /**
     * Set by the caller at session start and used only for the duration log.
     */
    var startTimeMillis: Long = 0

    var onSessionFinished: (() -> Unit)? = null

    fun checkBackupState() {
        log.g(TAG, "checkBackupState contactBackupFinished: $contactBackupFinished, mediaBackupFinished: " +
                "$mediaBackupFinished, mmBackupFinished = $mmBackupFinished")
        if (contactBackupFinished && mediaBackupFinished && mmBackupFinished) {
            // If startTimeMillis was never set, the logged duration counts from the epoch.
            log.g(TAG, "checkBackupState, backup session finished: ${TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTimeMillis)}")
            onSessionFinished?.invoke()
            // Clearing the callback means repeated checks with all flags set invoke it only once;
            // another session needs a new callback.
            onSessionFinished = null
        }
    }

    companion object {
        const val TAG = "BackupSessionHelper"
    }
}
