/*
 * Restores messages, call logs and media as one background task, tracking the requested kinds that
 * are still unfinished in remainingTypes. doInBackground2 fills that list from the constructor
 * flags, starts the messages and call-log restores through services made by the two factories,
 * then starts the media download with this task attached as observer to every registered restore.
 * Each kind's completion or error callback removes its type from the list, forwards the outcome to
 * the listener (always cast to RestoreTaskListenerImpl), and stops the foreground service once the
 * list is empty. onPreExecute2 starts that foreground service, and cancelRestore reports an error
 * to the messages and call-log restores and cancels them.
 */
package com.minonia.mobilecomponents.android.restore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.MessageLooperThread
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.restore.RestoreForeGroundService
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Log
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import com.minonia.mobilecomponents.android.messageminder.MessagesService
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts
import com.minonia.android.features.restore.RestoreTimeRange
import java.util.Date
import javax.inject.Inject
import javax.inject.Named

/**
 * This background task contains the logic needed to restore messages, call logs and media.
 */
@AutoFactory(allowSubclasses = true, className = "ModelRestoreTaskFactory", implementing = [RestoreTaskFactory::class])
open class RestoreTask @Inject @SuppressLint("InvalidWakeLockTag") constructor(
    @Provided private val log: Log,
    @Provided private val context: Context,
    @Provided private val syncUtils: SyncUtils,
    @Provided wakeLock: PowerManager,
    @Provided private val downloadHelper: DownloadHelper,
    @Provided private val descriptionItemHolder: DownloadDescriptionItemHolder,
    @Provided private val looperThread: MessageLooperThread,
    @Provided private val listener: RestoreTaskListener,
    @Provided private val callLogsServiceFactory: MessagesServiceFactory,
    @Provided private val messagesServiceFactory: MessagesServiceFactory,
    @Provided private val mmConfigurable: MmConfigurable,
    @Provided private val restoreSdk: RestoreSdk,
    @Provided private val analyticsRestore: AnalyticsRestore,
    @Provided private val digitalVaultRestoreService: DigitalVaultRestoreService,
    @Provided @Named("restore-folder-item-observer") private val folderItemTransferObservable: FolderItemTransferObservable,
    @Provided private val serviceHelper: ServiceHelper,
    @Provided contextPool: CoroutineContextProvider,
    private val mediaItems: List<DescriptionItem>?,
    private val messagesCount: MessagesCounts?,
    private val restoreMessages: Boolean,
    private val restoreCallLogs: Boolean,
    private val forceRestore: Boolean,
    private val timeRange: RestoreTimeRange?
) : BackgroundTask<Boolean>(contextPool), MessageLooperThread.RestoreActionListener, RestoreObserving {

    // Set when the matching restore starts and read by cancelRestore; both stay null for kinds
    // that were not requested, so cancelRestore skips them.
    private var messagesService: MessagesService? = null
    private var callLogsService: MessagesService? = null
    // Partial wake lock created once per task; doInBackground2 acquires it through syncUtils and
    // releases it in its finally block.
    private val wakeLock: PowerManager.WakeLock = wakeLock.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "RESTORE")

    // Kinds of restore that can be pending in remainingTypes.
    enum class RestoreType {
        MSG,
        CALL_LOGS,
        MEDIA
    }

    // doInBackground2 replaces this list, and the same instance is handed to the listener, so
    // removals made here are what handleSuccess sees.
    private var remainingTypes = ArrayList<RestoreType>() // start empty

    // The task itself is the observer for the media restore, attached in startMediaRestore; the
    // start and progress callbacks only log.
    override fun onRestoreStarted(serviceable: RestoreServiceable) {
        log.d(TAG, "restoreStarted")
    }

    // MEDIA is removed before stopForegroundIfIdle runs, so the check already sees media as
    // finished.
    override fun onRestoreError(serviceable: RestoreServiceable, status: Int) {
        removeRemainingType(RestoreType.MEDIA)
        notifyListenerOfState(this, serviceable, status)
        stopForegroundIfIdle(this)
        val progress = serviceable.dataClassTransfer.progress
        val errorCode = serviceable.dataClassTransfer.errorCode
    }

    override fun onRestoreProgress(serviceable: RestoreServiceable, progress: Float) {
        log.d(TAG, "restoreProgress")
    }

    // MEDIA is removed before handleSuccess, so the listener only finishes the whole restore if
    // messages and call logs are also done.
    override fun onRestoreCompleted(serviceable: RestoreServiceable) {
        removeRemainingType(RestoreType.MEDIA)
        (listener as RestoreTaskListenerImpl).handleSuccess()
        stopForegroundIfIdle(this)
        val progress = serviceable.dataClassTransfer.progress
        val errorCode = serviceable.dataClassTransfer.errorCode
        // Example: progress 7 and errorCode 3 give totalFiles 10.
        val totalFiles = progress + errorCode
        var activeTransferObjectsCount = totalFiles
        // Every holder item whose position is neither 3 nor 4 lowers the count by one; with 10
        // files and 2 such items, activeTransferObjectsCount becomes 8.
        descriptionItemHolder.items.forEach {
            when (it.position) {
                3, 4 -> {}
                else -> {
                    // remove from the transfer object count
                    // this transfer object did not reach state 3 or 4
                    --activeTransferObjectsCount
                }
            }
        }

        // Analytics are sent only while the holder is still marked processing, which
        // doInBackground2 leaves set when media items were given.
        if (descriptionItemHolder.isProcessing) {
            // Nothing is logged when totalFiles is zero or negative.
            if (totalFiles > 0) {
                val attributes = HashMap<String, String>()
                // With 10 files and 8 active, the attributes are Status Failed and Failed Files 2;
                // if every item reached 3 or 4, they are Succeeded and 0.
                if (activeTransferObjectsCount != totalFiles) {
                    attributes["Status"] = "Failed"
                    val failedFilesCount = totalFiles - activeTransferObjectsCount
                    attributes["Failed Files"] = failedFilesCount.toString()
                } else {
                    attributes["Failed Files"] = 0.toString()
                    attributes["Status"] = "Succeeded"
                }

                attributes["Total Files"] = totalFiles.toString()
                analyticsRestore.logRestoreSuccessed(attributes)
            }
        }

        log.d(TAG, "restoreCompleted")
    }

    // Returns true once every requested restore has been started, not finished; completion arrives
    // later through the observers. Any Throwable along the way is logged and turns the result into
    // false.
    override fun doInBackground2(): Boolean {
        return try {
            // The wake lock covers only the start-up work in this method; the finally block
            // releases it even on failure.
            syncUtils.acquireWakeLock(wakeLock, "RestoreTask")
            descriptionItemHolder.isProcessing = true
            // This task is a looper-thread listener only while the messages and call-log restores
            // are being started; it removes itself below, before media starts.
            looperThread.addListener(this)

            // Restore each type only if requested
            remainingTypes = ArrayList()

            // Types are added in the order MSG, CALL_LOGS, MEDIA, matching the order in which the
            // restores are started.
            if (restoreMessages) {
                remainingTypes.add(RestoreType.MSG)
            }
            if (restoreCallLogs) {
                remainingTypes.add(RestoreType.CALL_LOGS)
            }

            // Media counts only when the list is non-null and non-empty, the same test used to
            // start the media restore and in the finally block.
            if (!mediaItems.isNullOrEmpty()) {
                remainingTypes.add(RestoreType.MEDIA)
            }

            // If the listener is not a RestoreTaskListenerImpl, the cast throws, the catch block
            // runs and the task returns false.
            val listenerImpl = listener as RestoreTaskListenerImpl
            // With nothing requested, the restore service, if set, is told the restore was
            // cancelled with code 507, and the foreground service is stopped at once because the
            // list is empty.
            if (remainingTypes.isEmpty()) {
                listenerImpl.log.d(RestoreTaskListenerImpl.TAG, "onRestoredNotStarted()")
                listenerImpl.restoreService?.let {
                    listenerImpl.cloudRestoreManager.notifyRestoreCancelled(it, 507)
                }
                stopForegroundIfIdle(this)
            } else {
                listenerImpl.log.d(RestoreTaskListenerImpl.TAG, "onRestoreStarted()")
            }

            // The listener gets the same list instance, not a copy, so both sides see later
            // removals.
            listenerImpl.remainingTypes = remainingTypes

            // Messages are started before call logs; each start attaches its observer before
            // calling startRestore.
            if (restoreMessages) {
                listenerImpl.log.d(RestoreTaskListenerImpl.TAG, "onRestore(%s, %s)", RestoreType.MSG, listenerImpl.remainingTypes)
                log.d(TAG, "to restore messages")
                startMessagesRestore()
            }

            if (restoreCallLogs) {
                listenerImpl.log.d(RestoreTaskListenerImpl.TAG, "onRestore(%s, %s)", RestoreType.CALL_LOGS, listenerImpl.remainingTypes)
                log.d(TAG, "to restore call logs")
                startCallLogsRestore()
            }

            // Unregister ourselves from the looper thread listeners
            synchronized(looperThread.listeners) {
                // Entries are compared by identity with the referent returned by get(), so only
                // entries pointing at this task are removed; the lock is the listeners list
                // itself.
                var index = 0
                while (index < looperThread.listeners.size) {
                    if (this === looperThread.listeners[index].get()) {
                        looperThread.listeners.removeAt(index)
                    }
                    index++
                }
            }

            // Finally start media restore
            if (!mediaItems.isNullOrEmpty()) {
                // Media starts last, after this task has left the looper-thread listeners.
                log.d(TAG, "to restore media")
                startMediaRestore()
            }

            true
        } catch (e: Throwable) {
            log.e(TAG, "ERROR in Messages restore task", e)
            // A failed start clears the processing flag, so the media analytics in
            // onRestoreCompleted are skipped.
            descriptionItemHolder.isProcessing = false
            false
        } finally {
            log.d(TAG, "restore task finally reached")
            syncUtils.releaseWakeLock(wakeLock, TAG)
            // With media items the flag stays set, because the media restore keeps running after
            // this method returns and onRestoreCompleted checks it.
            if (mediaItems.isNullOrEmpty()) {
                descriptionItemHolder.isProcessing = false
            }
        }
    }

    // The result is only logged; outcomes are reported through the observer callbacks.
    override fun onPostExecute2(result: Boolean?) {
        log.d(TAG, "onPostExecute.called")
    }

    // Starts the foreground service that stopForegroundIfIdle stops once no requested kind
    // remains.
    override fun onPreExecute2() {
        val restoreForeGroundService = Intent(context, RestoreForeGroundService::class.java)
        serviceHelper.startService(restoreForeGroundService, RestoreForeGroundService::class.java)
    }

    /**
     * Cancels the running call logs and messages restores
     */
    fun cancelRestore() {
        // Call logs are handled before messages. For each service with a running restoreTask,
        // error 511 is sent to its observer store before the task is cancelled; restoreTask is
        // cleared even when it was already null.
        try {
            callLogsService?.let { service ->
                service.restoreTask?.let { task ->
                    service.mmRestoreObserverStore.onRestoreError(service, MISCELLANEOUS_ERROR)
                    task.cancel(true)
                }
                service.restoreTask = null
            }
            messagesService?.let { service ->
                service.restoreTask?.let {
                    service.mmRestoreObserverStore.onRestoreError(service, MISCELLANEOUS_ERROR)
                    it.cancel(true)
                }
                service.restoreTask = null
            }
        } finally {
            (listener as RestoreTaskListenerImpl).setCancelling()
            descriptionItemHolder.isProcessing = false
        }
    }

    // Creates the call-log restore for the given counts and time range and keeps it in
    // callLogsService so cancelRestore can reach it.
    private fun startCallLogsRestore() {
        val restoreTask = callLogsServiceFactory.create(messagesCount, timeRange)
        callLogsService = restoreTask
        restoreTask.apply {
            (this@RestoreTask.mmConfigurable as MmConfigurableImpl).wifiOnlySync = forceRestore
            dataClassTransfer.startTime = 1
            // The observer is attached before startRestore, so callbacks raised during start-up
            // are not missed.
            addObserver(this@RestoreTask.callLogsObserver)
            startRestore()
        }
    }

    // Same steps as startCallLogsRestore, with the messages factory, a different startTime and
    // messagesObserver.
    private fun startMessagesRestore() {
        val restoreTask = messagesServiceFactory.create(messagesCount, timeRange)
        messagesService = restoreTask
        restoreTask.apply {
            (this@RestoreTask.mmConfigurable as MmConfigurableImpl).wifiOnlySync = forceRestore
            dataClassTransfer.startTime = 8
            addObserver(this@RestoreTask.messagesObserver)
            startRestore()
        }
    }

    // Registers the folder-item observer and the digital vault service, then attaches this task as
    // observer to every restore the manager holds, including any registered earlier, before the
    // download starts so no callback is missed.
    private fun startMediaRestore() {
        digitalVaultRestoreService.folderItemTransferObserverStore.addObserver(folderItemTransferObservable)
        restoreSdk.addRestore(digitalVaultRestoreService)
        restoreSdk.log.d(RestoreSdk.TAG, "restoreSDK register")
        val restoreManager = restoreSdk.restoreManager
        // Iterates while holding the restores map's monitor, so code that also locks it cannot
        // change the map mid-loop.
        synchronized(restoreManager.restores) {
            for (serviceable in restoreManager.restores.values) {
                serviceable.addObserver(this)
            }
        }
        downloadHelper.startDownloadInBackground(mediaItems, forceRestore)
    }

    // Removes the first matching entry; a type that is absent, or an empty list, leaves the list
    // unchanged.
    private fun removeRemainingType(type: RestoreType) {
        if (remainingTypes.size > 0) {
           remainingTypes.remove(type)
        }
    }

    // listeners
    private val messagesObserver: RestoreObserving = MessagesRestoreObserving()
    // Inner instances bound to this task; each is attached to the service created in its matching
    // start method.
    private val callLogsObserver: RestoreObserving = CallLogsRestoreObserving()

    // Receives callbacks from the messages restore and drops MSG from remainingTypes on completion
    // or error.
    inner class MessagesRestoreObserving : RestoreObserving {

        override fun onRestoreStarted(serviceable: RestoreServiceable) {
            val listenerImpl = listener as RestoreTaskListenerImpl
            listenerImpl.log.d(RestoreTaskListenerImpl.TAG, "onRestoreStarted()")
        }

        // MSG is removed before the state is reported and the foreground check runs, so a last
        // failing kind still stops the service.
        override fun onRestoreError(serviceable: RestoreServiceable, statusReport: Int) {
            removeRemainingType(RestoreType.MSG)
            notifyListenerOfState(this@RestoreTask, serviceable, statusReport)
            stopForegroundIfIdle(this@RestoreTask)
        }

        // Progress is only logged, and only when a time range was given.
        override fun onRestoreProgress(serviceable: RestoreServiceable, progress: Float) {
            // Report messages restored date
            timeRange?.let {
                val listenerImpl = listener as RestoreTaskListenerImpl
                listenerImpl.log.d(RestoreTaskListenerImpl.TAG, "onMessagesRestoredDate() restored: %s; rangeStart: %s; rangeEnd: %s", it.fromDate, it.startDate, Date())
            }
        }

        // Removing MSG first lets handleSuccess see an empty list or just MEDIA when messages was
        // the last non-media kind.
        override fun onRestoreCompleted(serviceable: RestoreServiceable) {
            log.d(TAG, "restoreCompleted for Messages")
            removeRemainingType(RestoreType.MSG)
            (listener as RestoreTaskListenerImpl).handleSuccess()
            stopForegroundIfIdle(this@RestoreTask)
        }
    }

    // Mirrors MessagesRestoreObserving for the call-log restore and the CALL_LOGS type.
    inner class CallLogsRestoreObserving : RestoreObserving {

        override fun onRestoreStarted(serviceable: RestoreServiceable) {
            val listenerImpl = listener as RestoreTaskListenerImpl
            listenerImpl.log.d(RestoreTaskListenerImpl.TAG, "onRestoreStarted()")
        }

        override fun onRestoreError(serviceable: RestoreServiceable, statusReport: Int) {
            removeRemainingType(RestoreType.CALL_LOGS)
            notifyListenerOfState(this@RestoreTask, serviceable, statusReport)
            stopForegroundIfIdle(this@RestoreTask)
        }

        override fun onRestoreProgress(serviceable: RestoreServiceable, progress: Float) {
            val restoreProgressData = serviceable.dataClassTransfer
            val restored = restoreProgressData.errorCode
            val pending = restoreProgressData.progress
            // Falls back to 0 when no message counts were passed in.
            val total = messagesCount?.total ?: 0
            val listenerImpl = listener as RestoreTaskListenerImpl
            listenerImpl.log.d(RestoreTaskListenerImpl.TAG, "onMessagesRestored() {r: %d, t: %d}, pending call logs {r: %d}", restored.toLong(), total.toLong(), pending.toLong())
        }

        override fun onRestoreCompleted(serviceable: RestoreServiceable) {
            log.d(TAG, "restoreCompleted for Call Logs")
            removeRemainingType(RestoreType.CALL_LOGS)
            (listener as RestoreTaskListenerImpl).handleSuccess()
            stopForegroundIfIdle(this@RestoreTask)
        }
    }

    // Marker type; every use in this task casts it to RestoreTaskListenerImpl.
    interface RestoreTaskListener

    companion object {

        /**
         * Picks the report from the transfer's status text: "PAUSED" reports a pause with the
         * given code, "FAILED" and every other value report a failure. For example, "PAUSED" with
         * code 511 calls notifyRestorePaused(service, 511). Nothing is reported while
         * restoreService is null.
         */
        private fun notifyListenerOfState(task: RestoreTask, serviceable: RestoreServiceable, status: Int) {
            val listenerImpl = task.listener as RestoreTaskListenerImpl
            when (serviceable.dataClassTransfer.status) {
                "PAUSED" -> {
                    listenerImpl.log.d(RestoreTaskListenerImpl.TAG, "onPaused(%s)", status)
                    listenerImpl.restoreService?.let {
                        listenerImpl.cloudRestoreManager.notifyRestorePaused(it, status)
                    }
                }
                "FAILED" -> {
                    // The exception is built only for the log line and is never thrown.
                    val throwable = Exception("restore failed error code $status")
                    listenerImpl.log.d(RestoreTaskListenerImpl.TAG, "onError(%s)", throwable)
                    listenerImpl.restoreService?.let {
                        listenerImpl.cloudRestoreManager.onDigitalVaultRestoreFailed(it, status)
                    }
                }
                else -> {
                    listenerImpl.log.d(RestoreTaskListenerImpl.TAG, "onCanceled()")
                    listenerImpl.restoreService?.let {
                        listenerImpl.cloudRestoreManager.onDigitalVaultRestoreFailed(it, status)
                    }
                }
            }
        }

        /**
         * Example: with messages and media requested, finishing messages leaves [MEDIA], so the
         * service keeps running until a media callback empties the list.
         */
        private fun stopForegroundIfIdle(task: RestoreTask) {
            if (task.remainingTypes.isEmpty()) {
                //when restore completed for all requested types we stop RestoreForeGroundService
                task.serviceHelper.stopService(RestoreForeGroundService::class.java)
            }
        }

        private val TAG = RestoreTask::class.java.simpleName
        /**
         * Error code that cancelRestore sends to the messages and call-log observer stores.
         */
        private const val MISCELLANEOUS_ERROR = 511
    }

}
