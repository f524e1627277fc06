/*
 * Runs one backup session for the work scheduler and exposes its end as a ListenableFuture.
 * startBackup builds a BackupSessionHelper, marks every backup part that is not enabled as already
 * finished, stores the helper, and returns a future whose completer is kept in a field. The
 * per-part callbacks set the helper's flags and ask it to check its state. When the helper reports
 * the session finished, the future resolves with success and both fields are cleared, so callbacks
 * arriving after that are ignored. startBackup also writes the start time into the analytics
 * singleton so the run can be timed.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.google.common.util.concurrent.ListenableFuture
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.features.backup.BackUpLauncher
import com.minonia.android.util.Log
import com.minonia.android.workmanager.task.WorkerTask
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.backup.BackupSession
import com.minonia.mobilecomponents.android.backup.BackupSessionHelper
import javax.inject.Inject
import javax.inject.Provider

/**
 * Media, contacts and messages each report completion through mediaBackupFinished, contactsBackupFinished and finish. The
 * worker's future completes only when the helper sees all three parts done.
 */
@AutoFactory(allowSubclasses = true)
class CloudSdkBackUpWorker @Inject constructor(
    @Provided private val context: Context,
    @Provided val log: Log,
    @Provided val backupLauncher: BackUpLauncher,
    @Provided private val syncUtils: SyncUtils,
    @Provided private val backgroundUploadAnalyticsProvider: Provider<BackgroundUploadAnalytics>,
) : BackupSession, WorkerTask {
    companion object {
        const val TAG = "CloudSdkBackUpWorker"
    }

    /**
     * Non-null only from startBackup until the session finishes. The callbacks do nothing while it
     * is null.
     */
    private var backupSessionHelper: BackupSessionHelper? = null
    /**
     * Captured inside the getFuture resolver and released once the success result is set.
     */
    private var completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>? = null

    override fun mediaBackupFinished() {
        backupSessionHelper?.let { helper ->
            helper.log.i(BackupSessionHelper.TAG, "mediaBackupFinished")
            helper.mediaBackupFinished = true
            helper.checkBackupState()
        }
    }

    override fun contactsBackupFinished() {
        backupSessionHelper?.let { helper ->
            helper.log.i(BackupSessionHelper.TAG, "contactsBackupFinished")
            helper.contactBackupFinished = true
            helper.checkBackupState()
        }
    }

    override fun mmBackupFinished() {
        backupSessionHelper?.let { helper ->
            helper.log.i(BackupSessionHelper.TAG, "mmBackupFinished")
            helper.mmBackupFinished = true
            helper.checkBackupState()
        }
    }

    override fun getStatus(): Int = 68

    fun startBackup(): ListenableFuture<ListenableWorker.Result> {
        val backupSessionHelper = BackupSessionHelper(
            log, syncUtils, backgroundUploadAnalyticsProvider
        ).apply {
            // Setting success first and then nulling both fields means a repeated finish notice
            // finds no completer and no helper, so the future is resolved at most once.
            onSessionFinished = onSessionFinished@{
                this@CloudSdkBackUpWorker.completer?.set(ListenableWorker.Result.success())
                this@CloudSdkBackUpWorker.completer = null
                this@CloudSdkBackUpWorker.backupSessionHelper = null
            }
            startTimeMillis = System.currentTimeMillis()
            // Feeds BackgroundUploadAnalytics.lastExecutionStart, which is later used to bucket
            // the run's duration.
            backgroundUploadAnalyticsProvider.get().lastExecutionStart = startTimeMillis
        }
        backupSessionHelper.apply {
            // Contacts count as done from the start when the device does not support them.
            contactBackupFinished = !syncUtils.isContactDCSupported()
            val apiConfigManager = syncUtils.apiConfigManager
            val syncConfigurationPrefHelperProvider = syncUtils.syncConfigurationPrefHelperProvider
            // The calls/messages part stays pending only if calls are enabled with "calllogs.sync"
            // on, or messages are enabled with "messages.sync" on. For example, calls enabled with
            // the setting off and messages disabled gives true, so the part starts as finished.
            mmBackupFinished = !(apiConfigManager.isCallsEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled(
                "calllogs.sync") || apiConfigManager.isMessagesEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled(
                "messages.sync"))
            // Media stays pending if document sync is on, or if music, photos or videos is enabled
            // in the configuration and its matching ".sync" setting is also on.
            mediaBackupFinished = !(syncUtils.isDocumentSyncEnabled() || (apiConfigManager.sncConfigProvider.dataClasses.music.isEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled(
                "music.sync")) || (apiConfigManager.sncConfigProvider.dataClasses.photos.isEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled(
                "photos.sync")) || (apiConfigManager.sncConfigProvider.dataClasses.videos.isEnabled && syncConfigurationPrefHelperProvider.get().isSettingEnabled(
                "videos.sync")))
            this@CloudSdkBackUpWorker.log.i(
                BackupSessionHelper.TAG,
                "start contactBackup: ${!contactBackupFinished}, mediaBackup: ${!mediaBackupFinished}, mmBackup = ${!mmBackupFinished}"
            )
        }
        // The helper is stored before the future is created so the part callbacks can find it.
        this.backupSessionHelper = backupSessionHelper
        // getFuture runs the resolver before it returns, so the completer field is set by the time
        // the caller holds the future. The resolver's return value serves only as a debug label.
        return CallbackToFutureAdapter.getFuture { completer ->
            this@CloudSdkBackUpWorker.completer = completer
            completer
        }
    }
}
