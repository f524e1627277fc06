/*
 * Maps RCS chat and file-transfer messages between the message model and the device's RCS content
 * provider: it restores them by insert or update, and reads them back as Message objects. A
 * restore goes through getMessageContent. That method builds ContentValues with
 * createContentValues, which resolves a thread id for the conversation, then writes the row and
 * asks the subtype to check attachments. On any failure it calls cleanupFailedInsert to undo the
 * partial write. readMessage turns a cursor row into a Message; for a group chat it also collects
 * every participant address through the mms-sms thread and canonical-address tables. Per-message
 * restore state comes from messageStateStore, and the backup-window filter comes from the
 * configured number of days.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;

import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.MessageState;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdGenerator;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * One shared store for the RCS type; every behavior that differs between chat (IM) and file
 * transfer (FT) is delegated to the MessageType.Subtype passed into each method.
 */
@Singleton
public class RcsClientMessageStore extends AbstractClientMessageStore {
    private static final String TAG = "RcsClientMessageStore";

    /**
     * Only its context is read here, as the fallback source for Telephony thread ids when the
     * thread utility can't resolve one.
     */
    public final ThreadIdGenerator threadIdGenerator;
    public final Equivalences equivalences;
    /**
     * Keyed by server id; getMessageContent reads it to choose between updating an existing row
     * and inserting a new one, and the two attachment token methods pass it to the subtype.
     */
    public final RcsMessageStateStoreImpl messageStateStore;
    public final FileStreamFactory fileStreamFactory;
    public final MimeTypeMap mimeTypeMap;
    public final RcsThreadUtil threadUtil;

    @Inject
    public RcsClientMessageStore(Log log, ContentResolver resolver, UriUtils uriUtils,
                          Provider<ContentValues> contentValuesProvider,
                          MmConfigurable mmConfigurable,
                          ThreadIdGenerator threadIdGenerator,
                          RcsFeatureVerifier rcsFeatureVerifier,
                          FileStreamFactory fileStreamFactory,
                          Equivalences equivalences,
                          RcsMessageStateStoreImpl messageStateStore,
                          MimeTypeMap mimeTypeMap, RcsThreadUtil threadUtil) {
        // The base store is tagged with the RCS type and keeps the feature verifier that
        // getMessageContent checks before every write.
        super(MessageType.RCS, log, resolver, uriUtils, contentValuesProvider, mmConfigurable, rcsFeatureVerifier);
        this.threadIdGenerator = threadIdGenerator;
        this.fileStreamFactory = fileStreamFactory;
        this.equivalences = equivalences;
        this.messageStateStore = messageStateStore;
        this.mimeTypeMap = mimeTypeMap;
        this.threadUtil = threadUtil;
    }

    @Override
    public final int getSubtypeCount(MessageType.Subtype subtype) {
        log.debug(TAG, "size");
        Uri uri = Uri.parse(subtype.getUri());
        return getMessageCount(uri);
    }

