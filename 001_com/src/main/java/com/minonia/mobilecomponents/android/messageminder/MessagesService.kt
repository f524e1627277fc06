/*
 * Runs backup, restore and count scanning for messages and call logs by driving a MessageManager
 * that must be a MessageManagerImpl. Backup and restore pick message types from the startTime and
 * id of their data class transfers (1 for calls, 8 for SMS/MMS/RCS), build a task on the manager,
 * and run it to completion on the caller's thread. updateStats launches a coroutine that fetches
 * counts, optionally range stats and the oldest message date, then hands the result to a callback.
 * Observers are held as weak references in shared stores, and notifyObservers pushes each
 * transfer's progress and status to them.
 */
package com.minonia.mobilecomponents.android.messageminder

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import com.minonia.mobilecomponents.android.messageminder.model.Message
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats
import com.minonia.mobilecomponents.android.messageminder.model.MmDataClassTransfer
import com.minonia.mobilecomponents.android.messageminder.model.Stat
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier
import com.minonia.android.features.restore.RestoreTimeRange
import com.minonia.android.features.restore.RestoreTimeRangeType
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.FutureTask
import javax.inject.Named
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AutoFactory(allowSubclasses = true)
class MessagesService(
    @Provided private val messageManager: MessageManager,
    @Provided private val mmBackUpObserverStore: MmBackUpObserverStore,
    @Provided val mmRestoreObserverStore: MmRestoreObserverStore,
    @Provided private val rcsFeatureVerifier: RcsFeatureVerifier,
    @Provided private val mmConfigurable: MmConfigurable,
    @Provided private val log: Log,
    @Provided private val coroutineContextProvider: CoroutineContextProvider,
    @Provided @Named("message-call-logs-backup-data-class-transfer") val dataClassTransfersBackUp: List<DataClassTransfer>,
    @Provided @Named("message-call-logs-restore-data-class-transfer") private val dataClassTransferRestore: DataClassTransfer,
    private val messageCounts: MessagesCounts?,
    private val restoreTimeRange: RestoreTimeRange?
) : BackUpService, RestoreServiceable {

    /**
     * Written only in the oldest-message search's catch block, and read as the callback error when
     * that search returns no message.
     */
    private var lastException: MessageException? = null
    /**
     * Scope on the default dispatcher; updateStats launches its scan job here.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(coroutineContextProvider.defaultDispatcher)

    /**
     * Set when the counts fetch fails; updateStats copies it into the callback error when no
     * counts came back.
     */
    private var exception: Exception? = null
    /**
     * Job of the latest updateStats call; stopScan cancels it only under the totalBytes condition
     * shown there.
     */
    private var scanJob: Job? = null
    /**
     * Non-null only while start() is running its task, so cancel() can reach it from another
     * thread.
     */
    private var backUpTask: FutureTask<Boolean>? = null
    /**
     * Holds the most recent restore task, and is not cleared after the task finishes.
     */
    var restoreTask: FutureTask<*>? = null

    /**
     * Gives the manager a back reference to this service, only when it is a MessageManagerImpl; a
     * null restoreTimeRange leaves the manager's own value unchanged.
     */
    init {
        (messageManager as? MessageManagerImpl)?.apply {
            messagesService = this@MessagesService
            restoreTimeRange?.also { this.restoreTimeRange = it }
        }
    }

    /**
     * Reports error code 320 to backup observers, then cancels with interruption; with no running
     * backup nothing is reported.
     */
    override fun cancel() {
        backUpTask?.apply {
            mmBackUpObserverStore.onError(this@MessagesService, 320)
            cancel(true)
        }
        backUpTask = null
    }

    /**
     * The restore transfer's startTime picks the job: 8 restores SMS/MMS (plus RCS if configured),
     * 1 restores calls, and any other value does nothing. Both paths block until the task
     * finishes; a failure inside the task comes back from get() as an ExecutionException.
     */
    override fun startRestore() {
        val dataClassTransfer = dataClassTransferRestore
        val messageManager = messageManager
        mmConfigurable as MmConfigurableImpl
        if (dataClassTransfer.startTime == 8L) {
            with(messageManager as MessageManagerImpl) {
                val messageTypes = arrayListOf(MessageType.SMS, MessageType.MMS)
                if (rcsFeatureVerifier.isRcsConfigEnabled()) messageTypes.add(MessageType.RCS)
                val transactionId = UUID.randomUUID().toString()
                // The value passed on is the negation of the configured wifiOnlySync flag.
                val wifiOnly = !(this@MessagesService.mmConfigurable as MmConfigurableImpl).wifiOnlySync
                // A restore time range's message count wins; otherwise counts are summed, e.g. sms
                // 10, mms 5, rcs 2 with RCS on gives 17; with neither, 0.
                val totalBytes =
                    this@MessagesService.restoreTimeRange?.run { getMessageCount().toInt() } ?: messageCounts?.run {
                        getSms() + getMms() + if (rcsFeatureVerifier.isRcsConfigEnabled()) getRcs() else 0
                    } ?: 0
                // For messages the total goes in the fifth argument and the fourth is 0; the
                // range's start date is passed, or null without a range.
                restoreTask = createRestoreTask(
                    wifiOnly, messageTypes, transactionId, 0, totalBytes,
                    this@MessagesService.restoreTimeRange?.getFromDate()
                )
                // Runs the task on this thread; get() then returns at once or rethrows its
                // failure.
                restoreTask?.run()
                restoreTask?.get()
            }
        }
        if (dataClassTransfer.startTime == 1L) {
            with(messageManager as MessageManagerImpl) {
                val transactionId = UUID.randomUUID().toString()
                val messageTypes = arrayListOf(MessageType.CALL)
                val wifiOnly = !(this@MessagesService.mmConfigurable as MmConfigurableImpl).wifiOnlySync
                // The call count goes in the fourth argument instead, with 0 in the fifth and no
                // start date.
                val totalBytes = messageCounts?.getCall() ?: 0
                restoreTask =
                    createRestoreTask(wifiOnly, messageTypes, transactionId, totalBytes, 0, null)
                restoreTask?.run()
                restoreTask?.get()
            }
        }
    }

    override fun removeObserver(dataClassTransferObserving: BackUpObserving?) {
        mmBackUpObserverStore.unregister(dataClassTransferObserving)
    }

    /**
     * Locks the store's list itself, so any code touching it must lock the same object; an
     * observer already present by equals is not added twice.
     */
    override fun addObserver(restoreObserving: RestoreObserving) {
        synchronized(mmRestoreObserverStore.observers) {
            if (mmRestoreObserverStore.observers.find { it.get() == restoreObserving } == null) {
                mmRestoreObserverStore.observers.add(WeakReference(restoreObserving))
            }
        }
    }

    /**
     * A transfer matches only when its id equals the flag and its startTime has that bit set, e.g.
     * startTime 9 with id 8 adds SMS and MMS, but id 1 with startTime 8 adds nothing. With no
     * match the backup task gets an empty type list.
     */
    override fun start() {
        val messageTypes = ArrayList<MessageType>()
        var transactionId: String
        transactionId = UUID.randomUUID().toString()
        for (transfer in dataClassTransfersBackUp) {
            if ((transfer.startTime and 1L) > 0 && 1L == transfer.id) {
                messageTypes.add(MessageType.CALL)
            } else if ((transfer.startTime and 8L) > 0 && 8L == transfer.id) {
                messageTypes.add(MessageType.SMS)
                messageTypes.add(MessageType.MMS)
                if (rcsFeatureVerifier.isRcsConfigEnabled()) {
                    messageTypes.add(MessageType.RCS)
                }
            }
        }
        val wifiOnly = !(mmConfigurable as MmConfigurableImpl).wifiOnlySync
        with(messageManager as MessageManagerImpl) {
            // Setting the transaction id and creating the task under the manager's lock keeps them
            // paired for other code that locks the manager.
            val task = synchronized(this) {
                this.log.i("MessageManagerImpl", "Backup task created")
                this.transactionId = transactionId
                createBackupTask(messageTypes, wifiOnly)
            }
            // Published before run() so cancel() can interrupt this task while it executes.
            backUpTask = task
            // The backup runs synchronously on the calling thread
            try {
                task.run()
                task.get()
            } finally {
                // Cleared even on failure or cancellation, so a later cancel() does not report an
                // error for a finished task.
                backUpTask = null
            }
        }
    }

    override fun addObserver(backUpObserving: BackUpObserving) {
        synchronized(mmBackUpObserverStore.observers) {
            if (mmBackUpObserverStore.observers.find { it.get() == backUpObserving } == null) {
                mmBackUpObserverStore.observers.add(WeakReference(backUpObserving))
            }
        }
    }

    override val dataClassTransfers: List<DataClassTransfer>
        get() = dataClassTransfersBackUp

    override val dataClassTransfer: DataClassTransfer
        get() = dataClassTransferRestore

    /**
     * For each matching backup transfer, PENDING sets progress to the manager's backed-up count
     * and UNKNOWN probes for data, setting startTime to the flag or -1. Since -1 has every bit
     * set, such a transfer still passes the bit test on a later call, and only its id decides.
     */
    fun updateTransferStates() {
        for (dataClassTransfer in dataClassTransfersBackUp) {
            if ((dataClassTransfer.startTime and 1L) > 0 && 1L == dataClassTransfer.id) {
                with(messageManager as MessageManagerImpl) {
                    when (dataClassTransfer.status) {
                        "PENDING" -> {
                            dataClassTransfer.progress = getBackUpCount(MessageType.CALL)
                        }

                        "UNKNOWN" -> {
                            val available = hasMessages(MessageType.CALL)
                            dataClassTransfer.startTime = if (available) 1L else -1L
                        }
                    }
                }
            } else if ((dataClassTransfer.startTime and 8L) > 0 && 8L == dataClassTransfer.id) {
                with(messageManager as MessageManagerImpl) {
                    when (dataClassTransfer.status) {
                        "PENDING" -> {
                            var count = getBackUpCount(MessageType.SMS)
                            count += getBackUpCount(MessageType.MMS)
                            if (rcsFeatureVerifier.isRcsConfigEnabled()) {
                                count += getBackUpCount(MessageType.RCS)
                            }
                            dataClassTransfer.progress = count
                        }

                        "UNKNOWN" -> {
                            // Unlike the PENDING count, RCS makes data available only when both
                            // the RCS config and the RCS feature are enabled.
                            val available =
                                hasMessages(MessageType.SMS) || hasMessages(MessageType.MMS)
                                    || (rcsFeatureVerifier.isRcsConfigEnabled() && rcsFeatureVerifier.isRcsFeatureEnabled() && hasMessages(
                                MessageType.RCS
                            ))
                            dataClassTransfer.startTime = if (available) 8L else -1L
                        }
                    }
                }
            }
        }
        // Observers are notified once, after every transfer has been updated.
        notifyObservers()
    }

    fun stopScan() {
        // The reset runs on another coroutine, and observers are notified there once progress
        // and bytes are zeroed.
        GlobalScope.launch(coroutineContextProvider.defaultDispatcher) {
            // Locks the transfer list while zeroing, so other code locking that list sees either
            // none or all of the reset.
            synchronized(dataClassTransfersBackUp) {
                for (dataClassTransfer in dataClassTransfersBackUp) {
                    dataClassTransfer.progress = 0
                    dataClassTransfer.transferredBytes = 0L
                }
            }
            notifyObservers()
        }
        // The scan job is cancelled only when the restore transfer's totalBytes is exactly 1;
        // otherwise it keeps running and its callback still fires.
        if (dataClassTransferRestore.totalBytes == 1L) {
            log.d(TAG, "scanner manager cancel")
            scanJob?.cancel()
            scanJob = null
        }
    }

    /**
     * Only MmDataClassTransfer instances have observers reached here, and each live observer gets
     * two calls, progress and bytes first, then status.
     */
    fun notifyObservers() {
        dataClassTransfersBackUp.forEach { transfer ->
            if (transfer is MmDataClassTransfer) {
                synchronized(transfer.observers) {
                    val observers = transfer.observers
                    // Iterating a copy keeps edits made to the list by an observer on this thread
                    // from breaking the loop; cleared weak references give null and are skipped.
                    observers.toList().forEach {
                        val observing = it.get() as DataClassTransferObserving?
                        observing?.updated(transfer, transfer.progress, transfer.transferredBytes)
                        observing?.updated(transfer, transfer.status)
                    }
                }
            }
        }
    }

    /**
     * Returns at once; the callback runs later on the coroutine's dispatcher thread. Each async
     * block is awaited right away, so counts, range stats and the oldest-message search run one
     * after another.
     */
    fun updateStats(callback: (MessagesStats?, Exception?) -> Unit) {
        mmConfigurable as MmConfigurableImpl
        // Starts as empty stats, so a failed counts fetch still yields a non-null object for the
        // callback.
        var messagesStats: MessagesStats? = MessagesStats()
        var error: Exception? = null

        scanJob = coroutineScope.launch {
            val messagesCountsDeferred = async {
                var counts: MessagesCounts? = null

                try {
                    val manager = messageManager as MessageManagerImpl
                    (manager.mmConfigurable as MmConfigurableImpl).authenticationManager.authTokenIfNeeded
                    val url = manager.buildMessagesUrl("/counts")
                    val response = manager.messageMinderApiProvider.get()
                        .getMessagesCounts(url, manager.buildHeaders("keep-alive")).execute()
                    // A missing body is turned into an exception so the catch below records it. On
                    // any failure null is returned, and the cause stays in the exception field.
                    counts = response?.body() ?: throw NullPointerException()

                    // Negative counts from the response are stored as their absolute values, e.g.
                    // -3 becomes 3.
                    counts!!.setCall(abs(counts!!.getCall()))
                    counts!!.setRcs(abs(counts!!.getRcs()))
                    counts!!.setMms(abs(counts!!.getMms()))
                    counts!!.setSms(abs(counts!!.getSms()))
                    counts!!.setTotal(abs(counts!!.getTotal()))
                    return@async counts

                } catch (e : Exception) {
                    counts = null
                    exception = e
                    log.e(TAG, "messagesCountsFetchException: ", e)
                }
                return@async counts
            }

            val messagesCounts = messagesCountsDeferred.await()

            // Without counts the stats stay empty and the error comes from the exception field.
            if (messagesCounts != null) {

                log.d(
                    TAG, "Results Scan Calls/Messages: %d calls, %d sms, %d mms",
                    messagesCounts.getCall(), messagesCounts.getSms(),
                    messagesCounts.getMms()
                )

                // Each category holds a single Stat carrying that category's count.
                messagesStats?.setCalls(ArrayList<Stat>().apply {
                    add(Stat().apply { setCount(messagesCounts.getCall().toLong()) })
                })

                messagesStats?.setSms(ArrayList<Stat>().apply {
                    add(Stat().apply { setCount(messagesCounts.getSms().toLong()) })
                })

                messagesStats?.setMms(ArrayList<Stat>().apply {
                    add(Stat().apply { setCount(messagesCounts.getMms().toLong()) })
                })

                if (rcsFeatureVerifier.isRcsConfigEnabled()) {
                    log.d(TAG, "message rcs counts details: %d", messagesCounts.getRcs())
                    messagesStats?.setRcs(ArrayList<Stat>().apply {
                        add(Stat().apply { setCount(messagesCounts.getRcs().toLong()) })
                    })
                }
            } else {
                error = exception
            }

            //RestoreTimeRange
            if (mmConfigurable.isFeatureEnabled("restoreTimeRange")) {
                val messagesStatsDeferred = async {
                    val days: MutableList<Int> = ArrayList()

                    // Day spans are added in this order: one month, three months, six months, one
                    // year, two years.
                    days.add(RestoreTimeRange.getRangeDays(RestoreTimeRangeType.MONTH))
                    days.add(RestoreTimeRange.getRangeDays(RestoreTimeRangeType.THREE_MONTHS))
                    days.add(RestoreTimeRange.getRangeDays(RestoreTimeRangeType.SIX_MONTHS))
                    days.add(RestoreTimeRange.getRangeDays(RestoreTimeRangeType.YEAR))
                    days.add(RestoreTimeRange.getRangeDays(RestoreTimeRangeType.TWO_YEARS))

                    var stats = MessagesStats()
                    try {
                        // A null result or any exception leaves empty stats, and failures here
                        // never set the callback error.
                        stats = (messageManager as MessageManagerImpl).getMessagesStats2(days) ?: stats
                    } catch (exception: Exception) {
                        log.e(TAG, "MessagesStats fetch exception: ", exception)
                    }
                    stats
                }
                messagesStats = messagesStatsDeferred.await()
            }

            //Oldest Message
            val isFeatureEnabled = mmConfigurable.isFeatureEnabled("restoreNoMMCounters")
            // Without the restoreNoMMCounters feature, or before usage is loaded, the callback
            // fires with no oldest-message search.
            if (!isFeatureEnabled || !mmConfigurable.usageLoaded) {
                callback(messagesStats, error)
            } else {
                val oldestMessageDeferred = async {
                    var message: Message? = null
                    log.d(TAG, "searchForOldestMessage")
                    val transactionId = UUID.randomUUID().toString()
                    try {
                        val messageTypes = arrayListOf(MessageType.SMS, MessageType.MMS)
                        if (rcsFeatureVerifier.isRcsConfigEnabled()) {
                            messageTypes.add(MessageType.RCS)
                        }
                        val manager = messageManager as MessageManagerImpl
                        manager.transactionId = transactionId
                        // Asks for the type list only when the manager's own config has this
                        // feature off; otherwise null is passed.
                        val requestedTypes =
                            if (!(manager.mmConfigurable as MmConfigurableImpl).isFeatureEnabled("restoreNoMMCounters")) {
                                ArrayList(messageTypes)
                            } else {
                                null
                            }
                        // Walk the messages oldest first until the first SMS, MMS or RCS entry
                        val iterator = manager.createMessageIterator(requestedTypes, RestoreOrder.OLDEST_FIRST)
                        // Entries that are null or of another type are logged and skipped; the
                        // first SMS, MMS or RCS entry ends the search.
                        while (iterator.hasNext()) {
                            val found = iterator.next(null)
                            if (found != null) {
                                val mime = found.getType()
                                if ("sms" == mime || "mms" == mime || MessageType.RCS.typeName == mime) {
                                    log.d(
                                        TAG, "searchForOldestMessage found sent: %s; received: %s",
                                        found.getSent(), found.getReceived()
                                    )
                                    return@async found
                                }
                            }
                            log.w(TAG, "searchForOldestMessage: not message")
                        }

                    } catch (e: MessageException) {
                        // Only MessageException is caught here; any other exception escapes the
                        // async block into the scan coroutine.
                        lastException = e
                        log.e(TAG, "searchForOldestMessage exception: ", e)
                    }

                    // Reached only when no matching entry was found or the search failed, so null
                    // is returned.
                    return@async message
                }
                val message = oldestMessageDeferred.await()

                if (message != null) {
                    // A direction starting with "IN" in any case, such as "incoming", uses the
                    // received date; any other direction, such as "OUT", uses the sent date.
                    val date = if (message.getDirection().startsWith("IN", ignoreCase = true)) {
                        message.getReceived()
                    } else {
                        message.getSent()
                    }
                    messagesStats?.setDate(date)

                } else {
                    // The error is the last recorded search failure, which is null if no search
                    // has failed.
                    error = lastException
                }

                callback(messagesStats, error)
            }
        }
    }

    companion object {

        private const val TAG = "MessagesService"
    }
}
