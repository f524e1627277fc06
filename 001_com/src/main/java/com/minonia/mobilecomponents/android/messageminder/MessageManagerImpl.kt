/*
 * Backs up and restores messages of each MessageType against a REST message service, with
 * attachments stored in a separate object store. Backup runs from createBackupTask. backUpMessages
 * and addMessages compare the device with the local message state store and upload new messages in
 * batches through importMessages2. deleteMessagesForType then removes from the server whatever the
 * device no longer holds. Restore is built by createRestoreTask and createMessageIterator, which
 * pages through the server list. The singleton's transactionId, messagesService and
 * restoreTimeRange are shared by every task, and every backup loop polls the cancel flag held by a
 * MessageManagerImplCancelHandler.
 */
package com.minonia.mobilecomponents.android.messageminder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.transport.listeners.BatteryState
import com.minonia.android.networkmanager.transport.listeners.TelephonyState
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.messageminder.exception.AuthNotReadyException
import com.minonia.mobilecomponents.android.messageminder.exception.BatteryException
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException
import com.minonia.mobilecomponents.android.messageminder.exception.NetworkNotAllowedException
import com.minonia.mobilecomponents.android.messageminder.exception.NotEnoughSpaceException
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import com.minonia.mobilecomponents.android.messageminder.model.Attachment
import com.minonia.mobilecomponents.android.messageminder.model.ImportResult
import com.minonia.mobilecomponents.android.messageminder.model.ImportResults
import com.minonia.mobilecomponents.android.messageminder.model.Message
import com.minonia.mobilecomponents.android.messageminder.model.Messages
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats
import com.minonia.mobilecomponents.android.messageminder.model.OSGUpload
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.CancelHandler
import com.minonia.mobilecomponents.android.messageminder.model.network.RequestHeaderBuilder
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageHelper
import com.minonia.android.features.restore.RestoreTimeRange
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.FutureTask
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

private const val TAG = "MessageManagerImpl"

// Above this length the id list moves to a hash set, to avoid SQLExpressionTooLargeException
private const val MESSAGE_STATE_LIMIT = 999000

/**
 * MmConfigurable is cast to MmConfigurableImpl throughout to reach usage, authentication and API
 * config, so any other implementation fails with ClassCastException at the first such call.
 */
