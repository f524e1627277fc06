/*
 * Turns restore scan results and digital vault restore callbacks into per-data-class pending
 * values and observer notifications. A scan result fills the data class transfers and sends
 * UPDATING at 0. The service callbacks then update the shared flags and status strings and are
 * passed on to every registered RestoreObserving. Each notify method copies the synchronized
 * observer list under its lock and then launches one main-dispatcher coroutine per observer.
 * Failure, cancellation and completion paths also stop RestoreForeGroundService, except for
 * specific codes.
 */
package com.minonia.mobilecomponents.android.restore

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.cloud.sdk.actions.CloudSdkDownloadHelper
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager
import com.minonia.android.cloud.sdk.dataclasses.Utils
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.restore.ContentRestoreScanResults
import com.minonia.android.features.restore.RestoreForeGroundService
import com.minonia.android.features.restore.RestoreScanListener
import com.minonia.android.features.restore.RestoreScannerManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * A single instance both listens to the scanner and observes the restore service, so its flags
 * form the one shared record of the current scan and restore.
 */
@Singleton
@Suppress("TooManyFunctions")
class CloudRestoreManager @Inject constructor(
    val log: Log,
    syncConfigurationPrefHelper: SyncConfigurationPrefHelper,
    val restoreScannerManager: RestoreScannerManager,
    val dataClassManager: DataClassManager,
    val restoreTaskFactory: RestoreTaskFactory,
    val cloudSdkDownloadHelper: CloudSdkDownloadHelper,
    val preferenceManager: PreferenceManager,
    val digitalVaultRestoreService: DigitalVaultRestoreService,
    private val serviceHelper: ServiceHelper,
    private val contextPool: CoroutineContextProvider,
) : RestoreObserving, RestoreScanListener {

    companion object {
        const val TAG = "CloudRestoreManager"
    }

    /**
     * Stays null until the first onScanResults and is replaced by each later scan.
     */
    var scanResults: ContentRestoreScanResults? = null
    /**
     * Holds the last value passed to notifyRestoreProgress, including the 0 sent after a scan.
     */
    var progress: Float = 0.toFloat()
    /** Setting a new task starts a new restore, so its completion is reported again. */
    var restoreTask: RestoreTask? = null
        set(value) {
            if (value != null) {
                isCompletionHandled = false
            }
            field = value
        }
    var isRestoreActive: Boolean = false
    private var isRestorePaused: Boolean = false
    /**
     * When true, the scan does not announce UPDATING, pause callbacks are ignored and a vault
     * completion is reported as a cancellation.
     */
    var isStoppedByClient: Boolean = false
    /**
     * Set only on the successful branch of onDigitalVaultRestoreCompleted and cleared by the
     * restoreTask setter.
     */
    private var isCompletionHandled: Boolean = false
    /**
     * While true, the next cancellation reaches observers with code 504, whatever code was passed
     * in.
     */
    private var isCancelRequested: Boolean = false

    /**
     * Observers are only read through a copy taken under this list's lock, so one can register or
     * unregister while a notification is being dispatched.
     */
    val restoreObservers = Collections.synchronizedList(ArrayList<RestoreObserving>())
    private var isRestoreFinishing: Boolean = false

    private var isForegroundServiceRunning: Boolean = false

    /** Media restore flags, set by the digital vault service's callbacks; read by RestoreTaskListenerImpl. */
    var isMediaRestoreStarted: Boolean = false
    var isMediaRestoreCompleted: Boolean = false
    /** Set by RestoreTaskListenerImpl once messages and call logs are restored. */
    var isMessagesCallsCompleted: Boolean = false
    /** Set when the media download stopped for lack of space. */
    var mediaErrorOccurred: Boolean = false
    /**
     * Passed as it stands to startDownloadInBackground when the restore starts.
     */
    private val pendingItems = ArrayList<DescriptionItem>()

    /** Scan flags: cleared when a restore scan starts, set once its results arrive. */
    var scanFinished: Boolean = false
    var mediaScanFinished: Boolean = false
    var messagesScanFinished: Boolean = false
    /** Whether the last restore found media of a selected data class to download. */
    var hasMediaToRestore: Boolean = false

    /**
     * Keeps the scan results for the restore that follows, puts the message counts and media items
     * on their data classes and tells the observers that the restore is ready (UPDATING at 0).
     */
    override fun onScanResults(scanResults: ContentRestoreScanResults) {
        this.scanResults = scanResults
        val counts = scanResults.messagesCounts
        log.d(TAG, "onScanResults() messages to restore: %d Calls, %d SMS, %d MMS, %d RCS", counts.call, counts.sms, counts.mms, counts.rcs)
        // SMS, MMS and RCS are counted together under class 8, and calls under class 1.
        updateDataClassPending(counts.sms + counts.mms + counts.rcs, 8L)
        updateDataClassPending(counts.call, 1L)
        messagesScanFinished = true
        val media = scanResults.mediaRestoreScanState
        // For example, three photos of 100, 200 and 300 bytes give class 32 a progress of 3 and
        // transferredBytes of 600.
        updateDataClassWithItems(32L, media.photosList)
        updateDataClassWithItems(64L, media.videosList)
        updateDataClassWithItems(16L, media.musicList)
        updateDataClassWithItems(4L, media.documentsList)
        mediaScanFinished = true
        scanFinished = true
        // A scan stopped by the client reports nothing further.
        if (!isStoppedByClient) {
            notifyRestoreProgress(digitalVaultRestoreService, 0.0f, "UPDATING")
        }
    }

    /**
     * The media flag and the background download are set up before observers hear of the start.
     */
    override fun onRestoreStarted(restoreServiceable: RestoreServiceable) {
        isMediaRestoreStarted = true
        cloudSdkDownloadHelper.startDownloadInBackground(pendingItems, digitalVaultRestoreService.isNetworkRestricted)
        notifyRestoreStarted(restoreServiceable)
    }

    override fun onRestoreError(restoreServiceable: RestoreServiceable, code: Int) {
        notifyRestoreFailed(restoreServiceable, code)
    }

    /**
     * The service's own current status is passed back in, so this only records and forwards the
     * progress value.
     */
    override fun onRestoreProgress(restoreServiceable: RestoreServiceable, progress: Float) {
        notifyRestoreProgress(restoreServiceable, progress, restoreServiceable.dataClassTransfer.status)
    }

    override fun onRestoreCompleted(restoreServiceable: RestoreServiceable) {
        isMediaRestoreCompleted = true
        notifyRestoreCompleted(restoreServiceable)
    }

    /**
     * Appends all of list1 to list2 in place, only when dataClassId appears in list; items already
     * in list2 are not checked, so calling twice adds them twice.
     */
    fun addItemsIfNeeded(list: ArrayList<Long>, dataClassId: Long, list1: List<DescriptionItem>, list2: ArrayList<DescriptionItem>) {
        if (list.contains(dataClassId)) {
            list2.addAll(list1)
            log.d(TAG, "addItemsIfNeeded(%s), added %d", *arrayOf(Utils.typeName(dataClassId), Integer.valueOf(list1.size)))
        }
    }

    fun notifyRestoreCancelled(restoreServiceable: RestoreServiceable, code: Int) {
        log.d(TAG, "notifyRestoreCancelled(%d)", *arrayOf(Integer.valueOf(code)))

        // onDigitalVaultRestoreCompleted passes 510 after it has already stopped the foreground
        // service, so this skips a second stop.
        if (code != 510) {
            isForegroundServiceRunning = false
            serviceHelper.stopService(RestoreForeGroundService::class.java)
        }

        val restoreState = restoreServiceable.dataClassTransfer

        restoreState.status = "CANCELLED"

        // Captured by each launched coroutine; it is not changed after launch, so every observer
        // gets the same code.
        var failCode = code
        if (isCancelRequested) {
            failCode = 504
        }

        // Observers run later on the main dispatcher, so this method returns before any of them is
        // called and their order of execution is not awaited.
        synchronized(restoreObservers) {
            val copyOfRestoreObservers = ArrayList<RestoreObserving>()
            copyOfRestoreObservers.addAll(restoreObservers)
            copyOfRestoreObservers.forEach {
                GlobalScope.launch(contextPool.mainDispatcher) {
                    it.onRestoreError(restoreServiceable, failCode)
                }
            }
        }
        // Cleared only after dispatch, so exactly one cancellation uses 504 for each request.
        isCancelRequested = false
    }

    /**
     * Only the status string is changed here; stopping the foreground service is left to
     * onDigitalVaultRestoreCompleted.
     */
    fun notifyRestoreCompleted(restoreServiceable: RestoreServiceable) {
        log.d(TAG, "notifyRestoreCompleted()", *arrayOfNulls<Any>(0))

        val restoreState = restoreServiceable.dataClassTransfer

        restoreState.status = "COMPLETE"

        synchronized(restoreObservers) {
            val copyOfRestoreObservers = ArrayList<RestoreObserving>()
            copyOfRestoreObservers.addAll(restoreObservers)
            copyOfRestoreObservers.forEach {
                GlobalScope.launch(contextPool.mainDispatcher) {
                    it.onRestoreCompleted(restoreServiceable)
                }
            }
        }
    }

    fun notifyRestoreFailed(restoreServiceable: RestoreServiceable, code: Int) {
        // Code 501 leaves the foreground service running; every other code stops it before
        // observers are told.
        if (code != 501) {
            isForegroundServiceRunning = false
            serviceHelper.stopService(RestoreForeGroundService::class.java)
        }

        log.d(TAG, "notifyRestoreFailed(%s, %s)", *arrayOf(restoreServiceable, Integer.valueOf(code)))
        synchronized(restoreObservers) {
            val copyOfRestoreObservers = ArrayList<RestoreObserving>()
            copyOfRestoreObservers.addAll(restoreObservers)
            copyOfRestoreObservers.forEach {
                GlobalScope.launch(contextPool.mainDispatcher) {
                    it.onRestoreError(restoreServiceable, code)
                }
            }
        }
    }

    /**
     * Marks the transfer PAUSED and reports the pause to observers through onRestoreError with a
     * translated code.
     */
    fun notifyRestorePaused(restoreServiceable: RestoreServiceable, code: Int) {
        val message = "notifyRestorePaused: Reason = $code, restoreState.transferState: ${restoreServiceable.dataClassTransfer.status}"
        log.d(TAG, message, *arrayOfNulls<Any>(0))

        // The PAUSED check makes repeated pause callbacks produce a single notification until
        // something sets another status.
        if (isStoppedByClient || restoreServiceable.dataClassTransfer.status == "PAUSED") {
            return
        }

        restoreServiceable.dataClassTransfer.status = "PAUSED"

        // Map the pause reason to the code reported to the observers
        val failCode: Int
        // Example: reason 2048 is reported as 502, and a reason not listed, such as 4, falls to
        // 507.
        when (code) {
            1 -> {
                log.d(TAG, "Disconnected from the network", *arrayOfNulls<Any>(0))
                failCode = 509
            }
            256 -> {
                log.d(TAG, "Battery below limit", *arrayOfNulls<Any>(0))
                failCode = 506
            }
            2048 -> {
                log.d(TAG, "Network unavailable", *arrayOfNulls<Any>(0))
                failCode = 502
            }
            else -> failCode = 507
        }

        synchronized(restoreObservers) {
            val copyOfRestoreObservers = ArrayList<RestoreObserving>()
            copyOfRestoreObservers.addAll(restoreObservers)
            copyOfRestoreObservers.forEach {
                GlobalScope.launch(contextPool.mainDispatcher) {
                    it.onRestoreError(restoreServiceable, failCode)
                }
            }
        }
    }

    /**
     * Writes the status before dispatch, so an observer reading dataClassTransfer sees the new
     * state; observers receive only the progress value.
     */
    fun notifyRestoreProgress(restoreServiceable: RestoreServiceable, progress: Float, state: String) {
        this.progress = progress
        log.d(TAG, "notifyRestoreProgress(%s, %s)", *arrayOf<Any>(progress, state))

        val restoreState = restoreServiceable.dataClassTransfer

        restoreState.status = state

        synchronized(restoreObservers) {
            val copyOfRestoreObservers = ArrayList<RestoreObserving>()
            copyOfRestoreObservers.addAll(restoreObservers)
            copyOfRestoreObservers.forEach {
                GlobalScope.launch(contextPool.mainDispatcher) {
                    it.onRestoreProgress(restoreServiceable, progress)
                }
            }
        }
    }

    fun notifyRestoreStarted(serviceable: RestoreServiceable) {
        log.d(TAG, "notifyRestoreStarted(%s)", *arrayOf(serviceable))
        synchronized(restoreObservers) {
            val copyOfRestoreObservers = ArrayList<RestoreObserving>()
            copyOfRestoreObservers.addAll(restoreObservers)
            copyOfRestoreObservers.forEach {
                GlobalScope.launch(contextPool.mainDispatcher) {
                    it.onRestoreStarted(serviceable)
                }
            }
        }
    }

    /**
     * Handles the end of a vault restore, choosing between a cancellation and a completion report.
     */
    fun onDigitalVaultRestoreCompleted(service: DigitalVaultRestoreService) {
        val transferState = service.dataClassTransfer.status
        log.d(TAG, "onRestoreCompleted(), isRestoreStoppedByClient: %b, transferState: %s", isStoppedByClient, transferState)

        // The service is stopped before the duplicate check, so even a repeated callback stops it.
        isForegroundServiceRunning = false
        serviceHelper.stopService(RestoreForeGroundService::class.java)

        // Only a successful completion sets this flag, so a repeated callback after success is
        // ignored, while a cancelled path can report again. A new restoreTask clears it.
        if (isCompletionHandled) {
            return
        }
        // Either a client stop or a CANCELLED status set earlier by notifyRestoreCancelled turns
        // this completion into a cancellation with code 510.
        if (isStoppedByClient || service.dataClassTransfer.status == "CANCELLED") {
            notifyRestoreCancelled(service, 510)
        } else {
            isCompletionHandled = true
            notifyRestoreCompleted(service)
        }
    }

    /**
     * Status becomes FAILED before notifyRestoreFailed, which stops the foreground service unless
     * the code is 501.
     */
    fun onDigitalVaultRestoreFailed(restoreServiceable: DigitalVaultRestoreService, code: Int) {
        restoreServiceable.dataClassTransfer.status = "FAILED"
        notifyRestoreFailed(restoreServiceable, code)
    }

    /**
     * Does nothing when the data class or its secondaryTransfer is null; otherwise it stores the
     * count in progress, resets transferredBytes to 0 and signals the update.
     */
    fun updateDataClassPending(pendingCount: Int, dataClassId: Long) {
        val dataClass = dataClassManager.getDataClass(dataClassId)
        val transfer = if (dataClass != null) dataClass.secondaryTransfer else null
        if (transfer != null) {
            transfer.progress = pendingCount
            transfer.transferredBytes = 0L
            log.d(TAG, "updateDataClass(%s), pendingCount %d, pendingSize: %d", *arrayOf(Utils.typeName(dataClassId), Integer.valueOf(transfer.progress), java.lang.Long.valueOf(transfer.transferredBytes)))
            transfer.notifyPendingValuesUpdated()
        }
    }

    /**
     * Sums contentType.size over the items and stores the item count in progress; an empty list
     * still writes 0 and 0 and still signals the update.
     */
    fun updateDataClassWithItems(dataClassId: Long, list: List<DescriptionItem>) {
        val dataClass = dataClassManager.getDataClass(dataClassId)
        val transfer = if (dataClass != null) dataClass.secondaryTransfer else null
        if (transfer != null) {
            var pendingSize = 0L
            list.forEach {
                pendingSize += it.contentType.size
            }
            transfer.progress = list.size
            transfer.transferredBytes = pendingSize
            log.d(TAG, "updateDataClass(%s), pendingCount %d, pendingSize: %d", *arrayOf(Utils.typeName(dataClassId), Integer.valueOf(transfer.progress), java.lang.Long.valueOf(transfer.transferredBytes)))
            transfer.notifyPendingValuesUpdated()
        }
    }
}
