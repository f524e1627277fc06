/*
 * Reads RCS messages from the device's message provider into cloud Message objects and writes
 * cloud messages back, as the RCS version of AbstractClientMessageStore. Sync queries pick inbox
 * and sent rows, optionally limited by a recent-days setting, and readMessage builds a Message
 * from each cursor row, adding the thread's recipients and thread type when the message belongs to
 * a group thread. addMessageOfSubtype turns a Message into ContentValues with createContentValues
 * and then updates an existing row or inserts a new one, depending on the MessageState stored for
 * the message's server id. Failures go to handleInsertFailure, which either rewrites attachments
 * or deletes the partly written row. Behaviour that differs per subtype is delegated to
 * MessageType.Subtype.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.Telephony.TextBasedSmsColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileStreamFactory;
import com.bridato.syncdrive.android.model.util.MimeTypeMap;
import com.bridato.syncdrive.android.model.util.sync.mm.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.bridato.syncdrive.android.model.util.sync.mm.ClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageDirection;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageException;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageState;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType.Subtype;
import com.bridato.syncdrive.android.model.util.sync.mm.ThreadIdGenerator;
import com.bridato.syncdrive.android.network.model.messageminder.Attachment;
import com.bridato.syncdrive.android.network.model.messageminder.Attribute;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class RcsClientMessageStore extends AbstractClientMessageStore {

    private static final String TAG = "RcsClientMessageStore";

    /**
     * Provider type values; getSelection uses both, and readers and writers use them to tell
     * incoming from outgoing messages.
     */
    private static final int MESSAGE_TYPE_INBOX = 1;
    private static final int MESSAGE_TYPE_SENT = 2;

    /**
     * Used only when a message is written as one-to-one, to derive a thread id from the single
     * address.
     */
    public final ThreadIdGenerator threadIdGenerator;

    public final DataStorage dataStorage;
    public final FileStreamFactory fileStreamFactory;
    /**
     * Looked up by getStoreForSubtype.
     */
    public final Map<MessageType.Subtype, AbstractClientMessageStore> subtypeStores;
    public final RcsMessageStateStoreImpl messageStateStore;
    public final MimeTypeMap mimeTypeMap;
    public final RcsThreadUtil threadUtil;

    @Inject
    public RcsClientMessageStore(final Log log,
                                 final ContentResolver contentResolver,
                                 final UriUtils uriUtils,
                                 final Provider<ContentValues> contentValuesProvider,
                                 final ApiConfigManager apiConfigManager,
                                 final ThreadIdGenerator threadIdGenerator,
                                 final RcsFeatureVerifier rcsFeatureVerifier,
                                 final DataStorage dataStorage,
                                 final FileStreamFactory fileStreamFactory,
                                 final Equivalences subtypeStores,
                                 final RcsMessageStateStoreImpl messageStateStore,
                                 final MimeTypeMap mimeTypeMap,
                                 final RcsThreadUtil threadUtil) {
        super(MessageType.RCS, log, contentResolver, uriUtils, contentValuesProvider, apiConfigManager, rcsFeatureVerifier);
        this.threadIdGenerator = threadIdGenerator;
        this.dataStorage = dataStorage;
        this.fileStreamFactory = fileStreamFactory;
        this.subtypeStores = subtypeStores;
        this.messageStateStore = messageStateStore;
        this.mimeTypeMap = mimeTypeMap;
        this.threadUtil = threadUtil;
    }

    @Override
    public String getSelection(boolean recentOnly) {
        // With the constants above this yields "type IN (1,2)".
        String selection = "type IN (" + MESSAGE_TYPE_INBOX + "," + MESSAGE_TYPE_SENT + ")";
        // A recent-days value of -1 disables the date filter. These two placeholders must match
        // the two arguments getSelectionArgs returns for the same flag, so both methods test the
        // same condition.
        if (recentOnly && -1 != apiConfigManager.getRecentMessageDays()) {
            selection += " AND (date_sent >=? OR date >=?)";
        }
        return selection;
    }

    @Override
    public String[] getSelectionArgs(boolean recentOnly) {
        final int recentDays = apiConfigManager.getRecentMessageDays();
        if (recentOnly && -1 != recentDays) {
            // For 30 days, 2,592,000,000 ms is subtracted from now, and the same cutoff is used
            // for both date_sent and date.
            final long mRecent = TimeUnit.DAYS.toMillis(recentDays);
            final long daysAgoMs = System.currentTimeMillis() - mRecent;
            final String strDaysAgoMs = String.valueOf(daysAgoMs);
            return new String[]{strDaysAgoMs, strDaysAgoMs};
        }
        // An empty array matches a selection that has no placeholders.
        return new String[0];
    }

    @NonNull
    public Message newMessage() {
        return new Message();
    }

    @Override
    public Message updateMessage(Message cloudMessage) {
        return cloudMessage;
    }

    /**
     * Parses the attribute named by the subtype's date description and compares it with 40. A
     * non-numeric value makes Integer.valueOf throw NumberFormatException, which is not a
     * MessageException.
     */
    public static boolean isGroupMessage(Message message) throws MessageException {
        final MessageType.Subtype subtype = MessageType.Subtype.fromName(message.getSubType());
        final Integer threadType = Integer.valueOf(getAttributeValue(subtype.getDateDescription().attributeName, message.getAttributes()));
        return threadType.equals(40);
    }

    /**
     * Makes two provider queries: the first collects recipient ids for the thread, and the second
     * maps those ids to addresses through the canonical-addresses table.
     */
    public String[] getAddressesInThread(int threadId) {
        log.debug(TAG, " getAllAddressInThread threadId: %d", threadId);
        final Uri uri = parseUri("content://mms-sms/im-info-by-thread").buildUpon().appendQueryParameter("normal_thread_id", Integer.toString(threadId)).build();
        List<Long> recipientIds = new ArrayList<>();
        final Cursor query = contentResolver.query(uri, new String[]{"normal_thread_id", "recipient_ids"}, null, null, null);
        if (null != query) {
            try {
                while (query.moveToNext()) {
                    final int index = query.getColumnIndex("recipient_ids");
                    String recipientsList = query.getString(index);
                    if (!TextUtils.isEmpty(recipientsList)) {
                        // Ids may be split by semicolon, comma or space. Each token must be
                        // numeric: "3;7" gives 3 and 7, but "3, 7" yields an empty token between
                        // the comma and the space, and parseLong throws on it.
                        for (String rId : recipientsList.split(";|,| ")) {
                            log.debug(TAG, " getAllAddressInThread recipientId: %s", rId);
                            recipientIds.add(Long.parseLong(rId));
                        }
                    }
                }
            } finally {
                query.close();
            }
        }
        List<String> allAddresses = new ArrayList<>();
        Uri URI_CANONICAL_ADDRESS = parseUri("content://mms-sms/canonical-addresses");
        // For ids [3, 7] this builds "_id IN (3,7)".
        String query_recipient = "_id IN (" + joinIds(recipientIds) + ")";
        final Cursor addressCursor = contentResolver.query(URI_CANONICAL_ADDRESS, null, query_recipient, null, null, null);
        if (null != addressCursor) {
            try {
                while (addressCursor.moveToNext()) {
                    final int index = addressCursor.getColumnIndex("address");
                    String address = addressCursor.getString(index);
                    log.debug(TAG, " getAllAddressInThread address: %s", address);
                    allAddresses.add(address);
                }
            } finally {
                addressCursor.close();
            }
        }
        // An empty result is only logged; the caller treats an empty array as a failed restore.
        if (allAddresses.isEmpty()) {
            log.warn(TAG, "getAllAddressInThread: The thread id %d has not any address registered.", threadId);
        }
        return allAddresses.toArray(new String[0]);
    }

    /**
     * Returns null when the subtype rejects the row or when group-thread data can't be gathered,
     * so callers must handle null as well as MessageException.
     */
    public Message createMessageFromCursor(final Cursor cursor, final MessageType.Subtype subtype) throws MessageException {
        log.debug(TAG, "createMessage");
        final Message message = newMessage();
        message.setType(MessageType.RCS.mName);
        message.setSubType(subtype.mName);

        final String address = removeWhitespace(cursor.getString(cursor.getColumnIndex(TextBasedSmsColumns.ADDRESS)));
        long receivedTimestamp = cursor.getLong(cursor.getColumnIndex(TextBasedSmsColumns.DATE_SENT));
        // A date_sent of 0 falls back to the date column.
        if (0 == receivedTimestamp) {
            receivedTimestamp = cursor.getLong(cursor.getColumnIndex(TextBasedSmsColumns.DATE));
        }
        final int messageType = cursor.getInt(cursor.getColumnIndex(TextBasedSmsColumns.TYPE));
        // Type 1 becomes an incoming message with a sender; any other type becomes outgoing, with
        // the address as its only recipient.
        if (MESSAGE_TYPE_INBOX == messageType) {
            message.setSender(address);
            message.setReceived(new Date(receivedTimestamp));
            message.setDirection(MessageDirection.IN.toString());
        } else {
            message.getRecipients().add(address);
            message.setSent(new Date(receivedTimestamp));
            message.setDirection(MessageDirection.OUT.toString());
        }

        message.setExternalId(cursor.getString(cursor.getColumnIndex(subtype.getIdDescription().columnName)));
        message.setId(cursor.getString(cursor.getColumnIndex(BaseColumns._ID)));

        // The subtype reads the subtype-specific fields; false drops the row before any attributes
        // are read.
        if (!subtype.readMessage(message, cursor, dataStorage, fileStreamFactory, log, contentResolver, messageStateStore, mimeTypeMap)) {
            return null;
        }
        final AttributeDescription[] attributeDescriptions = subtype.mAttributes.values().toArray(new AttributeDescription[subtype.mAttributes.size()]);
        readAttributes(cursor, message.getAttributes(), attributeDescriptions);
        // Depends on the attributes read just above, because the group check reads an attribute
        // value.
        if (isGroupMessage(message)) {
            final int bodyColumnIndex = cursor.getColumnIndex(subtype.getBodyDescription().columnName);

            // The thread id passed here is read as an int from the column named by the subtype's
            // body description.
            String[] allRecipients = this.getAddressesInThread(cursor.getInt(bodyColumnIndex));
            boolean isRestoreOk = false;
            if (!(allRecipients.length == 0)) {
                final List<Attribute> attributes = message.getAttributes();
                StringBuilder recipients = new StringBuilder();
                // Joins addresses with ";", for example "a;b;c"; createContentValues splits
                // "allRecipients" on the same separator.
                if (allRecipients.length > 0) {
                    recipients.append(allRecipients[0]);
                }
                for (int i = 1; i < allRecipients.length; i++) {
                    recipients.append(";").append(allRecipients[i]);
                }
                final String recipientString = recipients.toString();
                attributes.add(new Attribute("allRecipients", recipientString));
                isRestoreOk = true;
            }
            if (isRestoreOk) {
                // Second part of the store of the information about the thread.
                try {
                    // The thread id comes from the attribute named by the subtype's type
                    // description, and threadUtil resolves its thread type; a null type is raised
                    // as an exception and caught below.
                    final String threadId = getAttributeValue(subtype.getTypeDescription().attributeName, message.getAttributes());
                    final String rcsThreadType = threadUtil.getRcsThreadType(threadId);
                    if (null == rcsThreadType) {
                        throw new MessageException("Thread type not found.");
                    }
                    message.getAttributes().add(new Attribute("threadType", rcsThreadType));

                } catch (MessageException e) {
                    isRestoreOk = false;
                    log.error(TAG, "The thread type couldn't be retrieved. Message id: %s. Subtype: %s", e, message.getId(), subtype.mName);
                }
            }
            // A group message with no recipients or no thread type is dropped by returning null.
            if (!isRestoreOk) {
                return null;
            }
        }
        log.debug(TAG, toLogString(message));
        return message;
    }

    public String joinIds(List<Long> ids) {
        return TextUtils.join(",", ids);
    }

    /**
     * Kept as an instance method so tests can override URI parsing.
     */
    public Uri parseUri(String uri) {
        return Uri.parse(uri);
    }

    /**
     * Writes nothing; returns the value of the attribute named by the subtype's size description.
     */
    @Override
    public String addMessage(final Message message) throws MessageException {
        final MessageType.Subtype subtype = MessageType.Subtype.fromName(message.getSubType());
        final String size = getAttributeValue(subtype.getSizeDescription().attributeName, message.getAttributes());
        return size;
    }

    /**
     * Returns the qualified client id of the written row, or null when the write is refused or
     * fails without an exception.
     */
    @Override
    public String addMessageOfSubtype(final Message message,
                                      final Subtype subtype) throws MessageException {
        // Checked before any provider write, so an unsupported device never gets a partial row.
        if (!rcsFeatureVerifier.isDeviceSupported()) {
            throw new MessageException("This not supported by this device.");
        }
        log.debug(TAG, "addMessage");

        Uri uri = null;
        String messageId = null;
        MessageState messageState = null;
        try {
            uri = uriUtils.parse(subtype.mContentUri);
            final ContentValues contentValues = createContentValues(message, subtype);
            // The stored state for the server id picks the branch: an allowed state updates the
            // existing row, no state inserts a new row, and any other state writes nothing.
            final MessageState newState = messageStateStore.findStateByServerId(message.getId());
            messageState = newState;
            if (subtype.isStateAllowed(message, newState)) {
                // The state's client id is unqualified back to the provider's row id, which is the
                // value the update's _id selection needs.
                messageId = MessageType.RCS.unqualifyName(newState.clientId, subtype);
                contentResolver.update(uri, contentValues, BaseColumns._ID + "=?", new String[]{messageId});
                if (!subtype.prepareAttachments(message, Long.valueOf(messageId), fileStreamFactory, contentResolver, log)) {
                    log.warn(TAG, "Error occurred after update message attachment.");
                    handleInsertFailure(message, subtype, messageId, uri, messageState);
                    return null;
                }
            } else if (newState == null) {
                final Uri messageUri = contentResolver.insert(uri, contentValues);
                if (null == messageUri) {
                    log.warn(TAG, "No message URI returned from insertion.");
                    handleInsertFailure(message, subtype, null, uri, null);
                    return null;
                }
                messageId = messageUri.getLastPathSegment();
                // A row id of "0" is treated as a failed insert; the log message gives the
                // default-app reason.
                if ("0".equals(messageId)) {
                    log.warn(TAG, "The application is not set as default messaging app.");
                    handleInsertFailure(message, subtype, messageId, uri, messageState);
                    return null;
                }
                log.debug(TAG, "Inserted %s returned id: %s %s", messageUri, subtype.mContentUri, messageId);
                if (!subtype.storeAttachments(message, Long.valueOf(messageId), fileStreamFactory, contentResolver, log)) {
                    log.warn(TAG, "Error occurred after partial insert - deleting message");
                    handleInsertFailure(message, subtype, messageId, uri, messageState);
                    return null;
                }
            } else {
                // A state exists but the subtype doesn't allow it, so nothing is written.
                return null;
            }
        } catch (MessageException exception) {
            handleInsertFailure(message, subtype, messageId, uri, messageState);
            throw exception;
        } catch (Exception exception) {
            handleInsertFailure(message, subtype, messageId, uri, messageState);
            throw new MessageException(exception);
        }
        return MessageType.RCS.qualifyName(messageId, subtype);
    }

    /**
     * Builds the values for one row. Group messages get their thread id from the stored thread
     * properties, and if that fails they fall back to a thread derived from one address.
     */
    public final ContentValues createContentValues(final Message message,
                                                   final Subtype subtype) throws MessageException {
        log.debug(TAG, "createContentValues");
        final ContentValues cv = contentValuesProvider.get();

        final String address;
        // The direction is compared without regard to case, and anything other than OUT is written
        // as inbox. Outgoing messages need at least one recipient, because get(0) throws on an
        // empty list.
        if (MessageDirection.OUT.toString().equalsIgnoreCase(message.getDirection())) {
            cv.put(TextBasedSmsColumns.TYPE, Integer.valueOf(MESSAGE_TYPE_SENT));
            cv.put(TextBasedSmsColumns.DATE_SENT, message.getSent().getTime());
            address = message.getRecipients().get(0);
        } else {
            cv.put(TextBasedSmsColumns.TYPE, Integer.valueOf(MESSAGE_TYPE_INBOX));
            // For incoming messages the DATE_SENT column holds the received time.
            cv.put(TextBasedSmsColumns.DATE_SENT, message.getReceived().getTime());
            address = message.getSender();
        }

        // Try to restore the thread id information from the theoretic thread properties.
        boolean isOneToOneMessage = !isGroupMessage(message);
        if (!isOneToOneMessage) {
            try {
                final String recipients = getAttributeValue("allRecipients", message.getAttributes());
                // A HashSet removes duplicates, so "a;b;a" gives two recipients.
                final HashSet<String> allRecipients = new HashSet<>(
                        Arrays.asList(recipients.split(";")));
                // The theoretic thread id known by the RCS clients, depending of their
                // infrastructure.
                final String rcsThreadId = getAttributeValue(subtype.getTypeDescription().attributeName, message.getAttributes());
                final String rcsThreadType = getAttributeValue("threadType", message.getAttributes());

                if (rcsThreadType == null || rcsThreadType.isEmpty()) {
                    throw new MessageException("A thread is necessary for group chat messages to be restored properly. SessionId:" + rcsThreadId + " MessageId:" + message.getId());
                }

                // Integer.valueOf throws NumberFormatException for a non-numeric type; being an
                // IllegalArgumentException, it is caught below and triggers the one-to-one
                // fallback.
                final Long threadId = threadUtil.getOrCreateThreadId2(rcsThreadId, allRecipients, Integer.valueOf(rcsThreadType));

                // Zero is accepted; null or a negative id is rejected.
                if (null != threadId && 0 <= threadId) {
                    cv.put(subtype.getBodyDescription().columnName, threadId);
                } else {    // Invalid thread id.
                    throw new MessageException("The thread id couldn't be retrieved properly. threadType:" + rcsThreadType + " SessionId:" + rcsThreadId + " MessageId:" + message.getId());
                }
            } catch (MessageException | IllegalArgumentException ex) {

                // The thread id couldn't be restored correctly from the thread properties saved
                // in the backup. This case could happen with messages saved in a time that there
                // were no thread properties. The old strategy is applied (we see the message as
                // if it were a one to one message).

                log.error(TAG, "This message is old and don't have enough information to generate correctly the threadId.", ex);
                // Falls back to the one-to-one path so that the message is still written under the
                // thread of its single address.
                isOneToOneMessage = true;
            }
        }
        if (isOneToOneMessage) {
            // Reached for one-to-one messages and for group messages whose thread lookup failed.
            cv.put(TextBasedSmsColumns.THREAD_ID, threadIdGenerator.getThreadId(address));
        }
        // Subtype fields are filled first, then the attributes the subtype declares.
        subtype.fillValues(message, cv);
        putAttributes(cv, message.getAttributes(), subtype.mAttributes);
        log.debug(TAG, "RCS ContentValues: %s", cv);
        return cv;
    }

    /**
     * Cleans up only when both the URI and the row id are known; for example, a null insert URI
     * leaves nothing to undo. An allowed existing state gets its attachments inserted again, and
     * any other case deletes the row.
     */
    public final void handleInsertFailure(final Message message,
                                          final Subtype subtype,
                                          final String messageId,
                                          final Uri messageUri,
                                          final MessageState newState) throws MessageException {
        log.warn(TAG, "Failed to insert a message");
        log.debug(TAG, toLogString(message));
        if (messageUri != null && messageId != null) {
            if (newState != null && subtype.isStateAllowed(message, newState)) {
                final Long id = Long.valueOf(messageId);
                subtype.insertAttachment(message, id, contentResolver, messageUri, contentValuesProvider);
            } else {
                deleteMessage(messageUri, messageId);
            }
        }
    }

    /**
     * Returns null for a subtype that has no registered store.
     */
    public ClientMessageStore getStoreForSubtype(final MessageType.Subtype subtype) {
        return subtypeStores.get(subtype);
    }

    @Override
    public void cleanUp() {
        // The only cleanup done is updating conversation timestamps.
        updateConversationTimestamps();
    }

    /**
     * Uses the subtype's mTableName as the selection string and its recipient addresses as
     * arguments, and returns qualified ids ordered by date_sent ascending.
     */
    @Override
    public List<String> getMessageIds(final Message message,
                                      final MessageType type,
                                      final MessageType.Subtype subtype,
                                      final long daysAgoMs) throws MessageException {
        log.debug(TAG, "findMatchingMessages");
        final String[] values = subtype.getRecipientAddresses(message, daysAgoMs);
        final List<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            log.debug(TAG, "query string: %s values: %s", subtype.mTableName, values);
            final Uri uri = uriUtils.parse(subtype.mContentUri);
            cursor = contentResolver.query(uri, new String[]{BaseColumns._ID}, subtype.mTableName, values, TextBasedSmsColumns.DATE_SENT + " ASC");
            if (cursor == null) {
                log.warn(TAG, "Failed to query a message");
                log.debug(TAG, toLogString(message));
                // Thrown inside the try, so the catch below wraps it in a second MessageException.
                throw new MessageException();
            }
            while (cursor.moveToNext()) {
                ids.add(type.qualifyName(String.valueOf(cursor.getLong(0)), subtype));
            }
        } catch (Exception exception) {
            throw new MessageException(exception);
        } finally {
            // Runs on every path, including when the cursor is null.
            closeQuietly(cursor);
        }
        log.debug(TAG, "IDs returned: %s", ids);
        return ids;
    }

    /**
     * Projects only _id, using the matching selection and argument pair from getSelection and
     * getSelectionArgs.
     */
    @Override
    public Cursor queryMessagesForSync(boolean recentOnly,
                                       MessageType.Subtype subtype) {
        return contentResolver.query(uriUtils.parse(subtype.mContentUri),
                new String[]{BaseColumns._ID},
                getSelection(recentOnly),
                getSelectionArgs(recentOnly),
                null);
    }

    @Override
    public Cursor queryMessages(String messageId, MessageType.Subtype subtype) {
        return getMessagesOtherThan(uriUtils.parse(subtype.mContentUri), messageId);
    }

    @Override
    public Message readMessage(Cursor cursor, MessageType.Subtype subtype) throws MessageException {
        return createMessageFromCursor(cursor, subtype);
    }

    /**
     * Delegates to the subtype, which consults the shared message state store.
     */
    @Override
    public boolean hasAttachmentContent(Attachment attachment,
                                        Message message,
                                        MessageType.Subtype subtype) throws MessageException {
        return subtype.processAttachment(attachment, message, messageStateStore);
    }

    @Override
    public boolean isAttachmentSupported(Attachment attachment,
                                         Message message,
                                         MessageType.Subtype subtype) throws MessageException {
        return subtype.validateAttachment(attachment, message, messageStateStore);
    }
}
