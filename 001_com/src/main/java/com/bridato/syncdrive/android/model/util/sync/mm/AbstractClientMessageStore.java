/*
 * Shared base for message stores backed by an Android ContentResolver, with each instance bound to
 * one MessageType that also names its log tag. Subclasses supply getSelection and
 * getSelectionArgs. Whenever isEligibleType holds, getMessagesOtherThan joins that selection to an
 * _id exclusion list and passes the args along. readAttributes and putAttributes convert between
 * provider columns and Attribute name/value pairs using AttributeDescription entries, which also
 * gate each column by API level. updateConversationTimestamps loops over every conversation
 * thread, inserting a placeholder SMS built by createTempMessageValues and then deleting it.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.bridato.syncdrive.android.model.util.sync.mm.sms.SmsClientMessageStore;
import com.bridato.syncdrive.android.network.model.messageminder.Attachment;
import com.bridato.syncdrive.android.network.model.messageminder.Attribute;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

public abstract class AbstractClientMessageStore implements ClientMessageStore {
    public final ApiConfigManager apiConfigManager;
    public final ContentResolver contentResolver;
    public final Provider<ContentValues> contentValuesProvider;
    public final Log log;
    /**
     * Not final, unlike the other dependencies; tag is built from it once in the constructor, so
     * reassigning this field leaves tag unchanged.
     */
    public MessageType messageType;
    public RcsFeatureVerifier rcsFeatureVerifier;
    public final String tag;
    public final UriUtils uriUtils;

    public AbstractClientMessageStore(MessageType type, Log log, ContentResolver contentResolver, UriUtils uriUtils, Provider<ContentValues> provider, ApiConfigManager apiConfigManager, RcsFeatureVerifier feature) {
        this.messageType = type;
        this.log = log;
        this.contentResolver = contentResolver;
        this.uriUtils = uriUtils;
        this.contentValuesProvider = provider;
        this.apiConfigManager = apiConfigManager;
        this.rcsFeatureVerifier = feature;
        // Uses the type's string form, e.g. a type printing as SMS gives the tag
        // SMSClientMessageStore.
        this.tag = this.messageType + "ClientMessageStore";
    }

    /**
     * SMS and MMS stores are always eligible. An RCS store is eligible only while the verifier
     * reports RCS enabled, and any other type never is. The ternary reduces to eligible || type ==
     * RCS, e.g. an RCS store gives false with RCS disabled and true with it enabled. The verifier
     * is asked on every call, so the answer can change between calls.
     */
    public boolean isEligibleType() {
        boolean eligible;
        if (MessageType.SMS == this.messageType || MessageType.MMS == this.messageType) {
            eligible = true;
        } else {
            eligible = false;
        }
        if (this.rcsFeatureVerifier.isRcsEnabled()) {
            return (eligible || MessageType.RCS == this.messageType) ? true : eligible;
        } else {
            return eligible;
        }
    }

    /**
     * Strips one leading occurrence only, e.g. removePrefix("+1+1555", "+1") gives "+1555"; a
     * string without the prefix comes back unchanged.
     */
    public String removePrefix(String string, String prefix) {
        return string.startsWith(prefix) ? string.substring(prefix.length(), string.length()) : string;
    }

    /**
     * Drops every char that Character.isWhitespace accepts, tabs and line breaks included, e.g. "
     * 555 01\t" becomes "55501"; null comes back as null.
     */
    public static String removeWhitespace(String input) {
        if (input == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (!Character.isWhitespace(c)) {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Both base checks look only at whether the attachment has a content token; the message and
     * subtype arguments are not used here, and no MessageException is thrown.
     */
    @Override
    public boolean isAttachmentSupported(Attachment attachment, Message message, MessageType.Subtype messageType) throws MessageException {
        return attachment.getContentToken() != null;
    }

    @Override
    public boolean hasAttachmentContent(Attachment attachment, Message message, MessageType.Subtype messageType) throws MessageException {
        return attachment.getContentToken() != null;
    }

    /**
     * The id is concatenated into the selection rather than bound as an argument, so it must be a
     * bare row id. Exactly one row must be removed: zero rows (no such id) or more than one is
     * logged and reported as MessageException.
     */
    public void deleteMessage(Uri storageUri, String messageId) throws MessageException {
        this.log.debug(this.tag, "  deleteMessage where id: %s", messageId);
        if (1 != this.contentResolver.delete(storageUri, new StringBuilder("_id=").append(messageId).toString(), null)) {
            this.log.error(this.tag, "Failed to delete message");
            throw new MessageException("Failed to delete message");
        }
    }

    /**
     * Builds a one-line debug dump; null gives an empty string. The recipient, attachment and
     * attribute lists are iterated directly, so they must not be null. Every list element is
     * followed by a comma, the last one included, e.g. recipients a and b print as
     * {RECIPIENTS:a,b,}.
     */
    public String toLogString(Message message) {
        if (message == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        result.append("{");
        result.append("ID").append(":").append(message.getId());
        result.append(", ");
        result.append("CORRELATIONID").append(":").append(message.getCorrelationId());
        result.append(", ");
        result.append("TYPE").append(":").append(message.getType());
        result.append(", ");
        result.append("SUBTYPE").append(":").append(message.getSubType());
        result.append(", ");
        result.append("SENDER").append(":").append(message.getSender());
        result.append(", ");

        List<String> recipients = message.getRecipients();
        result.append("{");
        result.append("RECIPIENTS").append(":");
        for (String recipient : recipients) {
            result.append(recipient);
            result.append(",");
        }
        result.append("}");
        result.append(", ");

        result.append("BODY").append(":").append(message.getBody());
        result.append(", ");

        // Dates print as epoch milliseconds, or as the text null when absent.
        result.append("SENT").append(":");
        if (message.getSent() != null) {
            result.append(message.getSent().getTime());
            result.append(", ");
        } else {
            result.append("null");
            result.append(", ");
        }
        result.append("RECEIVED").append(":");
        if (message.getReceived() != null) {
            result.append(message.getReceived().getTime());
            result.append(", ");
        } else {
            result.append("null");
            result.append(", ");
        }
        result.append("DIRECTION").append(":").append(message.getDirection());
        result.append(", ");
        result.append("DURATION").append(":").append(message.getDuration());
        result.append(", ");
        result.append("DEVICEID").append(":").append(message.getDeviceId());
        result.append(", ");
        result.append("LANGUAGE").append(":").append(message.getLanguage());
        result.append(", ");
        result.append("STATUS").append(":").append(message.getStatus());
        result.append(", ");
        result.append("TITLE").append(":").append(message.getTitle());
        result.append(", ");

        List<Attachment> attachments = message.getAttachments();
        result.append("{");
        for (Attachment attachment : attachments) {
            result.append("{");
            result.append("FILENAME").append(":").append(attachment.getFilename());
            result.append(", ");
            result.append("CHECKSUM").append(":").append(attachment.getChecksum());
            result.append(", ");
            result.append("CONTENT").append(":").append(attachment.getContent());
            result.append(", ");
            result.append("CONTENTTOKEN").append(":").append(attachment.getContentToken());
            result.append(", ");
            result.append("CONTENTTYPE").append(":").append(attachment.getContentType());
            result.append(", ");
            result.append("SIZE").append(":").append(attachment.getSize());
            result.append(", ");
            result.append("}");
            result.append(",");
        }
        result.append("}");
        result.append(", ");

        List<Attribute> attributes = message.getAttributes();
        result.append("{");
        for (Attribute attribute : attributes) {
            result.append(attribute.getName());
            result.append(":");
            result.append(attribute.getValue());
            result.append(",");
        }
        result.append("}");
        result.append(", ");

        result.append("}");
        return result.toString();
    }

    /**
     * selectionString is appended verbatim after "_id NOT IN ", so it must already be a
     * parenthesised list, e.g. "(4,7)" gives "_id NOT IN (4,7)", followed by " AND " and
     * getSelection(true) when the type is eligible. Null or empty means no exclusion: eligible
     * types get the subclass selection alone, and other types get no filter at all.
     * getSelectionArgs(true) supplies the values for the placeholders in that selection.
     */
    public Cursor getMessagesOtherThan(Uri storageUri, String selectionString) {
        String whereClause;
        this.log.debug(this.tag, "getMessagesOtherThan: %s %s", storageUri, selectionString);
        if (selectionString == null || selectionString.length() <= 0) {
            whereClause = isEligibleType() ? getSelection(true) : null;
        } else {
            whereClause = "_id NOT IN " + selectionString;
            if (isEligibleType()) {
                whereClause = new StringBuilder(whereClause).append(" AND ").append(getSelection(true)).toString();
            }
        }
        return this.contentResolver.query(storageUri, null, whereClause, getSelectionArgs(true), null);
    }

    /**
     * Adds one attribute for each description whose minimum API version is at or below the
     * device's one and whose column is not null. Numbers are turned into strings, and types
     * other than STRING, INT and LONG are skipped. Each column must be in the cursor, since a
     * missing one gives index -1.
     */
    public void readAttributes(Cursor cursor, Collection<Attribute> attributeCollection, AttributeDescription[] attributeDescriptions) {
        for (AttributeDescription attributeDescription : attributeDescriptions) {
            if (attributeDescription.minApiVersion <= android.os.Build.VERSION.SDK_INT) {
                int index = cursor.getColumnIndex(attributeDescription.columnName);
                if (!cursor.isNull(index)) {
                    if (AttributeDescription.DBType.STRING == attributeDescription.dbType) {
                        attributeCollection.add(createAttribute(attributeDescription.attributeName, cursor.getString(index)));
                    } else if (AttributeDescription.DBType.INT == attributeDescription.dbType) {
                        attributeCollection.add(createAttribute(attributeDescription.attributeName, String.valueOf(cursor.getInt(index))));
                    } else if (AttributeDescription.DBType.LONG == attributeDescription.dbType) {
                        attributeCollection.add(createAttribute(attributeDescription.attributeName, String.valueOf(cursor.getLong(index))));
                    }
                }
            }
        }
    }

    /**
     * Attributes with no description, or one above the device's API version, are ignored. INT
     * and LONG values are parsed, so a non-numeric value throws NumberFormatException.
     */
    public void putAttributes(ContentValues values, List<Attribute> attributes, HashMap<String, AttributeDescription> attributesDescription) {
        for (Attribute attribute : attributes) {
            AttributeDescription attributeDescription = attributesDescription.get(attribute.getName());
            if (attributeDescription != null && attributeDescription.minApiVersion <= android.os.Build.VERSION.SDK_INT) {
                if (AttributeDescription.DBType.STRING == attributeDescription.dbType) {
                    values.put(attributeDescription.columnName, attribute.getValue());
                } else if (AttributeDescription.DBType.INT == attributeDescription.dbType) {
                    values.put(attributeDescription.columnName, Integer.valueOf(attribute.getValue()));
                } else if (AttributeDescription.DBType.LONG == attributeDescription.dbType) {
                    values.put(attributeDescription.columnName, Long.valueOf(attribute.getValue()));
                }
            }
        }
    }

    public Attribute createAttribute(String name, String value) {
        Attribute attribute = new Attribute();
        attribute.setName(name);
        attribute.setValue(value);
        return attribute;
    }

    /**
     * Linear scan that returns the value of the first attribute whose name equals attributeName.
     * Later duplicates are ignored, and no match throws MessageException naming the attribute.
     */
    public static String getAttributeValue(String attributeName, List<Attribute> attributes) throws MessageException {
        for (Attribute attribute : attributes) {
            if (attribute.getName().equals(attributeName)) {
                return attribute.getValue();
            }
        }
        throw new MessageException("Attribute " + attributeName + " not found");
    }

    /**
     * getMessagesOtherThan calls both with true, so the returned args must line up with the
     * placeholders in the returned selection.
     */
    public abstract String getSelection(boolean flag);

    public abstract String[] getSelectionArgs(boolean flag);

    /**
     * Null is ignored, and any exception from close is printed and swallowed, so this can run in
     * cleanup paths without replacing an earlier error.
     */
    public void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inserts and removes a temporary SMS in every conversation so that the provider refreshes the conversation timestamps.
     */
    public void updateConversationTimestamps() {
        Cursor threadCursor = null;
        try {
            // The projection names only _id, so column 0 read in the loop is each conversation's
            // thread id; a null cursor means nothing is done.
            threadCursor = this.contentResolver.query(this.uriUtils.parse("content://mms-sms/conversations?simple=true"), new String[]{"_id"}, null, null, null);
            if (threadCursor != null) {
                Uri messageUri;
                int messageId;
                Uri smsBaseUri = Uri.parse("content://sms");
                Uri smsConversationUri = Uri.parse("content://sms/conversations");
                while (threadCursor.moveToNext()) {
                    long threadId = threadCursor.getLong(0);
                    this.log.debug(this.tag, "updateConversationTimestamps: force updating timestamp of conversation with thread id : %d", Long.valueOf(threadId));
                    // The insert returns the new row's URI. A null result is only logged, which
                    // leaves that thread unrefreshed, and the loop moves on to the next thread.
                    messageUri = this.contentResolver.insert(smsBaseUri, createTempMessageValues(threadId));
                    if (messageUri != null) {
                        // The last path segment of the returned URI is taken as the new row id; a
                        // non-numeric segment throws NumberFormatException out of the whole
                        // method.
                        messageId = Integer.parseInt(messageUri.getLastPathSegment());
                        this.log.debug(this.tag, "updateConversationTimestamps: inserted messageUri: %s with id: %d", messageUri, Long.valueOf(messageId));
                        Uri conversationUri = Uri.withAppendedPath(smsConversationUri, String.valueOf(threadId));
                        this.log.debug(this.tag, "updateConversationTimestamps: Deleting temp message: %s returned: %d", conversationUri, Integer.valueOf(this.contentResolver.delete(conversationUri, "_id=" + messageId, null)));
                    } else {
                        this.log.error(this.tag, "updateConversationTimestamps: messageUri null");
                    }
                }
            }
        } finally {
            // The finally block closes the cursor even when an insert, parse or delete throws
            // partway through the loop.
            if (threadCursor != null) {
                threadCursor.close();
            }
        }
    }

    /**
     * Asks the provider for a ContentValues on each call and fills an SMS row tied to threadId. It
     * sets placeholder address and body, the read column to "1" and the type column to 0. Both
     * column names come from SmsClientMessageStore's attribute descriptions, so they match the
     * columns that store reads.
     */
    public final ContentValues createTempMessageValues(long threadId) {
        ContentValues values = this.contentValuesProvider.get();
        values.put("address", "unknown");
        values.put(SmsClientMessageStore.readAttribute.columnName, "1");
        values.put("body", "unknown");
        values.put("thread_id", Long.valueOf(threadId));
        values.put(SmsClientMessageStore.typeAttribute.columnName, Integer.valueOf(0));
        return values;
    }
}
