package com.minonia.mobilecomponents.android.messageminder.sms;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.exception.NotDefaultSmsAppException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * SMS store of the message minder: reads and writes rows of the SMS provider. The model library's
 * com.bridato.syncdrive.android.model.util.sync.mm.sms.SmsClientMessageStore does the same on its
 * own message and configuration types; this one follows it on the message minder's.
 */
@Singleton
public class SmsClientMessageStore extends AbstractClientMessageStore {

    private static final String TAG = "SmsClientMessageStore";

    /** Provider columns copied to and from message attributes; read and seen are forced to 1. */
    public static final AttributeDescription[] attributeDescriptions = new AttributeDescription[]{
            new AttributeDescription("protocol", AttributeDescription.DBType.INT, 8, "a"),
            new AttributeDescription("status", AttributeDescription.DBType.INT, 8, "c"),
            new AttributeDescription("type", AttributeDescription.DBType.INT, 8, "d"),
            new AttributeDescription("reply_path_present", AttributeDescription.DBType.INT, 8, "e"),
            new AttributeDescription("service_center", AttributeDescription.DBType.STRING, 8, "f"),
            new AttributeDescription("locked", AttributeDescription.DBType.INT, 8, "g"),
            new AttributeDescription("error_code", AttributeDescription.DBType.INT, 8, "h")};

    public final HashMap<String, AttributeDescription> descriptionsByName;

    @Inject
    public SmsClientMessageStore(Log log, ContentResolver contentResolver, MmConfigurable mmConfigurable,
                                 UriUtils uriUtils, Provider<ContentValues> contentValuesProvider,
                                 RcsFeatureVerifier rcsFeatureVerifier) {
        super(MessageType.SMS, log, contentResolver, uriUtils, contentValuesProvider, mmConfigurable,
                rcsFeatureVerifier);
        descriptionsByName = new HashMap<>(attributeDescriptions.length);
        for (AttributeDescription ad : attributeDescriptions) {
            descriptionsByName.put(ad.name, ad);
        }
    }

    private int backupDaysSince() {
        return ((MmConfigurableImpl) mmConfigurable).getApiConfigManager().getConfigHolder().getConnections()
                .getSmsBackupDaysSince();
    }

    /** Drafts, outbox, failed and queued rows (types 3 to 6) are left out; a backup adds "date >=?". */
    @Override
    public String buildSelection(boolean backup) {
        String selection = "type NOT IN (3,4,5,6)";
        if (backup && -1 != backupDaysSince()) {
            selection = selection + " AND date >=?";
        }
        return selection;
    }

    /** The provider's date is in milliseconds; -1 days means no limit and no argument. */
    @Override
    public String[] buildSelectionArgs(boolean backup) {
        int days = backupDaysSince();
        if (backup && -1 != days) {
            return new String[]{String.valueOf(System.currentTimeMillis() - days * 86400000L)};
        }
        return new String[0];
    }

    @Override
    public int getSubtypeCount(MessageType.Subtype subtype) {
        return getMessageCount(uriUtils.parse("content://sms"));
    }

    @Override
    public Cursor getMessageCursor(boolean backup, MessageType.Subtype subtype) {
        return contentResolver.query(uriUtils.parse("content://sms"), new String[]{"_id"},
                buildSelection(backup), buildSelectionArgs(backup), null);
    }

    @Override
    public Cursor queryMessages(String selection, MessageType.Subtype subtype) {
        return getMessagesOtherThan(uriUtils.parse("content://sms"), selection);
    }

    /** Inserts the message and returns its key, "s" and the new row's id. */
    @Override
    public String getMessageContent(Message message, MessageType.Subtype subtype) throws MessageException {
        String id;
        try {
            Uri uri = contentResolver.insert(uriUtils.parse("content://sms"), toContentValues(message));
            if (uri == null) {
                throw new MessageException("No message URI returned from insertion");
            }
            id = uri.getLastPathSegment();
            // The provider answers id 0 when this app may not write SMS.
            if ("0".equals(id)) {
                throw new NotDefaultSmsAppException();
            }
        } catch (Exception e) {
            log.e(TAG, "Failed to insert a message");
            log.d(TAG, describeMessage(message));
            if (e instanceof MessageException) {
                throw (MessageException) e;
            }
            throw new MessageException(e);
        }
        return "s" + id;
    }

    @Override
    public Message storeMessage(Message message) {
        return message;
    }

    /** Key "d" is the provider's type column. */
    @Override
    public String serializeMessage(Message message) throws MessageException {
        return findAttributeValue("d", message.getAttributes());
    }

    /** Type 1 (inbox) is incoming, every other type outgoing. */
    @Override
    public Message readMessage(Cursor cursor, MessageType.Subtype subtype) throws MessageException {
        Message message = new Message();
        message.setType(MessageType.SMS.getTypeName());
        int ix = cursor.getColumnIndex("subject");
        if (ix != -1 && !cursor.isNull(ix)) {
            message.setTitle(cursor.getString(ix));
        }
        message.setBody(cursor.getString(cursor.getColumnIndex("body")));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        String address = removeWhitespace(cursor.getString(cursor.getColumnIndex("address")));
        long date = cursor.getLong(cursor.getColumnIndex("date"));
        if (1 == type) {
            message.setSender(address);
            message.setReceived(new Date(date));
            message.setDirection("IN");
        } else {
            message.getRecipients().add(address);
            message.setSent(new Date(date));
            message.setDirection("OUT");
            ix = cursor.getColumnIndex("date_sent");
            if (-1 != ix && !cursor.isNull(ix)) {
                message.setReceived(new Date(cursor.getLong(ix)));
            }
        }
        message.setId(cursor.getString(cursor.getColumnIndex("_id")));
        readAttributes(cursor, message.getAttributes(), attributeDescriptions);
        if (1 != type) {
            addOtherRecipients(message, cursor.getLong(cursor.getColumnIndex("thread_id")));
        }
        return message;
    }