    @Override
    public final String getMessageContent(Message message, MessageType.Subtype subtype) throws MessageException {
        // Refuses before touching the provider when RCS is off in config or the device has neither
        // the im/ft nor the im/chat table.
        if (!rcsFeatureVerifier.isRcsFeatureEnabled()) {
            throw new MessageException("This not supported by this device.");
        }

        log.debug(TAG, "addMessage");

        // Declared before the try so both catch blocks can pass whatever was reached to
        // cleanupFailedInsert; a null id or URI there means cleanup does nothing.
        String id = null;
        Uri messageUri = null;
        MessageState state = null;
        try {
            messageUri = Uri.parse(subtype.getUri());
            ContentValues values = createContentValues(message, subtype);
            // Null for a message that has never been seen, which sends it down the insert path.
            state = messageStateStore.getStateByServerId(message.getId());
            boolean hasPendingTokens = subtype.hasPendingTokens(state, message);

            if (hasPendingTokens) {
                // The row id is recovered by stripping the RCS type prefix from the stored server
                // id, so the update targets the row an earlier restore wrote.
                id = MessageType.RCS.stripTypePrefix(state.serverId, subtype);
                // The id is concatenated into the where clause; Long.valueOf below throws on a
                // non-numeric id, which lands in the generic catch.
                contentResolver.update(messageUri, values, "_id=" + id, null);
                if (!subtype.checkAttachmentsValid(message, Long.valueOf(id),
                        fileStreamFactory, contentResolver, log)) {
                    log.warn(TAG, "Error occurred after update message attachment.");
                    // The state has pending tokens here, so cleanup strips attachment paths from
                    // the existing row instead of deleting it.
                    cleanupFailedInsert(message, subtype, id, messageUri, state);
                    return null;
                }
            } else {
                // A known state without pending tokens means the message is already restored, so
                // nothing is written.
                if (state != null) {
                    return null;
                }

                Uri uri = contentResolver.insert(messageUri, values);
                if (null == uri) {
                    log.warn(TAG, "No message URI returned from insertion.");
                    cleanupFailedInsert(message, subtype, null, messageUri, state);
                    return null;
                }
                // The provider's returned URI ends in the new row id.
                id = uri.getLastPathSegment();
                // A row id of "0" is taken as the provider refusing the write because the app is
                // not the default messaging app.
                if ("0".equals(id)) {
                    log.warn(TAG, "The application is not set as default messaging app.");
                    cleanupFailedInsert(message, subtype, id, messageUri, state);
                    return null;
                }
                log.debug(TAG, "Inserted %s returned id: %s %s", uri, subtype.getUri(), id);
                // On this path state is null, so a failed attachment check makes
                // cleanupFailedInsert delete the freshly inserted row.
                if (!subtype.areAttachmentsPresent(message, Long.valueOf(id),
                        fileStreamFactory, contentResolver, log)) {
                    log.warn(TAG, "Error occurred after partial insert - deleting message");
                    cleanupFailedInsert(message, subtype, id, messageUri, state);
                    return null;
                }
            }
        } catch (MessageException e) {
            cleanupFailedInsert(message, subtype, id, messageUri, state);
            throw e;
        } catch (Exception e) {
            cleanupFailedInsert(message, subtype, id, messageUri, state);
            throw new MessageException(e);
        }
        return MessageType.RCS.buildKey(id, subtype);
    }

    @Override
    public final Message storeMessage(Message message) {
        return message;
    }

    @Override
    public final boolean hasStoredContent(Attachment attachment, Message message, MessageType.Subtype subtype) throws MessageException {
        return subtype.restoreAttachmentToken(attachment, message, messageStateStore);
    }

    @Override
    public final boolean hasContentToken(Attachment attachment, Message message, MessageType.Subtype subtype) throws MessageException {
        return subtype.loadAttachmentToken(attachment, message, messageStateStore);
    }

    @Override
    public final Cursor queryMessages(String cachedTypeAttribute, MessageType.Subtype subtype) {
        Uri uri = Uri.parse(subtype.getUri());
        return getMessagesOtherThan(uri, cachedTypeAttribute);
    }

    @Override
    public final Cursor getMessageCursor(boolean useBackupWindow, MessageType.Subtype subtype) {
        Uri rcsUri = Uri.parse(subtype.getUri());
        String[] projection = new String[]{"_id"};
        String selection = buildSelection(useBackupWindow);
        String[] selectionArgs = buildSelectionArgs(useBackupWindow);
        return contentResolver.query(rcsUri, projection, selection, selectionArgs, null);
    }

    @Override
    public final ArrayList findMessages(Message message, MessageType type, MessageType.Subtype subtype, long backupWindow) throws MessageException {
        log.debug(TAG, "findMatchingMessages");
        String[] values = subtype.buildSearchKeys(message, backupWindow);

        ArrayList IDs = new ArrayList();
        Cursor cursor = null;

        try {
            log.debug("RcsClientMessageStore", "query string: %s values: %s", subtype.getLabel(), values);
            cursor = contentResolver.query(Uri.parse(subtype.getUri()), new String[]{"_id"}, subtype.getLabel(), values, "date_sent ASC");
            if (cursor == null) {
                log.warn(TAG, "Failed to query a message");
                log.debug(TAG, describeMessage(message));
                // Thrown inside the try, so the catch below wraps it in a second MessageException.
                throw new MessageException();
            }

            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // Keys are built with the caller's type, not MessageType.RCS.
                IDs.add(type.buildKey(String.valueOf(id), subtype));
            }
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            closeQuietly(cursor);
        }

