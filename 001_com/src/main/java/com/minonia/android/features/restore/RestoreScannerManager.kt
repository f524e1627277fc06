package com.minonia.android.features.restore

import android.app.NotificationManager
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.features.restore.model.MediaRestoreScanState
import com.minonia.android.util.Log
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats
import com.minonia.mobilecomponents.android.messageminder.model.Stat
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Scans what a restore can bring back: the media of the restore repository (after the vault is
 * synced) and the message statistics. When both are in, the content scan results are built and
 * handed to the scan listener once.
 */
@Singleton
class RestoreScannerManager @Inject constructor(
    val allMediaScanTaskFactory: AllMediaScanTaskFactory,
    val preferencesEndPoint: PreferencesEndPoint,
    val notificationManager: NotificationManager,
    val appConfiguration: ApiConfigManager,
    val log: Log,
    val vaultSyncManager: VaultSyncManager,
    val preferenceManager: PreferenceManager,
    val contentRestoreScanResultsFactory: ContentRestoreScanResultsFactory,
    val messageMinderSdkManager: MessageMinderSDKManager,
    val featureManagerProvider: Provider<FeatureManager>
) : VaultSyncManager.OnVaultSyncListener, GuiCallback<MediaRestoreScanState> {

    enum class MODE_SCAN { SCAN_INITIAL, SCAN_ALL }

    @Volatile
    var cancelled = false
    var mediaScanDone = false
    var messagesScanDone = false
    var scanListener: RestoreScanListener? = null
    var scanMode = MODE_SCAN.SCAN_ALL
    var scanTask: AllMediaScanTask? = null
    var mediaScanResults: MediaRestoreScanState? = null
    var messagesStats: MessagesStats? = null
    var contentScanResults: ContentRestoreScanResults? = null

    /** Receives the message statistics of the current scan. */
    val messageStatsCallback: (MessagesStats?, Exception?) -> Unit = { stats, exception ->
        exception?.let { log.e(TAG, "message stats failed", it) }
        synchronized(this) {
            messagesStats = stats
            messagesScanDone = true
        }
        notifyIfDone()
    }

    fun scan(listener: RestoreScanListener, mode: MODE_SCAN) {
        cancelled = false
        mediaScanDone = false
        messagesScanDone = false
        contentScanResults = null
        scanListener = listener
        scanMode = mode
        val messagesService = messageMinderSdkManager.messagesServiceFactory.create(null, null)
        messageMinderSdkManager.messagesService = messagesService
        messagesService.updateStats(messageStatsCallback)
        // Media is scanned from the vault's view, so an unsynced or busy vault is synced first.
        if (vaultSyncManager.initialSyncComplete && !vaultSyncManager.syncInProgress) {
            log.d(TAG, "don't request sync")
            startScanning()
        } else {
            log.d(TAG, "do request sync")
            vaultSyncManager.registerListener(this)
            if (!vaultSyncManager.syncInProgress) {
                vaultSyncManager.triggerSync(
                    if (mode == MODE_SCAN.SCAN_INITIAL) RequestSyncType.INITIAL else RequestSyncType.NORMAL)
            }
        }
    }

    fun startScanning() {
        if (cancelled) {
            return
        }
        val task = allMediaScanTaskFactory.create(this)
        scanTask = task
        task.execute()
    }

    fun cancelScan() {
        log.d(TAG, "scanner manager cancel")
        cancelled = true
        scanTask?.cancel()
        scanTask = null
        messageMinderSdkManager.messagesService?.cancel()
        mediaScanResults = null
        contentScanResults = null
    }

    override fun onSyncStarted() {
    }

    override fun onSyncFailed() {
        vaultSyncManager.unregisterListener(this)
        startScanning()
    }

    override fun onSyncCompleted() {
        vaultSyncManager.unregisterListener(this)
        startScanning()
    }

    override fun onSuccess(result: MediaRestoreScanState) {
        synchronized(this) {
            mediaScanResults = result
            mediaScanDone = true
        }
        notifyIfDone()
    }

    override fun onError(ex: Exception?): Boolean {
        log.e(TAG, "media scan failed", ex)
        onSuccess(MediaRestoreScanState())
        return true
    }

    /** Builds the results and tells the listener, once both scans are done and none was cancelled. */
    fun notifyIfDone() {
        val results: ContentRestoreScanResults
        synchronized(this) {
            if (cancelled || !mediaScanDone || !messagesScanDone || contentScanResults != null) {
                return
            }
            val stats = messagesStats
            val counts = MessagesCounts()
            if (stats != null) {
                counts.setCall(sum(stats.calls))
                counts.setSms(sum(stats.sms))
                counts.setMms(sum(stats.mms))
                counts.setRcs(sum(stats.rcs))
            }
            results = contentRestoreScanResultsFactory.createScanResults(counts, stats,
                mediaScanResults ?: MediaRestoreScanState())
            contentScanResults = results
        }
        scanListener?.onScanResults(results)
    }

    private fun sum(stats: List<*>?): Int = stats?.sumOf { (it as Stat).count.toInt() } ?: 0

    companion object {
        const val TAG = "RestoreScannerManager"
    }
}
