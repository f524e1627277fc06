package com.minonia.android.cloud.sdk.restore

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.bridato.syncdrive.android.network.model.messageminder.Message
import com.bridato.syncdrive.android.network.model.messageminder.MessagesCounts
import com.bridato.syncdrive.android.network.model.messageminder.MessagesStats
import com.minonia.android.cloud.sdk.actions.CloudSdkDownloadHelper
import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager
import com.minonia.android.cloud.sdk.dataclasses.Utils
import com.minonia.android.features.restore.ContentRestoreScanResults
import com.minonia.android.features.restore.RestoreScanListener
import com.minonia.android.features.restore.RestoreScannerManager
import com.minonia.android.features.restore.RestoreTask
import com.minonia.android.features.restore.RestoreTaskFactory
import com.minonia.android.features.restore.model.MediaRestoreScanState
import com.minonia.android.util.Log
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * This class encapsulates the restore logic.
 */
@Singleton
    class RestoreManager @Inject constructor(private val log: Log,
                                             private val syncConfigPrefHelper: SyncConfigurationPrefHelper,
                                             private val scannerManager: RestoreScannerManager,
                                             private val dataClassManager: DataClassManager,
                                             private val restoreTaskFactory: RestoreTaskFactory,
                                             private val downloadHelper: CloudSdkDownloadHelper,
                                             private val preferenceManager: PreferenceManager,
                                             private val contextProvider: CoroutineContextProvider = CoroutineContextProvider()): RestoreScanListener {

    /**
     * Written by onScanComplete and read by restoreSelectedContent when it builds the task.
     */
    private var restoreScanState: MediaRestoreScanState? = null
    private var messagesCounts: MessagesCounts? = null

    // This list will hold all observers that were registered for receiving restore notifications
    private val observers: MutableList<RestoreObserver> = Collections.synchronizedList(ArrayList())

    // Stores the overall progress for the restore process
    private var progress: Float = 0.0f

    private var restoreTask: RestoreTask? = null

    // State of the restore operation
    private var restoreState = createEmptyRestoreState()

    // Holds task state for both media and messages, when finished, mark them
    private var messagesSucceeded = false
    private var mediaSucceeded = false

    // Holds the state of the completion notification to avoid calling it more than once
    private var completionNotified = false

    // Indicates whether there are items to restore in one of the media categories
    private var hasMediaItems = false

    // Indicates whether the restore was stopped
    private var stoppedByClient = false

    // Holds true if error was reported from the download helper
    private var downloadFailed = false

    // Indicates if restore is running
    private var restoreRunning = false

    /**
     * Initiates the media and messages restore operation using the identifiers of item categories
     *
     * @param dataClasses Item identifiers for restore
     */
    fun restoreSelectedContent(dataClasses: List<Long>) {

        log.d(TAG,"restoreSelectedContent(%s)", Utils.toTypeNames(ArrayList<Number>(dataClasses)))

        // Create a new instance of the restore state
        restoreState = RestoreState(dataClasses)

        // If there are no content categories to restore report failure
        if (dataClasses.isEmpty()) {
            restoreState.transferState = "FAILED"
            notifyRestoreFailed(restoreState, 508)
        } else {

            restoreState.transferState = "IN_PROGRESS"

            // Check if the media scan state is available
            restoreScanState?.let {

                // restoreState must be replaced before this point, because createDescriptionItems
                // and isDataClassSelected read its dataClasses.
                log.d(TAG,"restoreTaskFactory.create()")

                // Create items description list
                val descriptionItems = createDescriptionItems(it)
                // hasMediaItems decides whether onMessagesCallsSuccess must wait for media
                // success.
                hasMediaItems = descriptionItems.isNotEmpty()

                // Data class 8 holds the messages, data class 1 the call logs
                restoreTask = restoreTaskFactory.create(
                        descriptionItems,
                        messagesCounts,
                        isDataClassSelected(8L),
                        isDataClassSelected(1L),
                        syncConfigPrefHelper.isSettingEnabled("is.wifi.on"),
                        null
                )

                // Start the tasks
                restoreTask?.execute()

                // Only this path sets restoreRunning, which startRestore checks before reporting
                // 501.
                restoreRunning = true

                // Notify observers that a new task is available
                notifyRestoreProgress(0.0F, "IN_PROGRESS")

            }
        }
    }

    /**
     * Initiates the restore operation using the identifiers of item categories
     *
     * @param dataClasses Item identifiers for restore
     */
    fun startRestore(dataClasses: List<Long>) {

        log.d(TAG,"startRestore(%s)", Utils.toTypeNames(ArrayList<Number>(dataClasses)))

        // The per-run flags are reset before the checks, so a rejected start still clears them,
        // unless a restore is already running.
        val state = RestoreState(dataClasses)
        if (!restoreRunning) {
            mediaSucceeded = false
            messagesSucceeded = false
            stoppedByClient = false
            completionNotified = false

            // Indicates whether there are items to restore in one of the media categories
            hasMediaItems = false

            // Create a new instance of the restore state
            restoreState = state
        }

        // Permission is checked before the running state, so a disallowed restore reports 503 even
        // while another restore is running.
        if (!preferenceManager.isRestoreAllowed()) {

            state.transferState = "FAILED"
            notifyRestoreFailed(state, 503)

        } else if (restoreRunning) {

            // Report that restore can't be started (restore is already running)
            notifyRestoreFailed(state, 501)

        } else {

            // The scan reports back through onScanComplete because this manager is passed as the
            // listener.
            restoreState.transferState = "UPDATING"

                // Report that restore has started
                notifyRestoreStarted(restoreState)

                // Scan files to restore
                scannerManager.scan(this, RestoreScannerManager.MODE_SCAN.SCAN_ALL)
        }
    }

    /**
     * Notifies on restore resumed
     */
    fun notifyRestoreResumed() {
        log.d(TAG,"notifyRestoreResumed()")
        restoreState.transferState = "IN_PROGRESS"
        notifyRestoreProgress(progress, "IN_PROGRESS")
    }

    /**
     * Called when media restore operation has finished
     */
    fun onMediaSuccess() {

        log.d(TAG,"onMediaSuccess()")

        mediaSucceeded = true

        // Completion waits for messages only when a message class is selected; otherwise media
        // success alone completes the restore.
        if (isDataClassSelected(8L) || isDataClassSelected(1L)) {
            if (messagesSucceeded) {
                onRestoreCompleted()
            }
        } else {
            onRestoreCompleted()
        }
    }

    /**
     * Method called when calls / messages restore operation has finished
     */
    fun onMessagesCallsSuccess() {

        log.d(TAG,"onMessagesCallsSuccess()")

        // Completion waits for media only when media classes are selected and the scan produced
        // media items; otherwise the messages and calls result alone completes the restore.
        if ((isDataClassSelected(32L) || isDataClassSelected(64L) || isDataClassSelected(16L) || isDataClassSelected(4L)) && hasMediaItems) {
            if (mediaSucceeded) {
                onRestoreCompleted()
            }
        } else {
            onRestoreCompleted()
        }

        // This flag is set after the completion check, so a later onMediaSuccess sees messages as
        // finished and completes from there.
        messagesSucceeded = true
    }

    /**
     * Checks whether restore operation is completed and notifies accordingly
     */
    fun onRestoreCompleted() {

        log.d(TAG,"onRestoreCompleted(), isRestoreStoppedByClient: %b, transferState: %s", stoppedByClient, restoreState.transferState)

        restoreRunning = false

        // Verify the completion status
        if (completionNotified) {
            return
        }

        // Once the client has stopped, or the state is CANCELLED, completion is reported as a
        // cancellation with code 510. That path does not set completionNotified.
        if (!stoppedByClient && restoreState.transferState != "CANCELLED") {
            completionNotified = true
            notifyRestoreCompleted()
        } else {
            // Report that restore was cancelled
            notifyRestoreCancelled(510)
        }
    }

    /**
     * Resets restore state and notifies that restore has failed
     */
    fun failRestore() {
        // Observers receive an empty state with no data classes, along with code 507.
        restoreState = createEmptyRestoreState()
        restoreState.transferState = "FAILED"
        notifyRestoreFailed(restoreState, 507)
    }

    /**
     * Stops running restore operation
     */
    fun stopRestore() {

        // stoppedByClient stays set until the next startRestore. Until then, completion turns into
        // a 510 cancellation and pauses are suppressed.
        log.d(TAG,"stopRestore()")

        // Indicate that stop is requested
        stoppedByClient = true

        // Stop category scan
        scannerManager.cancelScan()

        // Cancel pending downloads
        downloadHelper.cancelAllDownloadTaskProvider.get().execute()

        // Cancel task
        restoreTask?.cancel(true)
        restoreTask = null

        // Clear restore state
        restoreState = createEmptyRestoreState()
    }

    /**
     * Notifies registered observers that the restore operation has been completed
     */
    fun notifyRestoreCompleted() {
        log.d(TAG,"notifyRestoreCompleted()")
        restoreState.transferState = "COMPLETE"
        val state = restoreState
        synchronized(observers) {
            // The observers are copied while the list is locked, so a concurrent registerObserver
            // cannot change the list during iteration.
            val iterator = ArrayList<RestoreObserver>()
            iterator.addAll(observers)
            iterator.forEach {
                GlobalScope.launch(contextProvider.mainContext) {
                    // Each observer is called later on the main context. The lambda uses the
                    // state captured when it was launched.
                    it.restoreCompleted(state)
                }
            }
        }
    }

    /**
     * Returns empty restore state
     */
    fun createEmptyRestoreState(): RestoreState {
        return RestoreState(Collections.emptyList())
    }

    /**
     * Registers a client to be notified with restore notifications
     *
     * @param observer Observer to be notified
     */
    fun registerObserver(observer: RestoreObserver) {

        log.d(TAG,"register(%s)", observer)

        synchronized(observers) {
            // Duplicate registrations are ignored, using the observer's equals.
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
        }
    }

    /**
     * Notifies registered observers that the restore operation was cancelled
     */
    fun notifyRestoreCancelled(error: Long = 507L) {

        log.d(TAG,"notifyRestoreCancelled(%d)", error)

        // Update running status
        if (error != 510L) {
            restoreRunning = false
        }

        restoreState.transferState = "CANCELLED"
        val state = restoreState

        // Check if download has failed
        val errorType = if (downloadFailed)
            504L
        else
            error

        synchronized(observers) {

            val iterator = ArrayList<RestoreObserver>()
            iterator.addAll(observers)

            iterator.forEach {
                GlobalScope.launch(contextProvider.mainContext) {
                    it.restoreFailed(state, errorType)
                }
            }
        }

        // Reset the error state
        downloadFailed = false
    }

    fun notifyRestoreFailed(state: RestoreState, error: Long) {

        // Update running status
        if (error != 501L) {
            restoreRunning = false
        }

        log.d(TAG,"notifyRestoreFailed(%s, %s)", state, error)

        // Notify observers
        synchronized(observers) {

            val iterator = ArrayList<RestoreObserver>()
            iterator.addAll(observers)

            iterator.forEach {
                GlobalScope.launch(contextProvider.mainContext) {
                    it.restoreFailed(state, error)
                }
            }
        }
    }

    /**
     * Notifies observers that the restore operation has started
     */
    fun notifyRestoreStarted(state: RestoreState) {

        log.d(TAG,"notifyRestoreStarted(%s)", state)

        // Notify observers
        synchronized(observers) {

            val iterator = ArrayList<RestoreObserver>()
            iterator.addAll(observers)

            iterator.forEach {
                GlobalScope.launch(contextProvider.mainContext) {
                    it.restoreStarted(state)
                }
            }
        }
    }

    /**
     * Notifies observers when the download operation was paused
     *
     * @param reason Reason for pausing the running operation
     */
    fun notifyRestorePaused(reason: Int) {

        log.d(TAG,"notifyRestorePaused: Reason = $reason, restoreState.transferState: ${restoreState.transferState}")

        // Restore was not paused after user stop click
        if (!stoppedByClient && restoreState.transferState != "PAUSED") {

            restoreState.transferState = "PAUSED"

            // Get the error code from the reason
            val error = getPauseErrorCode(reason)
            val state = restoreState

            // Notify observers
            synchronized(observers) {

                val iterator = ArrayList<RestoreObserver>()
                iterator.addAll(observers)

                iterator.forEach {
                    GlobalScope.launch(contextProvider.mainContext) {
                        // A pause reaches observers through restoreFailed, carrying the pause code
                        // rather than a terminal failure.
                        it.restoreFailed(state, error)
                    }
                }
            }
        }
    }

    /**
     * Notifies observers about the restore operation progress
     *
     * @param newProgress Current progress for the restore process
     * @param status Status of the restore operation
     */
    fun notifyRestoreProgress(newProgress: Float, status: String) {

        // The progress value is kept so that notifyRestoreResumed can send it again.
        progress = newProgress

        log.d(TAG,"notifyRestoreProgress(%s, %s)", newProgress, status)

        restoreState.transferState = status
        val state = restoreState

        // Notify observers
        synchronized(observers) {

            val iterator = ArrayList<RestoreObserver>()
            iterator.addAll(observers)

            iterator.forEach {
                GlobalScope.launch(contextProvider.mainContext) {
                    it.restoreProgress(state, newProgress)
                }
            }
        }
    }

    /**
     * Called to notify the restore operation that download operation has error
     *
     * @param error Whether the download helper reported an error
     */
    fun notifyDownloadError(error: Boolean) {
        log.d(TAG,"notifyDownloadError(%b)", error)
        // The flag is read and then cleared by the next notifyRestoreCancelled.
        downloadFailed = error
    }


    /**
     * Maps the input pause reason to the corresponding restore error value
     *
     * @param reason Reason for pausing the download operation
     */
    fun getPauseErrorCode(reason: Int): Long {

        // Reason bits are tested in a fixed priority: 256 gives 506, then 2048 gives 502, then 1
        // gives 509, and anything else gives 507. For example, a reason of 257 (256 | 1) yields
        // 506.
        val code: Long

        // Get the cause for pausing the download operation and map the input value to restore result error
        code = if ((reason and 256) != 0) {
            log.d(TAG,"Battery below limit")
            506L
        } else if ((reason and 2048) != 0) {
            log.d(TAG,"Network unavailable")
            502L
        } else if ((reason and 1) != 0) {
            log.d(TAG,"Disconnected from the network")
            509L
        } else {
            // Default error type
            507L
        }

        return code
    }

    fun createDescriptionItems(state: MediaRestoreScanState): List<DescriptionItem> {

        log.d(TAG,"createDescriptionItems()")

        val descriptionItems = ArrayList<DescriptionItem>()

        // Data classes: 32 photos, 64 videos, 16 music, 4 documents
        addItemsIfNeeded(32L, state.photosList, descriptionItems)
        // Items are appended in the order photos, videos, music, documents, and only for the
        // classes in restoreState.
        addItemsIfNeeded(64L, state.videosList, descriptionItems)
        addItemsIfNeeded(16L, state.musicList, descriptionItems)
        addItemsIfNeeded(4L, state.documentsList, descriptionItems)

        return descriptionItems
    }

    fun updateDataClassItems(dataClassId: Long, items: List<DescriptionItem>) {

        val dataClass = dataClassManager.getDataClass(dataClassId)

        // Nothing is updated or notified when the data class or its transfer is null.
        dataClass?.secondaryTransfer?.let {

            // pendingSize is the sum of each item's contentType.size. For example, items of size
            // 100 and 250 give progress (the pending count) 2 and pendingSize 350. An empty list
            // gives 0 and 0.
            var pendingSize = 0L

            items.forEach { item ->
                pendingSize += item.contentType.size
            }

            it.progress = items.size
            it.transferredBytes = pendingSize

            log.d(TAG,"updateDataClass(%s), pendingCount %d, pendingSize: %d",
                    Utils.typeName(dataClassId),
                    it.progress,
                    it.transferredBytes)

            it.notifyPendingValuesUpdated()
        }
    }

    /**
     * Nothing was found to restore: every selected data class is left with no pending items.
     */
    fun updateDataClassCount() {
        for (dataClassId in restoreState.dataClasses) {
            updateDataClassCount(dataClassId, 0)
        }
    }

    fun updateDataClassCount(dataClassId: Long, count: Int) {

        val dataClass = dataClassManager.getDataClass(dataClassId)

        dataClass?.secondaryTransfer?.let {

            it.progress = count
            // Only a count is known for messages and calls, so the size is set to zero.
            it.transferredBytes = 0L

            log.d(TAG,"updateDataClass(%s), pendingCount %d, pendingSize: %d",
                    Utils.typeName(dataClassId),
                    it.progress,
                    it.transferredBytes)

            it.notifyPendingValuesUpdated()
        }
    }

    fun addItemsIfNeeded(dataClassId: Long,
                                 items: List<DescriptionItem>,
                                 descriptionItems: ArrayList<DescriptionItem>) {

        if (restoreState.dataClasses.contains(dataClassId)) {
            descriptionItems.addAll(items)
            log.d(TAG,"addItemsIfNeeded(%s), added %d", Utils.typeName(dataClassId), items.size)
        }
    }

    fun isDataClassSelected(dataClassId: Long): Boolean {
        return restoreState.dataClasses.contains(dataClassId)
    }

    /** A finished ContentRestore scan: its media state and message counts, as onScanComplete takes them. */
    override fun onScanResults(scanResults: ContentRestoreScanResults) {
        // The scan reports its counts in the message minder's own type; the restore task reads
        // the network model's.
        val counts = scanResults.messagesCounts.let { scanned ->
            MessagesCounts().apply {
                call = scanned.call
                sms = scanned.sms
                mms = scanned.mms
                rcs = scanned.rcs
                total = scanned.total
            }
        }
        onScanComplete(scanResults.mediaRestoreScanState, counts, null, null)
    }

    fun onScanComplete(scanState: MediaRestoreScanState?,
                                messagesCounts: MessagesCounts?,
                                messagesStats: MessagesStats?,
                                message: Message?) {

        // Both values are stored even when null, which replaces the results of any earlier scan.
        this.restoreScanState = scanState
        this.messagesCounts = messagesCounts

        log.d(TAG,"onScanComplete()")

        // Update the message categories
        messagesCounts?.let { counts ->

            log.d(TAG,"onScanComplete() messages to restore: %d Calls, %d SMS, %d MMS, %d RCS", counts.call, counts.sms, counts.mms, counts.rcs)

            // SMS, MMS and RCS are counted together under class 8, and calls under class 1. For
            // example, 10 SMS, 2 MMS and 3 RCS give 15.
            updateDataClassCount(8L, counts.sms + counts.mms + counts.rcs)
            updateDataClassCount(1L, counts.call)
        }

        // Update the media categories
        scanState?.let { state ->

            log.d(TAG,"onScanComplete() media tor restore: %d photos, %d videos, %d music, %d documents",
                    state.photosList.size,
                    state.videosList.size,
                    state.musicList.size,
                    state.documentsList.size)

            updateDataClassItems(32L, state.photosList)
            updateDataClassItems(64L, state.videosList)
            updateDataClassItems(16L, state.musicList)
            updateDataClassItems(4L, state.documentsList)

            // Progress is sent as 0 with status UPDATING only after a media scan result arrives.
            notifyRestoreProgress(0.0F, "UPDATING")
        }
    }

    companion object {
        val TAG: String = RestoreManager::class.java.simpleName
    }
}
