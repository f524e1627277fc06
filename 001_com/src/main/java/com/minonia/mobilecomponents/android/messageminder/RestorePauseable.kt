package com.minonia.mobilecomponents.android.messageminder

import com.minonia.android.features.restore.RestoreTimeRange
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import com.minonia.mobilecomponents.android.messageminder.model.Attachment
import com.minonia.mobilecomponents.android.messageminder.model.Message
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.CancelHandler
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.tasks.RestorePauseHandler
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

private const val TAG = "RestorePauseable"

/**
 * One message restore, as MessageManagerImpl.createRestorePauseable builds it and
 * MessageManagerImplRestoreCallable runs it: [Producer]s page the server's messages into a queue,
 * [Consumer]s write them into the device's stores and record their states. While the transport is
 * paused (no allowed network, a call, low battery) the producers wait on [lock]; cancelling sets
 * [cancelFlags] and [unlockAll2] wakes them.
 */
class RestorePauseable(
    log: Log,
    reachability: Reachability,
    telephonyState: TelephonyState,
    batteryState: BatteryState,
    val types: ArrayList<MessageType>,
    val manager: MessageManagerImpl,
    val mmConfigurable: MmConfigurable,
    val messagesService: MessagesService?,
    val rcsFeatureVerifier: RcsFeatureVerifier,
    val localBroadcastManager: LocalBroadcastManager,
    val restoreObserverStore: MmRestoreObserverStore,
    val network: Network,
    val restoreTimeRange: RestoreTimeRange?,
    val messageTypeParameters: Map<MessageType, MessageTypeParameters>,
    val transactionId: String?
) : PauseableTransport(log, reachability, telephonyState, batteryState) {

    var anyNetwork = false
    var notificationId = 0
    var lastPercent = 0
    var lastNotificationTime: Date? = null

    /** [0] is the cancel flag that the restore task's cancel() sets. */
    val cancelFlags = BooleanArray(1)

    @Volatile
    var paused = false

    @Volatile
    var finished = false

    /** Producers wait on it while [paused]. */
    val lock = Object()

    val maxConsumerThreads = 2
    val queueCapacity = 20

    /** Producers still running; the last one to finish tells the consumers to stop. */
    private val producersLeft = AtomicInteger()
    private val restoredCount = AtomicInteger()

    /** Put once per consumer after the last producer, so each consumer stops. */
    private val endOfMessages = Message()

    val dataClassTransfer: DataClassTransfer?
        get() = manager.getDataClassTransfer(null)

    init {
        // The transport reports its pause reasons here: any reason pauses, none left resumes.
        callback = object : PauseableTransport.Callback {
            override fun onPauseChanged(id: Int, paused: Boolean) {
                this@RestorePauseable.paused = id != 0
                if (id == 0) {
                    unlockAll2()
                }
            }
        }
    }

    override fun isConnectionManaged(): Boolean = true

    /** Roaming (0x80) and a low battery (0x100) pause the restore until they end. */
    override fun onRoamingStart() {
        isItemUploaded(0x80)
    }

    override fun onRoamingEnd() {
        isQueued(0x80)
    }

    override fun onBatteryLow() {
        isItemUploaded(0x100)
    }

    override fun onBatteryOk() {
        isQueued(0x100)
    }

    fun isCancelled(): Boolean = cancelFlags[0]

    fun updateTransferState(transfer: DataClassTransfer?, state: String) {
        transfer?.status = state
    }

    /** Wakes every producer waiting for the pause to end. */
    fun unlockAll2() {
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    fun onRestoreStarted() {
        listenServices2()
        updateTransferState(dataClassTransfer, "RUNNING")
        messagesService?.let { restoreObserverStore.onRestoreStarted(it) }
    }

    fun onRestoreFinished() {
        finished = true
        forgetServices2()
        val service = messagesService
        if (isCancelled()) {
            updateTransferState(dataClassTransfer, "CANCELLED")
        } else {
            updateTransferState(dataClassTransfer, "COMPLETE")
            if (service != null) {
                restoreObserverStore.onRestoreCompleted(service)
            }
        }
    }

    /** Lets the message iterator block on this restore's pause. */
    class PauseLockHandler(val pauseable: RestorePauseable) : RestorePauseHandler {
        val lock: Any
            get() = pauseable.lock
    }

    /** Lets the message iterator see this restore's cancellation. */
    inner class CancelCheck : CancelHandler {
        fun isCancelled(): Boolean = cancelFlags[0]
    }

    /** Pages the messages of [producerTypes] from the server into [queue]. */
    inner class Producer(
        private val queue: BlockingQueue<Message>,
        private val statusQueue: BlockingQueue<Message>,
        private val producerTypes: ArrayList<MessageType>
    ) : Callable<Any?> {
        init {
            producersLeft.incrementAndGet()
        }

        override fun call(): Any? {
            try {
                val iterator = MessageManagerImplMessageIterator(
                    manager, producerTypes, restoreTimeRange?.getStartDate(), RestoreOrder.NEWEST_FIRST,
                    batteryState, PauseLockHandler(this@RestorePauseable), anyNetwork, network
                )
                val cancelCheck = CancelCheck()
                while (!isCancelled()) {
                    queue.put(iterator.nextMessage(cancelCheck))
                }
            } catch (e: NoSuchElementException) {
                log.d(TAG, "Producer: no more messages")
            } catch (e: CancellationException) {
                log.d(TAG, "Producer: cancelled")
            } catch (e: Exception) {
                log.e(TAG, "Producer failed", e)
            } finally {
                if (producersLeft.decrementAndGet() == 0) {
                    for (i in 0 until maxConsumerThreads) {
                        queue.put(endOfMessages)
                    }
                }
            }
            return null
        }
    }

    /**
     * Writes the messages from [queue] into the store of their type, with their attachments, and
     * saves the state of each; [statusQueue] batches the restored messages for progress reports.
     */
    inner class Consumer(
        private val id: Int,
        private val queue: BlockingQueue<Message>,
        private val statusQueue: BlockingQueue<Message>
    ) : Callable<Any?> {
        override fun call(): Any? {
            while (true) {
                val message = queue.take()
                if (message === endOfMessages) {
                    break
                }
                if (isCancelled()) {
                    continue
                }
                try {
                    restore(message)
                } catch (e: Exception) {
                    log.e(TAG, "Consumer %d: message %s not restored", e, id, message.getId())
                }
            }
            reportProgress()
            return null
        }

        private fun restore(message: Message) {
            val type = MessageType.values().firstOrNull { it.typeName.equals(message.getType(), ignoreCase = true) }
                ?: return
            val parameters = messageTypeParameters[type] ?: return
            for (attachment in message.getAttachments()) {
                download(attachment as Attachment)
            }
            val stored = parameters.messageStore.storeMessage(message) ?: return
            val state = MessageState(stored.getId(), message.getId())
            parameters.messageStateStore.addMessageInfo(state, message)
            parameters.messageStateStore.insert(state)
            restoredCount.incrementAndGet()
            if (!statusQueue.offer(message)) {
                reportProgress()
                statusQueue.offer(message)
            }
        }

        /** Downloads an attachment's content into the app's files, where the store reads it. */
        private fun download(attachment: Attachment) {
            if (attachment.getContentToken() == null) {
                return
            }
            attachment.setPath(attachment.getContentToken())
            val body = manager.download(attachment, transactionId) ?: return
            val file = File(manager.context.filesDir, File(attachment.getFilename() ?: attachment.getContentToken()).name)
            manager.writeResponseBodyToFile(body, file.path)
            attachment.setPath(file.path)
        }

        /** Reports the messages restored so far and empties the batch. */
        private fun reportProgress() {
            val batch = ArrayList<Message>()
            statusQueue.drainTo(batch)
            val service = messagesService
            if (batch.isNotEmpty() && service != null) {
                restoreObserverStore.onRestoreProgress(service, restoredCount.get().toFloat())
            }
        }
    }
}
