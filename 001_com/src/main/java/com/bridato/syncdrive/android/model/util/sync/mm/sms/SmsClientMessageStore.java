/*
 * Moves SMS between the device's SMS content provider and the sync Message model. When reading,
 * queryMessagesForSync picks row ids, leaving out type values 3 to 6 and optionally rows older
 * than the backup window. readMessage then turns each row into a Message, and for outgoing rows it
 * looks up the conversation's members and stores them as an sms_cc attribute. When writing,
 * addMessageOfSubtype inserts the ContentValues built by createContentValues, which turns sms_cc
 * back into a thread_id through getThreadId, and returns an "s"-prefixed id. getMessageIds uses
 * the same id format to find stored rows that match a given message.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.sms;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.mm.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageDirection;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageException;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType;
import com.bridato.syncdrive.android.model.util.sync.mm.NotDefaultSmsAppException;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.bridato.syncdrive.android.network.model.messageminder.Attribute;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class SmsClientMessageStore extends AbstractClientMessageStore {

    /**
     * Each description pairs a provider column name with a DB type and a one-letter key, and
     * attributes are looked up by that key, as in attributeMap and
     * getAttributeValue(typeAttribute.key, ...).
     */
    public static final AttributeDescription protocolAttribute = new AttributeDescription("protocol", AttributeDescription.DBType.INT, 8, "a");
    public static final AttributeDescription readAttribute = new AttributeDescription("read", AttributeDescription.DBType.INT, 8, "b");
    public static final AttributeDescription statusAttribute = new AttributeDescription("status", AttributeDescription.DBType.INT, 8, "c");
    public static final AttributeDescription typeAttribute = new AttributeDescription("type", AttributeDescription.DBType.INT, 8, "d");
    public static final AttributeDescription replyPathPresentAttribute = new AttributeDescription("reply_path_present", AttributeDescription.DBType.INT, 8, "e");
    public static final AttributeDescription serviceCenterAttribute = new AttributeDescription("service_center", AttributeDescription.DBType.STRING, 8, "f");
    public static final AttributeDescription lockedAttribute = new AttributeDescription("locked", AttributeDescription.DBType.INT, 8, "g");
    public static final AttributeDescription errorCodeAttribute = new AttributeDescription("error_code", AttributeDescription.DBType.INT, 8, "h");
    public static final AttributeDescription seenAttribute = new AttributeDescription("seen", AttributeDescription.DBType.INT, 8, "i");
    public static final AttributeDescription smsCcAttribute = new AttributeDescription("sms_cc", AttributeDescription.DBType.INT, 8, "j");

    /**
     * The columns read into Message attributes by readAttributes and keyed in attributeMap for
     * putAttributes; read, seen and sms_cc are not among them.
     */
    public static final AttributeDescription[] matchAttributes;
    /**
     * Five placeholders in a fixed order: address, type, body, then lower and upper date bounds,
     * both inclusive; getMessageIds builds its argument array in this same order.
     */
    public String selectionClause = "address=? and " + typeAttribute.columnName + "=? and " + "body" + "=? and " + "date" + ">=? and " + "date" + "<=?";
    public HashMap<String, AttributeDescription> attributeMap;
    /**
     * The same resolver handed to the superclass, kept here for the insert and every query below.
     */
    public final ContentResolver contentResolver2;

    static {
        (new AttributeDescription[1])[0] = smsCcAttribute;
        matchAttributes = new AttributeDescription[]{protocolAttribute, statusAttribute, typeAttribute, replyPathPresentAttribute, serviceCenterAttribute, lockedAttribute, errorCodeAttribute};
    }

    @Inject
    public SmsClientMessageStore(Log log, ContentResolver contentResolver, ApiConfigManager apiConfigManager, UriUtils contentUris, Provider<ContentValues> contentValuesProvider, RcsFeatureVerifier rcsFeatureVerifier) {
        super(MessageType.SMS, log, contentResolver, contentUris, contentValuesProvider, apiConfigManager, rcsFeatureVerifier);
        this.contentResolver2 = contentResolver;
        // Keyed by the one-letter key, so two descriptions sharing a key would leave only the
        // later one in the map.
        attributeMap = new HashMap<>(SmsClientMessageStore.matchAttributes.length);

        for (AttributeDescription attr : SmsClientMessageStore.matchAttributes) {
            attributeMap.put(attr.key, attr);
        }
    }

    @Override
    public String getSelection(boolean isSyncRequired) {
        // The date clause is added only when sync is required and the configured day count is not
        // -1, which stands for no window; getSelectionArgs must apply the same test so the single
        // placeholder always gets exactly one argument.
        if (isSyncRequired && -1 != apiConfigManager.getConfigHolder().getConnections().getSmsBackupDaysSince()) {
            return typeAttribute.columnName + " NOT IN " + "(3,4,5,6)" + " AND " + "date" + " >=?";
        } else {
            return typeAttribute.columnName + " NOT IN " + "(3,4,5,6)";
        }
    }

    @Override
    public String[] getSelectionArgs(boolean isSyncRequired) {
        int keep = apiConfigManager.getConfigHolder().getConnections().getSmsBackupDaysSince();
        if (isSyncRequired && keep != -1) {
            // 24L forces long arithmetic: for 30 days, 30 * 24 * 60 * 60 * 1000 = 2,592,000,000
            // ms, more than an int can hold, and this is subtracted from the current time.
            return new String[]{String.valueOf(System.currentTimeMillis() - ((24L * keep) * 60 * 60 * 1000))};
        } else {
            // An empty array to go with the selection that has no placeholder.
            return new String[]{};
        }
    }

    public ContentValues createContentValues(Message message) throws MessageException {
        log.v("SmsClientMessageStore", "createContentValues", new Object[0]);

        long sendAt;
        String sendFrom;
        ContentValues values = contentValuesProvider.get();

        // Direction is compared ignoring case; an outgoing message needs a sent date and at least
        // one recipient, and only the first recipient becomes the address.
        if (message.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString())) {
            sendAt = message.getSent().getTime();
            sendFrom = message.getRecipients().get(0).toString();

            if (message.getReceived() != null) {
                values.put("date_sent", message.getReceived().getTime());
            }
        } else {
            // An incoming message must have a received date, because it is dereferenced here.
            sendAt = message.getReceived().getTime();
            sendFrom = message.getSender();
        }


        values.put("date", sendAt);
        // Whitespace is stripped here, in createMessage and in getMessageIds, so that stored and
        // looked-up addresses agree.
        values.put("address", removeWhitespace(sendFrom));
        values.put("subject", message.getTitle());
        values.put("body", message.getBody());

        // Attribute columns come from putAttributes using attributeMap, which holds only the
        // matchAttributes keys.
        putAttributes(values, message.getAttributes(), this.attributeMap);

        // Written messages are always marked read and seen, whatever the synced data held.
        values.put(readAttribute.columnName, "1");
        values.put(seenAttribute.columnName, "1");
        // Adds thread_id only when the message carries an sms_cc attribute.
        putThreadId(message, values);
        log.v("SmsClientMessageStore", "ContentValues: %s", values);

        return values;
    }

    @Override
    public String addMessageOfSubtype(Message message, MessageType.Subtype subtype) throws MessageException {
        log.v("SmsClientMessageStore", "addMessage", new Object[0]);

        String messageId;
        try {
            Uri uri = contentResolver2.insert(uriUtils.parse("content://sms"), createContentValues(message));
            if (uri != null) {
                messageId = uri.getLastPathSegment();
                // A returned row id of "0" is treated as a refused insert; this is thrown inside
                // the try, so the catch rethrows it unchanged if it is a MessageException and
                // wraps it otherwise.
                if ("0".equals(messageId)) {
                    throw new NotDefaultSmsAppException();
                }

                log.v("SmsClientMessageStore", "Inserted %s returned id: %s%s", uri, "s", messageId);
            } else {
                throw new MessageException("No message URI returned from insertion");
            }
        } catch (Exception e) {
            log.d("SmsClientMessageStore", "Failed to insert a message");
            log.v("SmsClientMessageStore", toLogString(message), new Object[0]);
            // Callers only ever see MessageException: those already of that type pass through, and
            // anything else is wrapped.
            if (e instanceof MessageException) {
                throw (MessageException)e;
            }

            throw new MessageException(e);
        }

        // Row id 42 becomes "s42", the same form getMessageIds produces.
        return "s" + messageId;
    }

    public Message createMessage(Cursor cursor) throws MessageException {
        log.v("SmsClientMessageStore", "createMessage", new Object[0]);

        Message message = new Message();
        message.setType(MessageType.SMS.toString());

        int messageType;
        int tempIndex;
        long time;
        String sendFrom;
        // The subject is optional, and a null value leaves the title unset.
        tempIndex = cursor.getColumnIndex("subject");

        if (!cursor.isNull(tempIndex)) {
            message.setTitle(cursor.getString(tempIndex));
        }

        message.setBody(cursor.getString(cursor.getColumnIndex("body")));
        messageType = cursor.getInt(cursor.getColumnIndex(typeAttribute.columnName));
        sendFrom = removeWhitespace(cursor.getString(cursor.getColumnIndex("address")));
        time =  cursor.getLong(cursor.getColumnIndex("date"));

        // Type 1 is incoming, and any other type is handled as outgoing, so the address and date
        // go to either sender/received or recipients/sent.
        if (1 == messageType) {
            message.setSender(sendFrom);
            message.setReceived(new Date(time));
            message.setDirection(MessageDirection.IN.toString());
        } else {
            message.getRecipients().add(sendFrom);
            message.setSent(new Date(time));
            message.setDirection(MessageDirection.OUT.toString());

            // date_sent may be missing from the cursor (index -1) or null, and both cases are
            // skipped.
            tempIndex = cursor.getColumnIndex("date_sent");
            if (-1 != tempIndex && !cursor.isNull(tempIndex)) {
                message.setReceived(new Date(cursor.getLong(tempIndex)));
            }
        }

        // The raw _id is stored without the "s" prefix.
        message.setId(cursor.getString(cursor.getColumnIndex("_id")));

        readAttributes(cursor, message.getAttributes(), SmsClientMessageStore.matchAttributes);

        if (1 != messageType) {
            //Find out the other group members so that when message is written to device the
            //other group members can be saved as recipients
            List<Attribute> attributes = message.getAttributes();
            // thread_id names the conversation whose members are looked up below.
            long threadId = cursor.getLong(cursor.getColumnIndex("thread_id"));
            log.v("SmsClientMessageStore", "addOtherRecipients(%d)", threadId);

            //device uses this table to store the ids of the conversation members
            Cursor cc = null;
            try {
                // Only the first row is read; its recipient_ids holds space-separated member ids.
                cc = this.contentResolver2.query(uriUtils.parse("content://mms-sms/conversations/" + threadId + "/recipients"), new String[]{"recipient_ids"}, null, null, null);
                if (cc != null) {
                    if (cc.moveToNext()) {
                        final String recipientIdsString = cc.getString(0);
                        log.v("SmsClientMessageStore", "recipient_ids = %s", recipientIdsString);
                        if (recipientIdsString != null) {
                            // For example, "3 7" splits into two ids and is handled as a group,
                            // while a single id is skipped.
                            final String recipientIds[] = recipientIdsString.split(" ");
                            //only proceed if there is more than one member
                            if (1 < recipientIds.length) {
                                StringBuilder sb = new StringBuilder();
                                for (String id : recipientIds) {
                                    log.v("SmsClientMessageStore", "Looking up recipient id %s", id);

                                    Cursor recipient = null;
                                    try {
                                        //this table stores the addresses associated with each recipient id
                                        recipient = this.contentResolver2.query(uriUtils.parse("content://mms-sms/canonical-addresses"), new String[]{"address"}, "_id = " + id, null, null);
                                        if (recipient != null) {
                                            if (recipient.moveToNext()) {
                                                sb.append(removeWhitespace(recipient.getString(recipient.getColumnIndex("address"))));
                                                // Each address is followed by a comma, so two
                                                // members give "A,B,"; putThreadId splits on "," and
                                                // String.split drops the trailing empty string,
                                                // giving back A and B.
                                                sb.append(",");
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A failed lookup only drops that member from the list;
                                        // the others are still collected.
                                        e.printStackTrace();
                                    } finally {
                                        if (recipient != null) {
                                            recipient.close();
                                        }
                                    }
                                }

                                Attribute smsCc = new Attribute();
                                smsCc.setName("sms_cc");
                                smsCc.setValue(sb.toString());

                                attributes.add(smsCc);
                                log.v("SmsClientMessageStore", "Added sms_cc = %s", smsCc.getValue());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures in the conversation lookup are not rethrown, so the message is still
                // returned, just without sms_cc.
                e.printStackTrace();
            } finally {
                if (cc != null) {
                    cc.close();
                }
            }
        }

        log.v("SmsClientMessageStore", toLogString(message), new Object[0]);
        return message;
    }

    @Override
    public void cleanUp() throws MessageException {
        // Cleanup consists only of the inherited conversation timestamp update.
        this.updateConversationTimestamps();
    }

    @Override
    public List<String> getMessageIds(Message message, MessageType type, MessageType.Subtype subtype, long timeWiggle) throws MessageException {
        log.v("SmsClientMessageStore", "findMatchingMessages", new Object[0]);

        boolean outgoing = message.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString());
        Date date = outgoing ? message.getSent() : message.getReceived();

        long timestamp = date.getTime();

        // The address is chosen and stripped the same way as in createContentValues, so it
        // compares equal to stored rows.
        String sendFrom = removeWhitespace(outgoing ? message.getRecipients().get(0).toString() : message.getSender());

        // Order must match selectionClause; with timestamp 1,000,000 and timeWiggle 2,000, the
        // date range is 998,000 to 1,002,000 inclusive.
        String [] selectionArgs = {
                sendFrom,
                getAttributeValue(SmsClientMessageStore.typeAttribute.key, message.getAttributes()),
                message.getBody(),
                String.valueOf(timestamp - timeWiggle),
                String.valueOf(timestamp + timeWiggle)
        };

        List<String> messageIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = selectionClause;
            log.v("SmsClientMessageStore", "query string: %s values: %s, %s, %s, %s, %s", query,
                    selectionArgs[0], selectionArgs[1], selectionArgs[2], selectionArgs[3], selectionArgs[4]);
            cursor = this.contentResolver2.query(uriUtils.parse("content://sms"),
                    new String[]{ "_id" },
                    query,
                    selectionArgs,
                    "date ASC");

            if (cursor == null) {
                log.d("SmsClientMessageStore", "Failed to query a message");
                log.v("SmsClientMessageStore", toLogString(message), new Object[0]);
                throw new MessageException("Failed to query a message");
            }

            while (cursor.moveToNext()) {
                // Ids get the same "s" prefix that addMessageOfSubtype returns.
                messageIds.add("s" + cursor.getLong(0));
            }
        } catch (Exception e) {
            // Every failure in the block, including the null-cursor case above, reaches the caller
            // as a MessageException that wraps the cause.
            throw new MessageException(e);
        } finally {
            closeQuietly(cursor);
        }

        log.v("SmsClientMessageStore", "IDs returned: %s", messageIds);
        return messageIds;
    }

    @Override
    public String addMessage(Message message) throws MessageException {
        return getAttributeValue(SmsClientMessageStore.typeAttribute.key, message.getAttributes());
    }

    @Override
    public Cursor queryMessagesForSync(boolean isSyncRequired, MessageType.Subtype subtype) {
        // Only _id is projected, and both selection and arguments come from the same flag, so the
        // placeholder count matches.
        return this.contentResolver2.query(uriUtils.parse("content://sms"), new String[]{ "_id" }, getSelection(isSyncRequired), getSelectionArgs(isSyncRequired), null);
    }

    @Override
    public Cursor queryMessages(String selection, MessageType.Subtype subtype) {
        return this.getMessagesOtherThan(uriUtils.parse("content://sms"), selection);
    }

    @Override
    public Message updateMessage(Message messageToUpdate) throws MessageException {
        return messageToUpdate;
    }

    @Override
    public Message readMessage(Cursor cursor, MessageType.Subtype cursorType) throws MessageException {
        // Cursor rows become Messages through createMessage, whatever the subtype.
        return this.createMessage(cursor);
    }

    public void putThreadId(Message message, ContentValues values) throws MessageException {
        log.v("SmsClientMessageStore", "getThreadId", new Object[0]);

        String smsCc = null;
        try {
            // A MessageException from the lookup is swallowed here, so a message without sms_cc is
            // written with no thread_id.
            smsCc = getAttributeValue("sms_cc", message.getAttributes());
        } catch (MessageException e) {
        }
        if (null != smsCc) {
            String recipients[] = smsCc.split(",");
            // For example, "A,B," becomes [A, B], and that recipient set decides the thread.
            values.put("thread_id", getThreadId(recipients));
        }
    }

    public long getThreadId(String[] recipients) throws MessageException {
        // One "recipient" query parameter is appended per address, and the provider returns the
        // _id of the thread for that recipient set.
        Uri.Builder threadQueryBuilder = uriUtils.parse("content://mms-sms/threadID").buildUpon();
        for (String recipient : recipients) {
            log.v("SmsClientMessageStore", "Adding recipient to thread query: %s", recipient);
            threadQueryBuilder.appendQueryParameter("recipient", recipient);
        }
        Uri threadQuery = threadQueryBuilder.build();

        Cursor c = null;
        try {
            log.v("SmsClientMessageStore", "Query URI: %s", threadQuery);
            c = this.contentResolver2.query(threadQuery, new String[]{"_id"}, null, null, null);
            if (c == null) {
                log.d("SmsClientMessageStore", "Error occurred querying for thread id");
                throw new MessageException("No thread id generated");
            }

            // Only the first row is used; an empty cursor is an error, and like a null cursor it
            // ends up wrapped by the catch below.
            if (c.moveToFirst()) {
                return c.getLong(0);
            } else {
                log.d("SmsClientMessageStore", "Error occurred getting thread id");
                throw new MessageException("No thread id generated");
            }
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            closeQuietly(c);
        }
    }
}