@Singleton
class MessageManagerImpl @Inject constructor(
    val mmConfigurable: MmConfigurable,
    val log: Log,
    val messageMinderApiProvider: Provider<MessageMinderApi>,
    val messageTypeParameters: Map<MessageType, @JvmSuppressWildcards MessageTypeParameters>,
    val context: Context,
    val reachability: Reachability,
    val telephonyState: TelephonyState,
    val batteryState: BatteryState,
    val osgApiProvider: Provider<OsgApi>,
    val network: Network,
    val rcsFeatureVerifier: RcsFeatureVerifier,
    val localBroadcastManager: LocalBroadcastManager,
    val requestHeaderBuilder: RequestHeaderBuilder,
    val backUpObserverStore: MmBackUpObserverStore,
    val restoreObserverStore: MmRestoreObserverStore,
    val rcsMessageHelper: RcsMessageHelper,
    val stringToDateConverter: StringToDateConverter,
    val jsonConvertor: MMJSONConvertor
) : MessageManager {

    /**
     * Sent as the x-tx-id header by buildHeaders when non-empty. createRestoreTask overwrites it,
     * so the value is shared by every later request of this singleton, backup requests included.
     */
    var transactionId: String? = null
    /**
     * Must be set before a backup runs: backUpMessages, getDataClassTransfer and onBackUpFailed
     * dereference it with !! and throw NullPointerException when it is null.
     */
    var messagesService: MessagesService? = null
    /**
     * Handed to each RestorePauseable built by createRestorePauseable; it stays null until
     * something assigns it.
     */
    var restoreTimeRange: RestoreTimeRange? = null

    @Retention(AnnotationRetention.SOURCE)
    annotation class MessageMinderUrlSuffix

    /**
     * Starts the battery and telephony listeners once, when the singleton is built and before any
     * task reads batteryState, and makes sure the mms/server directory exists under the app files
     * directory; mkdirs does nothing when it is already there.
     */
    init {
        batteryState.listen2()
        telephonyState.listen3()
        val f = File((mmConfigurable as MmConfigurableImpl).apiConfigManager.context.filesDir.path + "/mms/server")
        f.mkdirs()
    }

    /**
     * Appends the key of every device message of the type and subtype to allClientIDs as an
     * SQL-escaped, comma-separated list without brackets. Once that string reaches
     * MESSAGE_STATE_LIMIT characters, further keys go to clientIDs instead. Unlike the other
     * backup steps, it returns true when cancelled and false otherwise, including when the cursor
     * is null. Example: two keys a and b give 'a','b' and leave the set empty.
     */
    fun collectClientIds(
        handler: CancelHandler, type: MessageType, clientIDs: HashSet<String>, allClientIDs: StringBuilder, subtype: MessageType.Subtype?
    ): Boolean {
        // Collect the client IDs of all messages that currently exist on the device
        val messageCursor = getTypeParameters(type).messageStore.getMessageCursor(false, subtype)
        if (messageCursor != null) {
            log.d(TAG, "Backup task deleteMessages messages on device count: %d", messageCursor.count)
            var clientIDOverflowFlag = false
            try {
                while (messageCursor.moveToNext()) {
                    // Check if a cancel request has been made
                    if ((handler as MessageManagerImplCancelHandler).flags[0]) {
                        log.i(TAG, "Backup task deleteMessages cancelled")
                        return true
                    }
                    // Column 0 holds the device row id; buildKey turns it into the same form as
                    // the client ids kept in the message state store.
                    val clientIdSubtype = type.buildKey(messageCursor.getString(0), subtype)
                    if (clientIDOverflowFlag) {
                        clientIDs.add(clientIdSubtype)
                    } else {
                        if (allClientIDs.isNotEmpty()) {
                            allClientIDs.append(",")
                        }
                        // sqlEscapeString wraps the key in single quotes and doubles any quote
                        // inside, so the list can be placed into an SQL IN clause.
                        allClientIDs.append(DatabaseUtils.sqlEscapeString(clientIdSubtype))
                    }

                    // If the client ID string is too large, switch over to to the client ID hash set
                    // in order to avoid error: SQLExpressionTooLargeException
                    if (!clientIDOverflowFlag && MESSAGE_STATE_LIMIT <= allClientIDs.length) {
                        log.i(TAG, "Backup task deleteMessages query limit reached %d", allClientIDs.length)
                        clientIDOverflowFlag = true
                    }
                }
            } finally {
                // Runs on the early cancel return as well, so the cursor never stays open.
                messageCursor.close()
            }
        } else {
            log.d(TAG, "Backup task deleteMessages no message on device found")
        }
        return false
    }

    /**
     * Reports the start to the backup observers, then adds new messages for the type. It calls
     * addMessages once with a null subtype when the type has no subtypes, otherwise once per
     * subtype in order. It returns false as soon as one call is cancelled, leaving later subtypes
     * unprocessed; NotEnoughSpaceException and other errors propagate.
     */
    @Throws(MessageException::class)
    fun backUpMessages(handler: CancelHandler, type: MessageType): Boolean {
        backUpObserverStore.onStarted(messagesService!!)
        val subtypes = type.subtypes
        if (subtypes.isNullOrEmpty()) {
            return addMessages(handler, type, null)
        } else {
            for (subtype in subtypes) {
                if (!addMessages(handler, type, subtype)) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * Uploads the device messages of one type and subtype. Step one turns the keys from the
     * message state store into an escaped list such as ('a','b') for messageStore.queryMessages;
     * keys past MESSAGE_STATE_LIMIT spill into a hash set. Step two reads the query result,
     * filters invalid and hidden messages, checks storage and imports in batches of messageLimit.
     * It returns false only when cancelled and throws NotEnoughSpaceException when attachments
     * would exceed the remaining storage.
     */
    @Throws(MessageException::class)
    fun addMessages(handler: CancelHandler, type: MessageType, subtype: MessageType.Subtype?): Boolean {
        log.i(TAG, "Backup task addMessages")
        val messageStateStore = getTypeParameters(type).messageStateStore
        val messageStateSet: StringBuilder = StringBuilder()
        var messageStateOverflowFlag = false
        var messageStateSetOverflow: HashSet<String>? = null
        var messageStateCursor: Cursor? = null
        try {
            messageStateCursor = messageStateStore.queryAll(2, subtype)
            if (messageStateCursor == null) {
                log.d(TAG, "Backup task addMessages no message in message states db found")
            } else {
                log.d(TAG, "Backup task addMessages messages in state store count: %d", messageStateCursor.count)
                while (messageStateCursor.moveToNext()) {
                    // Check if a cancel request has been made
                    if ((handler as MessageManagerImplCancelHandler).flags[0]) {
                        log.i(TAG, "Backup task addMessages cancelled")
                        return false
                    }
                    val key = messageStateCursor.getString(0)
                    if (key != null) {
                        // Strip type prefix from key retrieved from message state store
                        val keyStripped = type.stripTypePrefix(key, subtype)
                        if (!messageStateOverflowFlag) {
                            if (messageStateSet.isNotEmpty()) {
                                messageStateSet.append(",")
                                messageStateSet.append(DatabaseUtils.sqlEscapeString(keyStripped))
                            } else {
                                // The first key opens the bracket and the closing one is added
                                // after the loop, so the string stays empty when the store had no
                                // usable keys.
                                messageStateSet.append("(")
                                messageStateSet.append(DatabaseUtils.sqlEscapeString(keyStripped))
                            }
                        } else {
                            // Created lazily. It stays null, and the overflow check in the message
                            // loop is skipped, when the limit was never reached.
                            if (messageStateSetOverflow == null) {
                                messageStateSetOverflow = HashSet()
                            }
                            messageStateSetOverflow.add(keyStripped)
                        }
                    }
                    // If the key set string is too large, switch over to to the hash set
                    // in order to avoid error: SQLExpressionTooLargeException
                    if (!messageStateOverflowFlag && messageStateSet.length >= MESSAGE_STATE_LIMIT) {
                        log.i(TAG, "Backup task addMessages query limit reached %d", messageStateSet.length)
                        messageStateOverflowFlag = true
                    }
                }
                if (messageStateSet.isNotEmpty()) {
                    messageStateSet.append(")")
                }
            }
        } finally {
            if (messageStateCursor != null && !messageStateCursor.isClosed) {
                messageStateCursor.close()
            }
        }

        val restGetMessagesList: ArrayList<Message> = ArrayList()
        // Batch size for one import request; a batch is sent when the list reaches exactly this
        // many messages.
        val total = getTypeParameters(type).messageLimit.get()
        var messageCursor: Cursor? = null
        try {
            // Receives the bracketed list built above. Keys that did not fit into it are skipped
            // in the loop below through messageStateSetOverflow.
            messageCursor = getTypeParameters(type).messageStore.queryMessages(messageStateSet.toString(), subtype)
            if (messageCursor == null) {
                log.d(TAG, "Backup task addMessages no new messages found")
            } else {
                log.d(TAG, "Backup task addMessages new messages count: %d", messageCursor.count)
                // restGetCounter accumulates imported counts across batches and is reported as a
                // running total; messageSize is the attachment byte total of the batch being
                // filled.
                var restGetCounter = 0
                var messageSize: Long = 0

                // Imports the pending batch and adds its attachment bytes to the cached usage, so
                // the next size check sees the new total. It then clears the list and reports the
                // running count through onBackUpCompleted. Example: batches importing 50 and then
                // 20 messages make onBackUpCompleted receive 50 and then 70.
                fun sendBatch() {
                    restGetCounter += importMessages2(restGetMessagesList, type, subtype, transactionId, handler)
                    (mmConfigurable as MmConfigurableImpl).usage?.let {
                        it.updateUsage(it.usedStorage + restGetMessagesList.map { message ->
                            message.getAttachmentsSize()
                        }.sum(), it.totalAllowedStorage, it.personalUsage)
                    }
                    restGetMessagesList.clear()
                    onBackUpCompleted(restGetCounter, type)
                    log.i(TAG, "Backup task addMessages %d added", restGetCounter)
                }

                while (messageCursor.moveToNext()) {
                    // Check if a cancel request has been made
                    if ((handler as MessageManagerImplCancelHandler).flags[0]) {
                        log.i(TAG, "Backup task addMessages cancelled")
                        return false
                    }
                    // Rows for which readMessage returns null are skipped without being recorded
                    // in the state store.
                    val newMessage = getTypeParameters(type).messageStore.readMessage(messageCursor, subtype) ?: continue
                    var key = newMessage.getId()
                    // The overflow set holds stripped keys, so it is checked against the raw id
                    // before buildKey adds the prefix.
                    if (messageStateSetOverflow != null && messageStateSetOverflow.contains(key)) {
                        continue
                    }
                    // The message id becomes the full key, which importMessages2 later saves as
                    // the client id of the message state.
                    key = type.buildKey(key, subtype)
                    newMessage.setId(key)

                    // Android devices can contain messages that are invalid and must not be backed up.
                    // Insert these messages into message state so that we don't attempt to process them
                    // again
                    if (isValidMessage(newMessage) && !isHiddenMessage(type, messageCursor)) {
                        if (newMessage.getAttachments().size > 0) {
                            val config = mmConfigurable as MmConfigurableImpl
                            // Usage is fetched once when missing. If it is still null afterwards,
                            // allowedStorage is null and the message is rejected with
                            // NotEnoughSpaceException.
                            if (config.usage == null) {
                                log.d(TAG, "addMessage - usage null, requesting usage")
                                config.refreshUsage()
                                log.d(TAG, "addMessage - usage received")
                            }
                            var addMessageSize: Long = 0
                            // Attachments with no path, or whose file no longer exists, count as
                            // zero bytes.
                            for (attachment in newMessage.getAttachments()) {
                                val path = attachment.getPath()
                                if (path != null) {
                                    val f = File(path)
                                    if (f.exists()) {
                                        addMessageSize += f.length()
                                    }
                                }
                            }
                            messageSize += addMessageSize

                            // Remaining quota is total minus used. The running batch total is
                            // compared with it, not just this message, because usage only grows
                            // after a batch is sent. Example: with 10 MB left, 8 MB already in the
                            // batch and a 3 MB message, messageSize becomes 11 MB and the backup
                            // stops.
                            val allowedStorage: Long? = config.usage?.let { it.totalAllowedStorage - it.usedStorage }
                            if (allowedStorage == null || allowedStorage < messageSize) {
                                log.d(TAG, "add message - Not enough space")
                                throw NotEnoughSpaceException()
                            }
                            // Kept on the message so sendBatch can add it to usage after the
                            // import.
                            newMessage.setAttachmentsSize(addMessageSize)
                        }
                        restGetMessagesList.add(newMessage)
                    } else {
                        log.d(TAG, "Marking message as invalid for backing up")
                        // A state entry with a null server id records the message as handled.
                        // deleteMessagesForType only sends states that have a server id, so such
                        // entries never take part in a server delete.
                        messageTypeParameters[type]!!.messageStateStore.insert(MessageState(key, null))
                    }
                    // If the REST message list is full, import them
                    if (restGetMessagesList.size == total) {
                        sendBatch()
                        messageSize = 0
                    }
                }
                // Sends the last, partly filled batch
                if (restGetMessagesList.size > 0) {
                    sendBatch()
                }
            }
        } finally {
            if (messageCursor != null && !messageCursor.isClosed) {
                messageCursor.close()
            }
        }

        log.i(TAG, "Backup task addMessages completed")
        return true
    }

    /**
     * Sends all given server ids in one delete request to the messages URL, after renewing the
     * auth token if needed. A non-2xx response becomes an IOException carrying the status code,
     * which aborts deleteMessagesForType before it touches the state store.
     */
    @Throws(IOException::class)
    fun deleteMessagesOnServer(ids: ArrayList<String>) {
        (mmConfigurable as MmConfigurableImpl).authenticationManager.authTokenIfNeeded
        val deleteUrl = buildMessagesUrl(null)
        val deleteHeaders = buildHeaders("keep-alive")
        val deleteResponse = messageMinderApiProvider.get().deleteMessages(deleteUrl, deleteHeaders, ids).execute()
        if (!deleteResponse.isSuccessful) {
            throw IOException("response code: " + deleteResponse.code())
        }
    }

    /**
     * Returns how many changes a backup of the type would send: device messages not yet recorded
     * plus recorded messages that are gone from the device, summed over subtypes. It is
     * synchronized on the manager, like hasMessages. Without the needed read permission it returns
     * 0 without querying.
     */
    @Synchronized
    fun getBackUpCount(type: MessageType): Int {
        // Call records need READ_CALL_LOG; every other type, MMS and RCS included, is checked
        // against READ_SMS.
        val perm = if (MessageType.CALL == type) Manifest.permission.READ_CALL_LOG else Manifest.permission.READ_SMS
        val config = mmConfigurable as MmConfigurableImpl
        // Without permission checking enabled the permission counts as granted
        val permissionResult = if (config.appFeatures.permissionConfig.checkPermissions) {
            ContextCompat.checkSelfPermission(context, perm)
        } else {
            PackageManager.PERMISSION_GRANTED
        }
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            return 0
        }
        // Messages state data store contains source file info with source row ID and last modified
        // date. The returned message cursor contains messages with ID and by comparing differences
        // between 'what we have backed up' and 'what is on the device', added count and removed
        // count are become shown.
        val subtypes = type.subtypes
        if (subtypes.isNullOrEmpty()) {
            return countBackUpChanges(type, null)
        }
        var backUpCount = 0
        for (subtype in subtypes) {
            backUpCount += countBackUpChanges(type, subtype)
        }
        return backUpCount
    }

    /**
     * Counts, for one subtype, new device messages plus stored states whose message has left the
     * device. Example: state keys {a,b,c}, and device keys {b,c,d} with d also in the cursor
     * opened with true. changed ends as {a}, newMessageState as {d}, and the result is 2.
     */
    fun countBackUpChanges(type: MessageType, subtype: MessageType.Subtype?): Int {
        // Client IDs in the message state store that no longer exist on the device
        val changed: ArrayList<String> = ArrayList()
        // queryAll is called with 1 here. Rows are kept only when the client id starts with the
        // type code, or with the type code plus the subtype code, and duplicates are dropped.
        getTypeParameters(type).messageStateStore.queryAll(1, subtype)?.use { messageState ->
            val columnIdx = messageState.getColumnIndex("client_id")
            while (messageState.moveToNext()) {
                val clientId = messageState.getString(columnIdx)
                if ((if (subtype == null) clientId.startsWith(type.code) else clientId.startsWith(type.code + subtype.code)) && !changed.contains(clientId)) {
                    changed.add(clientId)
                }
            }
        }
        // Messages on the device that are not in the message state store yet
        val newMessageState = ArrayList<String>()
        // At this point changed still holds every stored key, so a device message counts as new
        // only when no state entry has its key.
        getTypeParameters(type).messageStore.getMessageCursor(true, subtype)?.use { cursor ->
            val allMessagesCursorColumnIndex: Int = cursor.getColumnIndex("_id")
            while (cursor.moveToNext()) {
                val allMessageIdSubtype = type.buildKey(cursor.getString(allMessagesCursorColumnIndex), subtype)
                if (!changed.contains(allMessageIdSubtype)) {
                    newMessageState.add(allMessageIdSubtype)
                }
            }
        }
        // Every device message still present is removed from changed, leaving only stored keys
        // whose message is gone.
        getTypeParameters(type).messageStore.getMessageCursor(false, subtype)?.use { cursor ->
            val allMessagesCursorColumnIndex: Int = cursor.getColumnIndex("_id")
            while (cursor.moveToNext()) {
                val allMessageIdSubtype = type.buildKey(cursor.getString(allMessagesCursorColumnIndex), subtype)
                if (changed.contains(allMessageIdSubtype)) {
                    changed.remove(allMessageIdSubtype)
                }
            }
        }

        // Hidden secret mode messages are not backed up, so they are not counted as added
        if (rcsFeatureVerifier.isHiddenMessageSupported()) {
            var whereClauseNewMessage = "hidden=1 AND secret_mode=1"
            val uri: Uri
            // Only SMS and MMS have a hidden-message query; any other type returns the same sum
            // without the adjustment.
            when (type) {
                MessageType.SMS -> {
                    uri = Uri.parse("content://sms")
                }
                MessageType.MMS -> {
                    uri = Uri.parse("content://mms")
                    // For MMS the query also requires ct_cls=135, the same extra condition
                    // isHiddenMessage applies.
                    whereClauseNewMessage += " AND ct_cls=135"
                }
                else -> {
                    log.d(TAG, "MMBackupCount[%s,%s]:Added:%s and Deleted:%d", type, subtype, newMessageState.size, changed.size)
                    return newMessageState.size + changed.size
                }
            }
            val projection = arrayOf("_id")
            // A null cursor is ignored. Only ids still counted as new are removed, so deleted
            // counts are never reduced here.
            rcsMessageHelper.contentResolver.query(uri, projection, whereClauseNewMessage, null, null)?.use { cursor ->
                val idIndex = cursor.getColumnIndex("_id")
                while (cursor.moveToNext()) {
                    val newBackedUpMark = type.buildKey(cursor.getString(idIndex), subtype)
                    if (newMessageState.contains(newBackedUpMark)) {
                        newMessageState.remove(newBackedUpMark)
                    }
                }
            }
        }
        log.d(TAG, "MMBackupCount[%s,%s]:Added:%s and Deleted:%d", type, subtype, newMessageState.size, changed.size)
        return newMessageState.size + changed.size
    }

    /**
     * Picks the backup transfer record for a type by id: 1 for CALL, 8 for SMS, MMS and RCS. All
     * transfers are scanned and the last match wins. A null or other type, or a missing record,
     * gives null, and onBackUpCompleted and the backup callable then throw NullPointerException
     * through !!.
     */
    fun getDataClassTransfer(type: MessageType?): DataClassTransfer? {
        log.d(TAG, "getDataClassTransfer , message type = %s", type)
        var messageTransfer: DataClassTransfer? = null
        val dataClassTransfers = messagesService!!.dataClassTransfersBackUp
        for (dctr in dataClassTransfers) {
            if (MessageType.CALL == type && 1L == dctr.id) {
                messageTransfer = dctr
            } else if ((MessageType.SMS == type || MessageType.MMS == type || MessageType.RCS == type) && 8L == dctr.id) {
                messageTransfer = dctr
            }
        }
        return messageTransfer
    }

    /**
     * Builds the headers for message service calls. Common headers are added after Connection and
     * x-tx-id and before Accept and Authorization. A common header with the same name can
     * therefore replace the first two but is itself replaced by the last two. x-tx-id is left out
     * when transactionId is null or empty.
     */
    fun buildHeaders(connection: String): HashMap<String, String> {
        val headers = HashMap<String, String>()
        if (transactionId?.isNotEmpty() == true) {
            headers["x-tx-id"] = transactionId!!
        }
        headers["Connection"] = connection

        requestHeaderBuilder.addCommonHeaders(headers)

        headers["Accept"] = "application/vnd.bridato.message-1.0+json"
        headers["Authorization"] = requestHeaderBuilder.getAuthorizationHeader()
        return headers
    }

    /**
     * Builds base URL + userPath + userUid + "/messages" + suffix. For example, the suffix "/stats"
     * gives ".../messages/stats".
     */
    fun buildMessagesUrl(urlSuffix: String?): String {
        val config = mmConfigurable as MmConfigurableImpl
        val url = StringBuilder(config.getBaseUrl())
        url.append(config.apiConfigManager.userPath)
        url.append((config.authenticationManager as ATPAuthenticationManagerImpl).userUid)
        url.append("/messages")
        if (urlSuffix != null) {
            url.append(urlSuffix)
        }
        return url.toString()
    }

    /**
     * Throws NullPointerException for a type with no injected parameters, so every backup and
     * restore step relies on the map covering the type.
     */
    fun getTypeParameters(type: MessageType): MessageTypeParameters {
        return messageTypeParameters[type]!!
    }

    /**
     * Fetches message statistics for the given ids with the granularity fixed to day. An
     * unsuccessful response is not turned into an exception here: Retrofit gives a null body for
     * it, so null is returned.
     */
    @Throws(IOException::class)
    fun getMessagesStats2(id: List<Int>): MessagesStats? {
        (mmConfigurable as MmConfigurableImpl).authenticationManager.authTokenIfNeeded
        val type = "day"
        val statsUrl = buildMessagesUrl("/stats")
        val statsHeaders = buildHeaders("keep-alive")
        val statsResponse: Response<MessagesStats>? =
            messageMinderApiProvider.get().getMessagesStats(statsUrl, statsHeaders, type, id).execute()
        return statsResponse?.body()
    }

    /**
     * Builds the RestorePauseable that drives a restore, handing it this manager together with the
     * shared service, time range, stores and parameters. anyNetwork, notificationId, lastPercent
     * and lastNotificationTime are set as properties after construction.
     */
    fun createRestorePauseable(
        anyNetwork: Boolean, types: ArrayList<MessageType>, transactionId: String?, notificationId: Int,
        lastPercent: Int, lastNotificationTime: Date?
    ): RestorePauseable {
        val pauseable = RestorePauseable(
            log,
            reachability,
            telephonyState,
            batteryState,
            types,
            this,
            mmConfigurable,
            messagesService,
            rcsFeatureVerifier,
            localBroadcastManager,
            restoreObserverStore,
            network,
            restoreTimeRange,
            messageTypeParameters,
            transactionId)
        pauseable.anyNetwork = anyNetwork
        pauseable.notificationId = notificationId
        pauseable.lastPercent = lastPercent
        pauseable.lastNotificationTime = lastNotificationTime
        return pauseable
    }

    /**
     * True when the message store has at least one message for the type; when the type has
     * subtypes, their counts are summed first. Synchronized like getBackUpCount.
     */
    @Synchronized
    fun hasMessages(type: MessageType): Boolean {
        val r: Boolean

        val subtypes = type.subtypes
        if (subtypes.isNullOrEmpty()) {
            r = messageTypeParameters[type]!!.messageStore.getSubtypeCount(null) > 0
        } else {
            var count = 0
            for (subtype in subtypes) {
                count += messageTypeParameters[type]!!.messageStore.getSubtypeCount(subtype)
            }
            r = count > 0
        }
        return r
    }

    /**
     * Checks the current cursor row for both hidden flags. This only happens when the device
     * supports hidden messages and only for SMS and MMS; an MMS row must also have ct_cls 135. Any
     * exception while reading the columns is logged and the row counts as not hidden.
     */
    fun isHiddenMessage(type: MessageType, c: Cursor): Boolean {
        var isHiddenMessage = false
        if (rcsFeatureVerifier.isHiddenMessageSupported()) {
            if (MessageType.SMS == type || MessageType.MMS == type) {
                try {
                    val hidden = c.getInt(c.getColumnIndex("hidden"))
                    val secretMode = c.getInt(c.getColumnIndex("secret_mode"))
                    if (1 == hidden && 1 == secretMode) {
                        if (MessageType.MMS == type && c.getInt(c.getColumnIndex("ct_cls")) != 135) {
                            return false
                        }
                        isHiddenMessage = true
                    }
                } catch (e: Exception) {
                    rcsMessageHelper.log.e("RcsMessageHelper", "Exception verifying if message is hidden: ", e)
                }
            }
        }
        return isHiddenMessage
    }

    /**
     * A direction of "IN" in any letter case means incoming, which needs a non-empty sender; any
     * other direction is treated as outgoing and needs at least one recipient, none null or empty.
     * Example: direction "in" with sender "" is rejected, and direction "OUT" with recipients
     * ["x", ""] is rejected.
     */
    fun isValidMessage(message: Message): Boolean {
        if (message.getDirection().equals("IN", ignoreCase = true)) {
            // incoming, needs to have a sender
            if (message.getSender() == null || message.getSender().isEmpty()) {
                log.d(TAG, "Incoming message has empty sender")
                return false
            }
        } else {
            // outgoing, needs to have at least one recipient
            if (message.getRecipients().size < 1) {
                log.d(TAG, "Outgoing message has no recipients")
                return false
            }
            for (r in message.getRecipients()) {
                if (r == null || r.isEmpty()) {
                    log.d(TAG, "Outgoing message has an empty recipient")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Marks the type's backup transfer COMPLETE and stores count as its most recent backup count.
     * Each call replaces the previous count, so addMessages and deleteMessagesForType overwrite
     * each other's running totals. Throws NullPointerException when getDataClassTransfer finds no
     * record.
     */
    fun onBackUpCompleted(count: Int, type: MessageType) {
        log.d(TAG, "onBackUpCompleted , message type = %s , count = %s, dataClassTransfer = %s", type, count, getDataClassTransfer(type)!!.apply {
            mostRecentBackupCount = count
            status = "COMPLETE"
        }.id)
    }

    /**
     * Marks every backup transfer FAILED, not only the current type's, then reports the error code
     * to the backup observers.
     */
    fun onBackUpFailed(error: Int) {
        backUpObserverStore.let { observer ->
            for (messageTypeDescription in messagesService!!.dataClassTransfersBackUp) {
                messageTypeDescription.status = "FAILED"
            }
            observer.onError(messagesService!!, error)
        }
    }

    /**
     * Streams a response body into the file at path, replacing its contents, in chunks of the
     * configured buffer size. Streams and body are closed even when reading or writing fails.
     * Close failures are only logged, while read or write failures propagate as IOException.
     * contentLength is only logged and is -1 when the server sent no length.
     */
    @Throws(IOException::class)
    fun writeResponseBodyToFile(body: ResponseBody, path: String) {
        log.d(TAG, "OSG Retrofit Download - downloading MMS attachment")
        val file = File(path)
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            val buffer = ByteArray((mmConfigurable as MmConfigurableImpl).apiConfigManager.fileReadBufferByteSize.toInt())
            val contentLength = body.contentLength()
            inputStream = body.byteStream()
            outputStream = FileOutputStream(file)
            log.d(TAG, "OSG Retrofit Download - start downloading - content-length: $contentLength")
            var downloaded = 0L
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
                downloaded += read.toLong()
                log.d(TAG, "OSG Retrofit download: $downloaded of $contentLength")
            }
            outputStream.flush()
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    log.e(TAG, "IOException closing the inputStream: " + e.message, e)
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    log.e(TAG, "IOException closing the outputStream: " + e.message, e)
                }
            }
            log.d(TAG, "OSG Retrofit Download - Closing the response body")
            body.close()
        }
        log.d(TAG, "OSG Retrofit Download - download finished")
    }

    /**
     * Never returns normally. A 403 whose first error object has code 2903 becomes
     * NotEnoughSpaceException with the server's message. Any other 403, including one with a
     * missing, unreadable or unparseable body, becomes MessageException with the status code, as
     * does every other status. Reading the error body consumes it.
     */
    @Throws(MessageException::class)
    fun throwResponseError(response: Response<*>): Nothing {
        if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
            val responseBody = response.errorBody()
            if (responseBody != null) {
                try {
                    val errorResponse = JSONObject(responseBody.string())
                    val errors = errorResponse.getJSONArray("errors")
                    val errorList = errors.getJSONObject(0)
                    val code = errorList.optInt("code")
                    if (code == 2903) {
                        throw NotEnoughSpaceException(errorList.optString("message"))
                    }
                } catch (e: JSONException) {
                    log.e(TAG, "Exception parsing JSON for 403 response", e)
                } catch (e: IOException) {
                    log.e(TAG, "IO Exception reading JSON for 403 response", e)
                }
            }
        }
        throw MessageException("response code: " + response.code())
    }

    /**
     * Downloads an attachment from the object store, using attachment.getPath() as the content id
     * in the URL, e.g. osgAddr + "user/<uid>/objects/ct/<path>/content". Errors go through
     * throwResponseError. On success the caller gets the open body and must close it, as
     * writeResponseBodyToFile does.
     */
    fun download(attachment: Attachment, txId: String?): ResponseBody? {
        val config = mmConfigurable as MmConfigurableImpl
        config.authenticationManager.authTokenIfNeeded
        val headers = HashMap<String, String>()
        headers["Accept"] = "*/*"
        requestHeaderBuilder.addRequestHeaders(txId, headers)
        val osgApi = osgApiProvider.get()
        val osgUrl = config.apiConfigManager.osgAddr
        val userUid = (config.authenticationManager as ATPAuthenticationManagerImpl).userUid
        val call = osgApi.download(osgUrl + String.format("user/%1\$s/objects/ct/%2\$s/content", userUid, attachment.getPath()), headers)
        val downloadResponse: Response<ResponseBody> = call.execute()
        if (!downloadResponse.isSuccessful) {
            throwResponseError(downloadResponse)
        }
        return downloadResponse.body()
    }

    /**
     * Uploads a file to the object store under user/<uid>/objects and returns the server's
     * description; importMessages2 copies its token, checksum and size onto the attachment.
     * Content-Type is only sent when given and non-empty, and the body's media type is null when
     * contentType is null or unparseable. Unsuccessful responses go through throwResponseError.
     */
    fun uploadAttachment(filePath: String, contentType: String?, transactionId: String?): OSGUpload? {
        val config = mmConfigurable as MmConfigurableImpl
        config.authenticationManager.authTokenIfNeeded

        val file = File(filePath)
        val body = RequestBody.create(contentType?.toMediaTypeOrNull(), file)
        val fileSize = file.length()

        val headers = HashMap<String, String>()
        if (!TextUtils.isEmpty(contentType)) {
            headers["Content-Type"] = contentType!!
        }
        if (fileSize != -1L) {
            headers["Content-Length"] = fileSize.toString()
        }
        headers["Accept"] = "application/vnd.bridato.object-1.0+json"
        requestHeaderBuilder.addRequestHeaders(transactionId, headers)

        val osgApi = osgApiProvider.get()
        val osgUrl = config.apiConfigManager.osgAddr
        val userUid = (config.authenticationManager as ATPAuthenticationManagerImpl).userUid
        val uploadResponse: Response<OSGUpload> =
            osgApi.upload(osgUrl + String.format("user/%1\$s/objects", userUid), headers, body).execute()
        if (!uploadResponse.isSuccessful) {
            throwResponseError(uploadResponse)
        }
        return uploadResponse.body()
    }

    /**
     * A backup of the types, in order, run when the task is: new messages are added and removed
     * ones deleted. Cancelling the task raises the flag that the backup polls.
     */
    fun createBackupTask(types: ArrayList<MessageType>, anyNetwork: Boolean): FutureTask<Boolean> {
        // Index 0 is the only flag: the task writes it in cancel, and the cancel handler exposes
        // the same array to every backup loop.
        val flags = BooleanArray(1)
        return MessageManagerImplBackUpTask(
            this, MessageManagerImplBackUpCallable(this, types, anyNetwork, MessageManagerImplCancelHandler(flags)), flags
        )
    }

    /** The server's messages of the types (all when null), oldest or newest first, page by page. */
    internal fun createMessageIterator(types: ArrayList<MessageType>?, order: RestoreOrder): MessageManagerImplMessageIterator =
        MessageManagerImplMessageIterator(this, types, null, order, null, null, true, null)

    /**
     * Creates the restore future after storing transactionId on the manager, so later message
     * service requests, backup ones included, carry it. The task's cancel raises the pauseable's
     * cancel flag and clears paused before unlockAll2 and the normal FutureTask cancel. A thread
     * waiting in the pause loop of MessageManagerImplMessageIterator.fetchPage therefore leaves
     * that loop when woken instead of waiting again.
     */
    @Synchronized
    fun createRestoreTask(syncall: Boolean, types: ArrayList<MessageType>, transactionId: String?,
                                   notificationId: Int, lastPercent: Int, lastNotificationTime: Date?): FutureTask<Boolean> {
        log.i(TAG, "Restore task created")
        this.transactionId = transactionId
        val pauseable = createRestorePauseable(syncall, types, transactionId, notificationId, lastPercent, lastNotificationTime)
        return object : FutureTask<Boolean>(MessageManagerImplRestoreCallable(pauseable)) {
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
                log.i(TAG, "Restore task cancel requested")
                pauseable.cancelFlags[0] = true
                pauseable.paused = false
                pauseable.unlockAll2()

                return super.cancel(mayInterruptIfRunning)
            }
        }
    }

    /**
     * Deletes from the server the backed-up messages of a type that are no longer on the device,
     * then drops their state rows. Device keys come from collectClientIds. States outside the IN
     * list are read, those found in the overflow set are skipped, and the rest with a server id
     * are deleted in batches of messageDeleteLimit. Returns false when cancelled; an IOException
     * from a server delete propagates before any state row is removed.
     */
    @Throws(IOException::class)
    fun deleteMessagesForType(handler: CancelHandler, type: MessageType): Boolean {
        // Create a Set of all of the client IDs. These IDs are collected from source SMS messages
        // that currently exist on the device.
        val clientIDs = HashSet<String>()
        val messageStateList = ArrayList<MessageState>()
        val subtypes = type.subtypes
        val allClientIDs = StringBuilder()

        // A cancelled scan of the device messages stops the delete step
        if (subtypes.isNullOrEmpty()) {
            if (collectClientIds(handler, type, clientIDs, allClientIDs, null)) {
                return false
            }
        } else {
            for (subtype in subtypes) {
                if (collectClientIds(handler, type, clientIDs, allClientIDs, subtype)) {
                    return false
                }
            }
        }
        // Brackets are added only around a non-empty list. With no device messages the selection
        // below is null and every state row is read.
        if (allClientIDs.isNotEmpty()) {
            allClientIDs.insert(0, "(")
            allClientIDs.append(")")
        }
        val clientIdSelection = allClientIDs.toString()

        // Read the message states whose client ID is not on the device any more
        val messageStateStore = getTypeParameters(type).messageStateStore as MessageStateStoreImpl
        val states = ArrayList<MessageState>()
        var stateCursor: Cursor? = null
        try {
            val readableDatabase = messageStateStore.databaseHelper.readableDatabase
            val selection = if (clientIdSelection.isNotEmpty()) "client_id NOT IN $clientIdSelection" else null
            stateCursor = readableDatabase.query("message_state", arrayOf("client_id", "server_id"), selection, null, null,
                null, null)
            if (stateCursor != null) {
                while (stateCursor.moveToNext()) {
                    // Null columns stay null rather than becoming empty strings, so the removal
                    // step can match them with IS NULL.
                    val clientId = if (stateCursor.isNull(0)) null else stateCursor.getString(0)
                    val serverId = if (stateCursor.isNull(1)) null else stateCursor.getString(1)
                    states.add(MessageState(clientId, serverId))
                }
            } else {
                messageStateStore.log.w("MessageStateStoreImpl", "Error occurred checking for message")
            }
        } finally {
            MessageStateStoreImpl.closeCursor(stateCursor)
        }
        messageStateList.addAll(ArrayList(states))

        // Performance is optimized by managing a list of identifiers to delete. Update the
        // message state store in one operation once the list is complete.
        val messagesToUnprotect = ArrayList<MessageState>()
        val serverIDsToDelete = ArrayList<String>()
        log.d(TAG, "Backup task deleteMessages messages states to delete found count: %d", messageStateList.size)

        var backedUpCounter = 0
        if (messageStateList.size > 0) {
            // Example with a limit of 100 and 250 deletable states: batches of 100, 100 and a
            // final 50, with onBackUpCompleted receiving 100, 200 and 250.
            val total = getTypeParameters(type).messageDeleteLimit.get()
            for (messageState in messageStateList) {
                // Check if a cancel request has been made
                if ((handler as MessageManagerImplCancelHandler).flags[0]) {
                    log.i(TAG, "Backup task deleteMessages cancelled")
                    return false
                }
                // Keys that overflowed the IN list are still returned by the query, so they are
                // filtered out here against the hash set.
                if (clientIDs.contains(messageState.clientId)) {
                    continue
                }
                val messageStateServerID = messageState.serverId
                // States without a server id are neither sent to the server nor removed from the
                // store.
                if (!messageStateServerID.isNullOrEmpty()) {
                    serverIDsToDelete.add(messageStateServerID!!)
                    messagesToUnprotect.add(messageState)
                }

                if (serverIDsToDelete.size == total) {
                    deleteMessagesOnServer(serverIDsToDelete)
                    serverIDsToDelete.clear()
                    backedUpCounter += total
                    onBackUpCompleted(backedUpCounter, type)
                    log.i(TAG, "Backup task deleteMessages %d deleted", backedUpCounter)
                }
            }
        }
        // Delete any remaining messages in this type
        if (serverIDsToDelete.size > 0) {
            deleteMessagesOnServer(serverIDsToDelete)
            backedUpCounter += serverIDsToDelete.size
            onBackUpCompleted(backedUpCounter, type)
            log.i(TAG, "Backup task deleteMessages %d deleted", backedUpCounter)
        }
        // Remove the deleted messages from the message state store
        for (messageToUnprotect in messagesToUnprotect) {
            val store = getTypeParameters(type).messageStateStore as MessageStateStoreImpl
            synchronized(store) {
                try {
                    val serverId = messageToUnprotect.serverId
                    val clientId = messageToUnprotect.clientId
                    val selection: String
                    val selectionArgs: Array<String>?
                    if (serverId == null && clientId != null) {
                        selection = "client_id=? and server_id IS NULL"
                        selectionArgs = arrayOf(clientId)
                    } else if (serverId != null && clientId == null) {
                        selectionArgs = arrayOf(serverId)
                        selection = "client_id IS NULL and server_id=?"
                    } else if (serverId != null && clientId != null) {
                        selectionArgs = arrayOf(clientId, serverId)
                        selection = "client_id=? and server_id=?"
                    } else {
                        selection = "client_id IS NULL and server_id IS NULL"
                        selectionArgs = null
                    }
                    store.databaseHelper.writableDatabase.delete("message_state", selection, selectionArgs)
                } catch (e: Exception) {
                    store.log.e("MessageStateStoreImpl", "ERROR in remove", e)
                }
            }
        }
        log.i(TAG, "Backup task deleteMessages completed")
        return true
    }

    /**
     * Imports one batch. It uploads attachment content, posts the messages as JSON and records a
     * state entry for each message the server returned an id for. Results are matched to messages
     * by position and used only when the server returned exactly one per message. Returns 0 for an
     * empty batch, on cancel, or when no import result arrives; otherwise the count covers every
     * message still in the batch.
     */
    fun importMessages2(messages: ArrayList<Message>, type: MessageType, subtype: MessageType.Subtype?, transactId: String?, handler: CancelHandler): Int {
        if (messages.size < 1) {
            return 0
        }
        val cancelFlags = (handler as MessageManagerImplCancelHandler).flags

        // Upload the attachments of all of the messages in the current page
        log.d(TAG, "Uploading %s attachments started", type.typeName)

        val messageIterator = messages.iterator()
        messageLoop@ while (true) {
            if (!messageIterator.hasNext()) {
                log.d(TAG, "Uploading %s attachments finished", type.typeName)
                break
            }
            // Check if a cancel request has been made
            if (cancelFlags[0]) {
                log.i(TAG, "Backup task uploadMessageAttachments cancelled [1]")
                break
            }
            val message = messageIterator.next()
            for (attachment in message.getAttachments()) {
                if (cancelFlags[0]) {
                    log.i(TAG, "Backup task uploadMessageAttachments cancelled [2]")
                    break@messageLoop
                }
                // Attachments without stored content are not uploaded.
                if (!getTypeParameters(type).messageStore.hasStoredContent(attachment, message, subtype)) {
                    continue
                }
                val filePath = attachment.getPath()
                // After upload of each attachment file, the temporary decoded file must be deleted.
                try {
                    log.d(TAG, "OSG Retrofit Upload - starting upload")
                    val osgUpload: OSGUpload = uploadAttachment(filePath, attachment.getContentType(), transactId)!!
                    attachment.serverToken = osgUpload.getContentToken()
                    attachment.setContentToken(osgUpload.getContentToken())
                    attachment.setChecksum(osgUpload.getChecksum())
                    attachment.setSize(osgUpload.getSize() ?: 0L)
                    log.d(TAG, "OSG Retrofit Upload - upload finished")
                } catch (throwable: Throwable) {
                    log.e(TAG,
                        "OSG - Exception uploading the MMS attachment", throwable)
                    when (throwable) {
                        is NotEnoughSpaceException,
                        is NetworkNotAllowedException,
                        is BatteryException,
                        is IllegalStateException,
                        is AuthNotReadyException -> {
                            throw MessageException(
                                throwable
                            )
                        }

                        else -> messageIterator.remove()
                    }
                    continue@messageLoop
                } finally {
                    // Delete temp file
                    File(filePath).delete()
                }
            }
        }

        // Check if a cancel request has been made
        if (cancelFlags[0]) {
            log.i(TAG, "Backup task uploadMessages cancelled")
            return 0
        }
        // Sized after upload failures have removed messages, so its indices match the remaining
        // list.
        val resultsArray = arrayOfNulls<String>(messages.size)

        // Verify auth before messages import
        try {
            (mmConfigurable as MmConfigurableImpl).authenticationManager.authTokenIfNeeded
        } catch (e: MessageException) {
            // The auth failure is rethrown as AuthNotReadyException, so nothing of this batch is
            // posted.
            log.e(TAG, "ERROR in auth", e)
            throw AuthNotReadyException(e)
        }

        // Assemble the data structure for messages
        val messagesList = Messages()
        for (message in messages) {
            messagesList.getMessages().add(message)
        }

        // JSON, encoding and I/O failures are logged and give a null result, so the batch returns
        // 0 without recording states. Other exceptions, such as whatever throwResponseError raises
        // when it is not an IOException, propagate.
        val importResults: ImportResults? = try {
            // Convert the data structure to JSON and then to a UTF-8 byte array
            val messagesJSON = jsonConvertor.toJson(messagesList)
            log.v(TAG, "Messages to be backed up: %s", messagesJSON)
            // A conversion that gives "{}" is not posted, and the batch returns 0.
            if (messagesJSON != "{}") {
                val messagesArray = messagesJSON.toByteArray(charset("UTF-8"))
                val payload: RequestBody = RequestBody.create("application/json".toMediaTypeOrNull(), messagesArray)
                // Build request headers and the REST call
                val importHeaders = buildHeaders("keep-alive")
                val importMessagesCall = messageMinderApiProvider.get().importMessages(
                    buildMessagesUrl(null),
                    payload, importHeaders
                )
                // Execute the REST call
                val importMessagesResponse = importMessagesCall.execute()
                if (!importMessagesResponse.isSuccessful) {
                    throwResponseError(importMessagesResponse)
                }
                importMessagesResponse.body()
            } else {
                null
            }
        } catch (e: JSONException) {
            log.e(TAG, "ERROR in parse", e)
            null
        } catch (e: UnsupportedEncodingException) {
            log.e(TAG, "ERROR in encoding", e)
            null
        } catch (e: IOException) {
            log.e(TAG, "ERROR in io", e)
            null
        }

        if (importResults == null) {
            return 0
        }
        if (messages.size >= 1) {
            val results = importResults.getImportResults()
            // A length mismatch leaves every result slot null, so no state is stored for this
            // batch.
            if (results != null && results.size == messages.size) {
                for (i in messages.indices) {
                    resultsArray[i] = (results[i] as ImportResult).getId()
                }
            }
        }
        var count = 0
        for (i in messages.indices) {
            // count grows for every message, not only for those that received a server id.
            count++
            val serverId = resultsArray[i]
            if (serverId != null) {
                val message = messages[i]
                // The client id is the full key set in addMessages, paired with the server id from
                // the import result.
                val ms = MessageState(message.getId(), serverId)
                messageTypeParameters[type]!!.messageStateStore.run {
                    addMessageInfo(ms, message)
                    insert(ms)
                }
            }
        }
        return count
    }
}
