/*
 * Asks a freshly created MessagesService for pending message and call-log backup counts, and for
 * whether a backup transfer is pending. Each public method creates a new service, finds the backup
 * transfers whose id matches, attaches a one-shot observer and calls updateTransferStates. The
 * observers write into private fields, which the method then returns. A result reflects only
 * observer callbacks that run before updateTransferStates returns; otherwise a method returns the
 * field's earlier value, or false for checkPendingTransfers.
 */
package com.minonia.dependencyimpl.messageminder

import com.minonia.mobilecomponents.android.messageminder.exception.MessageException
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import com.minonia.mobilecomponents.android.messageminder.MessagesService
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import javax.inject.Inject

class MessageMinderSDKManager @Inject constructor(
    val messagesServiceFactory: MessagesServiceFactory,
    private val log: Log,
    val mmConfigurable: MmConfigurable
) {
    companion object {
        private const val logTag: String = "MessageMinderSDKManager"
    }

    var messagesService: MessagesService? = null
    private var hasPendingTransfers = false
    private var pendingMessageCount = 0
    private var pendingCallLogCount = 0

    /**
     * Sets hasPendingTransfers from the transfer's startTime. The values 8 and 1 are the ones
     * refreshMessages and refreshCallLogs write, so a transfer last marked by refreshMessages
     * reports true. Each observer removes itself after its first callback of either kind, so it
     * fires once per registration.
     */
    private val messageOrCallLogObserver: DataClassTransferObserving = object : DataClassTransferObserving {
        override fun updated(dataClassTransfer: DataClassTransfer, pendingCount: Int, pendingSize: Long) {
            hasPendingTransfers =
                dataClassTransfer.startTime == 8L ||
                dataClassTransfer.startTime == 1L
            log.d(logTag, "updated with pendingCount and pendingSize")
            dataClassTransfer.removeObserver(this)
        }

        override fun updated(dataClassTransfer: DataClassTransfer, state: String) {
            log.d(logTag, "updated with state: %s",state)
            dataClassTransfer.removeObserver(this)
        }
    }

    /**
     * Stores the pending count of the transfer that refreshMessages marked; the state callback
     * only logs.
     */
    private val messageObserver: DataClassTransferObserving = object : DataClassTransferObserving {
        override fun updated(dataClassTransfer: DataClassTransfer, pendingCount: Int, pendingSize: Long) {
            pendingMessageCount = pendingCount
            log.d(logTag, "updated with pendingCount and pendingSize")
            dataClassTransfer.removeObserver(this)
        }

        override fun updated(dataClassTransfer: DataClassTransfer, state: String) {
            log.d(logTag, "updated with state: %s",state)
            dataClassTransfer.removeObserver(this)
        }
    }

    /**
     * Works like messageObserver, but feeds pendingCallLogCount for refreshCallLogs.
     */
    private val callLogObserver: DataClassTransferObserving =
        object : DataClassTransferObserving {
            override fun updated(dataClassTransfer: DataClassTransfer, pendingCount: Int, pendingSize: Long) {
                pendingCallLogCount = pendingCount
                log.d(logTag, "updated with pendingCount and pendingSize")
                dataClassTransfer.removeObserver(this)
            }

            override fun updated(dataClassTransfer: DataClassTransfer, state: String) {
                log.d(logTag, "updated with state: %s", state)
                dataClassTransfer.removeObserver(this)
            }
        }


    // Counting reads the message stores, which may fail with a MessageException.
    @Throws(MessageException::class)
    fun refreshCallLogs(): Int {
        // Replaces any earlier service on each call; a null service or transfer list skips the
        // loop and returns the stored count unchanged.
        messagesService =
            messagesServiceFactory.create(null, null)

        val dataClassTransfers = messagesService?.dataClassTransfersBackUp
        dataClassTransfers?.let {
            for (dct in it) {
                // Marks the transfer with id 1 as PENDING and records 1 in startTime, the value
                // that messageOrCallLogObserver checks.
                if (1L == dct.id) {
                    dct.addObserver(callLogObserver)
                    dct.status = "PENDING"
                    dct.startTime = 1L
                }
            }
            messagesService?.updateTransferStates()
        }
        return pendingCallLogCount
    }

    @Throws(MessageException::class)
    fun refreshMessages(): Int {

        messagesService =
            messagesServiceFactory.create(null, null)

        val dataClassTransfers = messagesService?.dataClassTransfersBackUp
        dataClassTransfers?.let {
            for (dct in it) {
                // Same marking as refreshCallLogs, using 8 for both the id match and startTime.
                if (8L == dct.id) {
                    dct.addObserver(messageObserver)
                    dct.status = "PENDING"
                    dct.startTime = 8L
                }
            }
            messagesService?.updateTransferStates()
        }
        return pendingMessageCount
    }

    fun checkPendingTransfers(transferType: Long): Boolean {
        messagesService =
            messagesServiceFactory.create(null, null)
        // Reset first, so that a call finding no matching transfer, or getting no callback,
        // returns false rather than an earlier result.
        hasPendingTransfers = false
        val dataClassTransfers = messagesService?.dataClassTransfersBackUp
        dataClassTransfers?.let {
            for (dct in it) {
                // Only attaches the observer; unlike the refresh methods, it leaves status and
                // startTime as they are.
                if (transferType == dct.id) {
                    dct.addObserver(messageOrCallLogObserver)
                }
            }
            messagesService?.updateTransferStates()
        }
        return hasPendingTransfers
    }

}