        log.debug(TAG, "IDs returned: %s", IDs);
        return IDs;
    }

    @Override
    public final String serializeMessage(Message message) throws MessageException {
        String subtypeName = message.getSubType();
        MessageType.Subtype subtype = MessageType.Subtype.IM;
        if (!subtype.getSuffix().equals(subtypeName)) {
            subtype = MessageType.Subtype.FT;
            if (!subtype.getSuffix().equals(subtypeName)) {
                subtype = null;
            }
        }
        return findAttributeValue(subtype.getTypeAttribute().attributeName, message.getAttributes());
    }

    @Override
    public final Message readMessage(Cursor cursor, MessageType.Subtype subtype) throws MessageException {
        log.debug(TAG, "createMessage");

        Message message = new Message();
        message.setType(MessageType.RCS.getTypeName());
        message.setSubType(subtype.getSuffix());

        String address = removeWhitespace(cursor.getString(cursor.getColumnIndex("address")));
        // A date_sent of 0 falls back to the date column; for example, date_sent 0 with date 5000
        // gives timestamp 5000.
        long timestamp = cursor.getLong(cursor.getColumnIndex("date_sent"));
        if (0 == timestamp)
            timestamp = cursor.getLong(cursor.getColumnIndex("date"));

        if (1 == cursor.getInt(cursor.getColumnIndex("type"))) {
            message.setSender(address);
            message.setReceived(new Date(timestamp));
            message.setDirection("IN");
        } else {
            message.getRecipients().add(address);
            message.setSent(new Date(timestamp));
            message.setDirection("OUT");
        }

        // The subtype's secondary column becomes the external id.
        String secondaryValue = cursor.getString(cursor.getColumnIndex(subtype.getSecondaryAttribute().columnName));
        message.setExternalId(secondaryValue);

        String messageId = cursor.getString(cursor.getColumnIndex("_id"));
        message.setId(messageId);

        // The subtype fills its own fields and may reject the row; only when it accepts are the
        // generic attributes from its column map read.
        if (subtype.readFromCursor(message, cursor, mmConfigurable,
                fileStreamFactory, log, contentResolver, mimeTypeMap)) {
            List<Attribute> attributes = message.getAttributes();
            HashMap<String, AttributeDescription> map = subtype.getColumnMap();
            AttributeDescription[] attributeDescriptions = map.values().toArray(new
                    AttributeDescription[map.size()]);
            readAttributes(cursor, attributes, attributeDescriptions);

            // The row holds a single address, so a group chat's participants are traced from
            // thread id to recipient ids and then to addresses.
            if (isGroupMessage(message)) {
                int thread_id = cursor.getInt(cursor.getColumnIndex(subtype.getIdAttribute().columnName));
                log.debug(TAG, " getAllAddressInThread threadId: %d", thread_id);

                Uri uri = Uri.parse("content://mms-sms/im-info-by-thread");
                // The row's thread column is passed as normal_thread_id to find that thread's
                // recipient ids.
                uri = uri.buildUpon().appendQueryParameter("normal_thread_id", Integer.toString(thread_id)).build();
                ArrayList recipient_ids = new ArrayList();
                String[] projection = {"normal_thread_id", "recipient_ids"};
                Cursor threadCursor = contentResolver.query(uri, projection, null, null,
                        null);
                if (threadCursor != null) {
                    try {
                        while (threadCursor.moveToNext()) {
                            String threadIds = threadCursor.getString(
                                    threadCursor.getColumnIndex("recipient_ids"));
                            if (!TextUtils.isEmpty(threadIds)) {
                                // Recipient ids may be separated by semicolons, commas or spaces;
                                // for example "3;7" yields ids 3 and 7, each parsed as a long.
                                String[] Ids = threadIds.split(";|,| ");
                                for (String id : Ids) {
                                    log.debug(TAG, " getAllAddressInThread recipientId: %s", id);
                                    recipient_ids.add(Long.parseLong(id));
                                }
                            }
                        }
                    } finally {
                        threadCursor.close();
                    }
                }

                // Convert the recipient_ids into true addresses (ie phone numbers or emails).
                ArrayList<String> recipients = new ArrayList<String>();
                Uri recipientIdsUri = Uri.parse("content://mms-sms/canonical-addresses");
                // The ids become an IN list, so [3, 7] turns into "_id IN (3,7)".
                String recipientIdsSelection = "_id IN (" + TextUtils.join(",", recipient_ids) + ")";

                Cursor idsCursor = contentResolver.query(recipientIdsUri, null, recipientIdsSelection, null, null, null);
                if (idsCursor != null) {
                    try {
                        while (idsCursor.moveToNext()) {
                            String address1 = idsCursor.getString(idsCursor.getColumnIndex("address"));
                            log.debug(TAG, " getAllAddressInThread address: %s", address1);
                            recipients.add(address1);
                        }
                    } finally {
                        idsCursor.close();
                    }
                }

                if (recipients.isEmpty()) {
                    log.warn(TAG, "getAllAddressInThread: The thread id %d has not any address registered.", thread_id);
                }

                String[] recips = recipients.toArray(new String[0]);

                // A group message with no resolvable address is dropped.
                if (recips.length == 0) {
                    return null;
                }

                List<Attribute> list = message.getAttributes();
                StringBuilder result = new StringBuilder();
                if (recips.length > 0) {
                    result.append(recips[0]);
                }

                // Joins addresses with semicolons, the same separator createContentValues splits
                // allRecipients on; addresses a and b give "a;b".
                for (int i = 1; i < recips.length; i++) {
                    result.append(";" + recips[i]);
                }

                String allRecipients = result.toString();
                list.add(new Attribute("allRecipients", allRecipients));

                // The thread type of the session has to be known.
                try {
                    // The thread type is looked up with the session value from the quaternary
                    // attribute; if it is missing, only this message is dropped with an error log
                    // and the read continues.
                    String qAttributeValue = findAttributeValue(subtype.getQuaternaryAttribute().attributeName, message.getAttributes());
                    if (threadUtil.readThreadType(message, qAttributeValue) == null) {
                        throw new MessageException(
                                "Thread type not found.");
                    }
                } catch (MessageException e) {
                    log.error(TAG,
                            "The thread type couldn't be retrieved. Message id: %s. Subtype: %s", e,
                            message.getId(), subtype.getSuffix());
                    return null;
                }
            }

            log.debug(TAG, describeMessage(message));

            return message;
        }
        // The subtype rejected the row.
        return null;
    }

    /**
     * Undoes a failed write. With no URI or id, nothing was written, so it does nothing. With a
     * state that still has pending tokens, the row was an update, so only its attachment paths are
     * removed. Otherwise the row is deleted.
     */
    public final void cleanupFailedInsert(Message message, MessageType.Subtype subtype, String messageId, Uri uri, MessageState state) throws MessageException {
        log.warn(TAG, "Failed to insert a message");
        log.debug(TAG, describeMessage(message));

        if (null != uri && null != messageId) {
            if (state != null && subtype.hasPendingTokens(state, message)) {
                Long id = Long.valueOf(messageId);
                subtype.removeAttachmentPaths(message, id, contentResolver, uri, contentValuesProvider);
            } else {
                deleteMessage(uri, messageId);
            }
        }
    }

    /**
     * Creates the ContentValues used to insert or update an RCS message.
     *
     * @param message
     * @return ContentValues
     * @throws MessageException
     */
    public final ContentValues createContentValues(Message message, MessageType.Subtype subtype) throws MessageException {
        log.debug(TAG, "createContentValues");
        // Each call draws its own ContentValues from the provider.
        ContentValues values = contentValuesProvider.get();

        String address = null;
        // Outgoing rows get type 2 and use the first recipient as the address; anything else gets
        // type 1 and uses the sender. These are the codes readMessage maps back.
        if ("OUT".equalsIgnoreCase(message.getDirection())) {
            values.put("type", 2);
            values.put("date_sent", message.getSent().getTime());
            address = message.getRecipients().get(0);
        } else {
            values.put("type", 1);
            values.put("date_sent", message.getReceived().getTime());
            address = message.getSender();
        }

        // Manage the group in a conversation.
        if (isGroupMessage(message)) {
            try {
                // Retrieve the list of recipients.
                String allRecipients = findAttributeValue("allRecipients", message.getAttributes());
                // Convert the recipient list string into a set of recipients.
                HashSet<String> recips = new HashSet<>(Arrays.asList(allRecipients.split(";")));

                // Retrieve the session id.
                final String qAttributeValue = findAttributeValue(subtype.getQuaternaryAttribute().attributeName, message.getAttributes());

                // Retrieve the thread type.
                String threadType = findAttributeValue("threadType", message.getAttributes());

                // Without a thread type the group thread can't be created, so this throws into the
                // fallback below.
                if (threadType == null || threadType.isEmpty()) {
                    throw new MessageException("A thread is necessary for group chat messages to be restored properly. SessionId:" + qAttributeValue
                            + " MessageId:" + message.getId());
                }

                // Attempt to get the thread id for an existing thread, or a new thread
                // if there's none.
                Long threadId = threadUtil.getOrCreateThreadId2(qAttributeValue,
                        recips, Integer.valueOf(threadType), message, subtype);
                // A negative thread id means it couldn't be retrieved.
                if (0 > threadId) {
                    throw new MessageException("The thread id couldn't be retrieved properly."
                            + " threadType:" + threadType
                            + " SessionId:" + qAttributeValue
                            + " MessageId:" + message.getId());
                }

                // The group thread id goes into the subtype's id column, while the other paths
                // write thread_id by name.
                values.put(subtype.getIdAttribute().columnName, threadId);
            } catch (MessageException | IllegalArgumentException e) {
                log.error(TAG, "This group message is old and don't have enough information to generate correctly the threadId.", e);
                // Fallback for both caught exception types, including NumberFormatException from
                // Integer.valueOf on a non-numeric thread type: a standard Telephony thread keyed
                // by the single address.
                values.put("thread_id", Long.valueOf(Telephony.Threads.getOrCreateThreadId(threadIdGenerator.context, address)));
            }
        } else {
            try {
                // Retrieve the session id.
                final String qAttributeValue = findAttributeValue(subtype.getQuaternaryAttribute().attributeName, message.getAttributes());

                HashSet<String> recips = new HashSet<>();
                recips.add(address);

                // One-to-one chats use thread type 1, with the single address as the whole
                // recipient set.
                Long threadId = threadUtil.getOrCreateThreadId2(qAttributeValue,
                        recips, 1, message, subtype);

                values.put("thread_id", threadId);
            } catch (MessageException|IllegalArgumentException e) {
                log.error(TAG, "This 1:1 message is old and don't have enough information to generate correctly the threadId.", e);
                values.put("thread_id", Long.valueOf(Telephony.Threads.getOrCreateThreadId(threadIdGenerator.context, address)));
            }
        }

        // Subtype values are written after the thread id, and the column-map attributes after
        // those; ContentValues.put replaces any key already set.
        subtype.writeValues(message, values);
        putAttributeValues(values, message.getAttributes(), subtype.getColumnMap());

        log.debug(TAG, "RCS ContentValues: %s", values);
        return values;
    }

    /**
     * Resolves the subtype from the message's name as serializeMessage does, then tests the
     * tertiary attribute. A missing or non-numeric value makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static boolean isGroupMessage(Message message) throws MessageException {
        String subtypeName = message.getSubType();
        MessageType.Subtype subtype = MessageType.Subtype.IM;
        if (!subtype.getSuffix().equals(subtypeName)) {
            subtype = MessageType.Subtype.FT;
            if (!subtype.getSuffix().equals(subtypeName)) {
                subtype = null;
            }
        }

        // A tertiary attribute value of 40 marks a group chat message.
        String tertiaryValue = findAttributeValue(subtype.getTertiaryAttribute().attributeName, message.getAttributes());
        if (Integer.valueOf(tertiaryValue).equals(40)) {
            return true;
        }

        return false;
    }

    @Override
    public final String buildSelection(boolean useBackupWindow) {
        String selection = "type IN (1,2)";
        if (useBackupWindow && -1 != ((MmConfigurableImpl) mmConfigurable).getApiConfigManager().getConfigHolder().getConnections().getRcsBackupDaysSince()) {
            selection += " AND (date_sent >=? OR date >=?)";
        }
        return selection;
    }

    @Override
    public final String[] buildSelectionArgs(boolean useBackupWindow) {
        // Reads the same setting as buildSelection so both agree on whether the placeholders
        // exist.
        int rcsBackupDaysSince = ((MmConfigurableImpl) mmConfigurable).getApiConfigManager().getConfigHolder().getConnections().getRcsBackupDaysSince();
        if (useBackupWindow && -1 != rcsBackupDaysSince) {
            // Cutoff in epoch milliseconds: 30 days subtracts 30*24*3600*1000 = 2,592,000,000. The
            // long cast keeps the product from overflowing int, which would happen past about 24
            // days.
            long backupWindow = System.currentTimeMillis() - (long) rcsBackupDaysSince * 24 * 3600 * 1000;
            String result = String.valueOf(backupWindow);
            // The same cutoff serves both date_sent and date.
            return new String[]{result, result};
        } else
            return new String[]{};
    }
}