    /** A group's other members go to "sms_cc" as "A,B," so a restore writes them back as recipients. */
    private void addOtherRecipients(Message message, long threadId) {
        Cursor cc = null;
        try {
            cc = contentResolver.query(uriUtils.parse("content://mms-sms/conversations/" + threadId + "/recipients"),
                    new String[]{"recipient_ids"}, null, null, null);
            if (cc == null || !cc.moveToNext() || cc.getString(0) == null) {
                return;
            }
            String[] ids = cc.getString(0).split(" ");
            if (ids.length < 2) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (String id : ids) {
                Cursor recipient = null;
                try {
                    recipient = contentResolver.query(uriUtils.parse("content://mms-sms/canonical-addresses"),
                            new String[]{"address"}, "_id = ?", new String[]{id}, null);
                    if (recipient != null && recipient.moveToNext()) {
                        sb.append(removeWhitespace(recipient.getString(0))).append(",");
                    }
                } finally {
                    closeQuietly(recipient);
                }
            }
            message.getAttributes().add(createAttribute("sms_cc", sb.toString()));
        } catch (Exception e) {
            log.e(TAG, "Failed to read the conversation's recipients");
        } finally {
            closeQuietly(cc);
        }
    }

    /** Keys of the rows with the same address, type and body, dated within match ms of the message. */
    @Override
    public ArrayList<Message> findMessages(Message message, MessageType messageType, MessageType.Subtype subtype,
                                           long match) throws MessageException {
        boolean out = "OUT".equalsIgnoreCase(message.getDirection());
        long date = (out ? message.getSent() : message.getReceived()).getTime();
        String address = removeWhitespace(out ? message.getRecipients().get(0) : message.getSender());
        String[] args = {address, findAttributeValue("d", message.getAttributes()), message.getBody(),
                String.valueOf(date - match), String.valueOf(date + match)};
        ArrayList ids = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uriUtils.parse("content://sms"), new String[]{"_id"},
                    "address=? and type=? and body=? and date>=? and date<=?", args, "date ASC");
            if (cursor == null) {
                throw new MessageException("Failed to query a message");
            }
            while (cursor.moveToNext()) {
                ids.add("s" + cursor.getLong(0));
            }
        } catch (MessageException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            closeQuietly(cursor);
        }
        return ids;
    }

    public ContentValues toContentValues(Message message) throws MessageException {
        return buildContentValues(message);
    }

    /**
     * Dates, address and body come from the message; the attributes and the thread come from
     * toRcsMessage's form of it. Restored rows are marked read and seen.
     */
    public ContentValues buildContentValues(Message message) throws MessageException {
        ContentValues values = contentValuesProvider.get();
        boolean out = "OUT".equalsIgnoreCase(message.getDirection());
        if (out) {
            values.put("date", message.getSent().getTime());
            values.put("address", removeWhitespace(message.getRecipients().get(0)));
            if (message.getReceived() != null) {
                values.put("date_sent", message.getReceived().getTime());
            }
        } else {
            values.put("date", message.getReceived().getTime());
            values.put("address", removeWhitespace(message.getSender()));
        }
        values.put("subject", message.getTitle());
        values.put("body", message.getBody());
        Message converted = toRcsMessage(message);
        putAttributeValues(values, converted.getAttributes(), descriptionsByName);
        values.put("read", 1);
        values.put("seen", 1);
        addThreadId(converted, values);
        return values;
    }

    /** The form whose attributes are written; an SMS is written as it is. */
    public Message toRcsMessage(Message message) {
        return message;
    }

    /** A message with "sms_cc" goes to the thread of those recipients; one without gets none. */
    public void addThreadId(Message message, ContentValues values) throws MessageException {
        String smsCc;
        try {
            smsCc = findAttributeValue("sms_cc", message.getAttributes());
        } catch (MessageException e) {
            return;
        }
        values.put("thread_id", getThreadIdForAddresses(smsCc.split(",")));
    }

    /** The provider's thread for these addresses, created when none exists. */
    public long getThreadIdForAddresses(String[] addresses) throws MessageException {
        Uri.Builder builder = uriUtils.parse("content://mms-sms/threadID").buildUpon();
        for (String address : addresses) {
            builder.appendQueryParameter("recipient", address);
        }
        Cursor c = null;
        try {
            c = contentResolver.query(builder.build(), new String[]{"_id"}, null, null, null);
            if (c == null || !c.moveToFirst()) {
                throw new MessageException("No thread id generated");
            }
            return c.getLong(0);
        } catch (MessageException e) {
            throw e;
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            closeQuietly(c);
        }
    }
}
