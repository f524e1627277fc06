package com.bridato.syncdrive.android.model.util.sync.mm.mms;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileOutputStream;
import com.bridato.syncdrive.android.model.util.FileOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.IOUtils;
import com.bridato.syncdrive.android.model.util.sync.mm.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageDirection;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageException;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType;
import com.bridato.syncdrive.android.model.util.sync.mm.NotDefaultSmsAppException;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.bridato.syncdrive.android.network.model.messageminder.Attachment;
import com.bridato.syncdrive.android.network.model.messageminder.Attribute;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class MmsClientMessageStore extends AbstractClientMessageStore {
    /**
     * Each description pairs a provider column name with the short key used as the attribute name
     * in the model. Message keys and part keys repeat (msg_box and seq both use "a"). This works
     * only because messageAttributesByName and partAttributesByName are separate maps, each built
     * from its own array.
     */
    public static final AttributeDescription msgBox = new AttributeDescription("msg_box", AttributeDescription.DBType.INT, 8, "a");
    public static final AttributeDescription read = new AttributeDescription("read", AttributeDescription.DBType.INT, 8, "b");
    public static final AttributeDescription messageId = new AttributeDescription("m_id", AttributeDescription.DBType.STRING, 8, "c");
    public static final AttributeDescription subCharset = new AttributeDescription("sub_cs", AttributeDescription.DBType.INT, 8, "d");
    public static final AttributeDescription contentType = new AttributeDescription("ct_t", AttributeDescription.DBType.STRING, 8, "e");
    public static final AttributeDescription contentLocation = new AttributeDescription("ct_l", AttributeDescription.DBType.STRING, 8, "f");
    public static final AttributeDescription expiry = new AttributeDescription("exp", AttributeDescription.DBType.INT, 8, "g");
    public static final AttributeDescription messageClass = new AttributeDescription("m_cls", AttributeDescription.DBType.STRING, 8, "h");
    public static final AttributeDescription mmsMessageType = new AttributeDescription("m_type", AttributeDescription.DBType.INT, 8, "i");
    public static final AttributeDescription mmsVersion = new AttributeDescription("v", AttributeDescription.DBType.INT, 8, "j");
    public static final AttributeDescription messageSize = new AttributeDescription("m_size", AttributeDescription.DBType.INT, 8, "k");
    public static final AttributeDescription priority = new AttributeDescription("pri", AttributeDescription.DBType.INT, 8, "l");
    public static final AttributeDescription readReport = new AttributeDescription("rr", AttributeDescription.DBType.INT, 8, "m");
    public static final AttributeDescription reportAllowed = new AttributeDescription("rpt_a", AttributeDescription.DBType.INT, 8, "n");
    public static final AttributeDescription responseStatus = new AttributeDescription("resp_st", AttributeDescription.DBType.INT, 8, "o");
    public static final AttributeDescription status = new AttributeDescription("st", AttributeDescription.DBType.INT, 8, "p");
    public static final AttributeDescription transactionId = new AttributeDescription("tr_id", AttributeDescription.DBType.STRING, 8, "q");
    public static final AttributeDescription retrieveStatus = new AttributeDescription("retr_st", AttributeDescription.DBType.INT, 8, "r");
    public static final AttributeDescription retrieveText = new AttributeDescription("retr_txt", AttributeDescription.DBType.STRING, 8, "s");
    public static final AttributeDescription retrieveTextCharset = new AttributeDescription("retr_txt_cs", AttributeDescription.DBType.STRING, 8, "t");
    public static final AttributeDescription readStatus = new AttributeDescription("read_status", AttributeDescription.DBType.INT, 8, "u");
    public static final AttributeDescription contentClass = new AttributeDescription("ct_cls", AttributeDescription.DBType.INT, 8, "v");
    public static final AttributeDescription responseText = new AttributeDescription("resp_txt", AttributeDescription.DBType.STRING, 8, "w");
    public static final AttributeDescription deliveryTime = new AttributeDescription("d_tm", AttributeDescription.DBType.INT, 8, "x");
    public static final AttributeDescription deliveryReport = new AttributeDescription("d_rpt", AttributeDescription.DBType.INT, 8, "y");
    public static final AttributeDescription locked = new AttributeDescription("locked", AttributeDescription.DBType.INT, 8, "z");
    /**
     * The read and seen columns are not in messageAttributes, so readAttributes never copies them
     * into a Message. createMessageContentValues sets both columns directly instead.
     */
    public static final AttributeDescription seen = new AttributeDescription("seen", AttributeDescription.DBType.INT, 8, "1");
    public static final AttributeDescription textOnly = new AttributeDescription("text_only", AttributeDescription.DBType.INT, 17, "2");
    /**
     * type and charset are columns of the addr sub-table, not the message row. Their keys carry
     * comma-joined lists with one entry per recipient: addAddresses builds these lists, and
     * getThreadId and insertAddresses split them by index.
     */
    public static final AttributeDescription type = new AttributeDescription("type", AttributeDescription.DBType.INT, 8, "3");
    public static final AttributeDescription charset = new AttributeDescription("charset", AttributeDescription.DBType.INT, 8, "4");
    public static final AttributeDescription seq = new AttributeDescription("seq", AttributeDescription.DBType.INT, 8, "a");
    public static final AttributeDescription name = new AttributeDescription("name", AttributeDescription.DBType.STRING, 8, "b");
    public static final AttributeDescription chset = new AttributeDescription("chset", AttributeDescription.DBType.STRING, 8, "c");
    public static final AttributeDescription contentDisposition = new AttributeDescription("cd", AttributeDescription.DBType.STRING, 8, "d");
    public static final AttributeDescription contentId = new AttributeDescription("cid", AttributeDescription.DBType.STRING, 8, "e");
    public static final AttributeDescription contentLocationName = new AttributeDescription("cl", AttributeDescription.DBType.STRING, 8, "f");
    public static final AttributeDescription cttStart = new AttributeDescription("ctt_s", AttributeDescription.DBType.INT, 8, "g");
    public static final AttributeDescription cttType = new AttributeDescription("ctt_t", AttributeDescription.DBType.STRING, 8, "h");
    /**
     * Columns copied between a message row and the Message attribute list. readAttributes reads
     * them in createMessage, and putAttributes writes them back through messageAttributesByName.
     */
    public static final AttributeDescription[] messageAttributes = {msgBox, messageId, subCharset, contentType, contentLocation, expiry, messageClass, mmsMessageType, mmsVersion, messageSize, priority, readReport, reportAllowed, responseStatus, status, transactionId, retrieveStatus, retrieveText, retrieveTextCharset, readStatus, contentClass, responseText, deliveryTime, deliveryReport, locked, textOnly};
    /**
     * Columns copied between a part row and an Attachment's attribute list, used by
     * createAttachment and createAttachmentContentValues.
     */
    public static final AttributeDescription[] partAttributes2 = {seq, name, chset, contentDisposition, contentId, contentLocationName, cttStart, cttType};
    /**
     * Holds three placeholders in this order: box, lower date bound, upper date bound.
     * getMessageIds fills selectionArgs[0..2] in the same order and, when a subject is present,
     * appends a fourth clause and argument.
     */
    public String upperBoundSelection = ((msgBox.columnName + "=? and ") + "date" + ">=? and ") + "date" + "<=?";
    public final ContentResolver resolver;
    public FileOutputStreamFactory fileStreamFactory;
    /**
     * Local folder for copied attachment data, made from the storage path plus "/mms/client".
     * createAttachment writes a file here and insertAttachment deletes it after the copy.
     */
    public final String cacheDir;
    public HashMap<String, AttributeDescription> messageAttributesByName;
    public HashMap<String, AttributeDescription> partAttributesByName;
    public NabUtil nabUtil;

    static {
        AttributeDescription[] addressAttributes = {type, charset};
    }

    @Inject
    public MmsClientMessageStore(Log log, ContentResolver resolver, FileOutputStreamFactory fileStreamFactory, DataStorage dataStorage, ApiConfigManager apiConfigManager, NabUtil nabUtil, UriUtils uriUtils, Provider<ContentValues> contentValuesProvider, RcsFeatureVerifier rcsVerifier) {
        super(MessageType.MMS, log, resolver, uriUtils, contentValuesProvider, apiConfigManager, rcsVerifier);
        this.resolver = resolver;
        this.fileStreamFactory = fileStreamFactory;
        this.cacheDir = dataStorage.getStoragePath() + "/mms/client";
        // Both maps are keyed by the short attribute key, so an incoming attribute name can be
        // turned back into its provider column when content values are built.
        this.messageAttributesByName = new HashMap<>(messageAttributes.length);
        for (AttributeDescription description : messageAttributes) {
            this.messageAttributesByName.put(description.key, description);
        }
        this.partAttributesByName = new HashMap<>(partAttributes2.length);
        for (AttributeDescription partDescription : partAttributes2) {
            this.partAttributesByName.put(partDescription.key, partDescription);
        }
        // The cache folder is created up front, so createAttachment can open files in it without
        // checking first.
        new File(this.cacheDir).mkdirs();
        this.nabUtil = nabUtil;
    }

    @Override
    public String getSelection(boolean restoringDeleted) {
        // The box filter is always applied. The date clause below is added under exactly the same
        // condition that makes getSelectionArgs return one argument, which keeps the placeholder
        // count equal to the argument count.
        String selection = msgBox.columnName + " NOT IN " + "(3,4,5,6)";
        if (!restoringDeleted || -1 == apiConfigManager.getRetentionDays()) {
            return selection;
        }
        return (selection + " AND ") + "date" + " >=?";
    }

    @Override
    public String[] getSelectionArgs(boolean restoringDeleted) {
        int retentionDays = apiConfigManager.getRetentionDays();
        if (!restoringDeleted || -1 == retentionDays) {
            return new String[0];
        }
        // The retention window is converted to seconds, because the provider date column holds
        // seconds. Example: 30 days gives 30*24*60*60 = 2,592,000, subtracted from the current
        // epoch seconds. The cast to long before multiplying keeps large day counts from
        // overflowing int.
        return new String[]{String.valueOf((System.currentTimeMillis() / 1000) - (((((long) retentionDays) * 24) * 60) * 60))};
    }

    public ContentValues createMessageContentValues(Message message) throws MessageException {
        log.debug("MmsClientMessageStore", "createMessageContentValues", new Object[0]);
        ContentValues contentValues = this.contentValuesProvider.get();
        // Outgoing messages take the sent date and all others take the received date, converted to
        // seconds by dateToSeconds.
        long date = dateToSeconds(message.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString()) ? message.getSent() : message.getReceived());
        // For outgoing messages the received time is stored as date_sent. createMessage reads
        // date_sent back into the received field for any row whose box is not 1, so the round trip
        // keeps both times.
        if (message.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString()) && message.getReceived() != null) {
            contentValues.put("date_sent", Long.valueOf(dateToSeconds(message.getReceived())));
        }
        contentValues.put("date", Long.valueOf(date));
        contentValues.put("sub", message.getTitle());
        putAttributes(contentValues, message.getAttributes(), this.messageAttributesByName);
        // read and seen are set to "1" no matter what the attributes carry, since neither is in
        // messageAttributes.
        contentValues.put(read.columnName, "1");
        contentValues.put(seen.columnName, "1");
        // The thread id must be known before the row is inserted. A failed lookup throws
        // MessageException, so nothing is written.
        long threadId = getThreadId(message);
        contentValues.put("thread_id", Long.valueOf(threadId));
        log.debug("MmsClientMessageStore", "Thread Id generated: %d\nContentValues: %s", Long.valueOf(threadId), contentValues);
        return contentValues;
    }

    public long getThreadId(Message message) throws MessageException {
        log.debug("MmsClientMessageStore", "getThreadId\ndirection: %s", message.getDirection());
        // One recipient query parameter is appended per address that should belong to the
        // conversation, and the provider returns the thread id for that set of addresses.
        Uri.Builder uri = uriUtils.parse("content://mms-sms/threadID").buildUpon();
        String[] types = null;
        // The type attribute holds the comma-separated type codes, indexed in step with
        // getRecipients(). The loop does not stop early, so if several attributes share the key,
        // the last one wins.
        for (Attribute attr : message.getAttributes()) {
            if (attr.getName().equals(type.key)) {
                types = attr.getValue().split(",");
            }
        }
        List<String> recipients = message.getRecipients();
        for (int i = 0; i < recipients.size(); i++) {
            String recip = AbstractClientMessageStore.removeWhitespace(recipients.get(i));
            // Recipient i is paired with type entry i, so the type list must hold at least as many
            // entries as there are recipients.
            String recipType = types[i];
            log.debug("MmsClientMessageStore", "recipient[%d]: %s (%s)", Integer.valueOf(i), recip, recipType);
            if (message.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString())) {
                // Outgoing: every recipient whose type code is 151 or 130 joins the query, and
                // other codes are left out.
                if (recipType.equals(String.valueOf(151)) || recipType.equals(String.valueOf(130))) {
                    log.debug("MmsClientMessageStore", "Adding recipient[%d] to thread query", Integer.valueOf(i));
                    uri.appendQueryParameter("recipient", recip);
                }
            } else if (recipType.equals(String.valueOf(151)) || recipType.equals(String.valueOf(130))) {
                // Incoming: a recipient with type 151 or 130 is left out when
                // PhoneNumberUtils.compare finds it equal to the user's own number. Example:
                // recipients [own number, B], types "151,151", sender C gives
                // recipient=B&recipient=C.
                String userNumber = this.nabUtil.getPhoneNumber();
                boolean same = PhoneNumberUtils.compare(userNumber, recip);
                log.debug("MmsClientMessageStore", "Comparing %s with %s returned: %b", userNumber, recip, Boolean.valueOf(same));
                if (!same) {
                    log.debug("MmsClientMessageStore", "Adding recipient[%d] to thread query", Integer.valueOf(i));
                    uri.appendQueryParameter("recipient", recip);
                }
            }
        }
        // The sender of an incoming message is added last, so the conversation includes the other
        // party even when it has no recipient entry.
        if (message.getDirection().equalsIgnoreCase(MessageDirection.IN.toString())) {
            String senderAddress = AbstractClientMessageStore.removeWhitespace(message.getSender());
            log.debug("MmsClientMessageStore", "sender = %s\nAdding sender to thread query", senderAddress);
            uri.appendQueryParameter("recipient", senderAddress);
        }
        return queryThreadId(uri);
    }

    public boolean isValidMessage(Message message) {
        // A direction that is not IN, including a null one (equalsIgnoreCase(null) is false), is
        // checked as outgoing: at least one recipient is needed, and none may be null or empty.
        if (MessageDirection.IN.toString().equalsIgnoreCase(message.getDirection())) {
            if (message.getSender() == null || message.getSender().isEmpty()) {
                log.debug("MmsClientMessageStore", "Incoming message has empty sender", new Object[0]);
                return false;
            }
        } else if (1 > message.getRecipients().size()) {
            log.debug("MmsClientMessageStore", "Outgoing message has no recipients", new Object[0]);
            return false;
        } else {
            for (String recip : message.getRecipients()) {
                if (recip == null || recip.isEmpty()) {
                    log.debug("MmsClientMessageStore", "Outgoing message has an empty recipient", new Object[0]);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String addMessageOfSubtype(Message message, MessageType.Subtype subtype) throws MessageException {
        log.debug("MmsClientMessageStore", "addMessage", new Object[0]);
        boolean hasDrm = false;
        // Scans the attachments and stops at the first one whose content type starts with the OMA
        // DRM prefix. A single such part rejects the whole message.
        Iterator<Attachment> it = message.getAttachments().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (it.next().getContentType().startsWith("application/vnd.oma.drm")) {
                log.debug("MmsClientMessageStore", "Message has DRM - will not be restored", new Object[0]);
                hasDrm = true;
                break;
            }
        }
        // Rejection happens before any provider write, so there is nothing to roll back.
        if (hasDrm || !isValidMessage(message)) {
            throw new MessageException("Failed to add MMS - is DRM or not valid");
        }
        String mid;
        try {
            ContentValues values = createMessageContentValues(message);
            // The message row is inserted first, because parts and addresses are written under its
            // new id.
            Uri uri = this.resolver.insert(uriUtils.parse("content://mms"), values);
            if (uri == null) {
                throw new MessageException("No message URI returned from insertion");
            }
            mid = uri.getLastPathSegment();
            // A last path segment of "0" is reported as NotDefaultSmsAppException and no row is
            // deleted. The catch below rethrows it unchanged only if it is a MessageException;
            // otherwise it is wrapped.
            if ("0".equals(mid)) {
                throw new NotDefaultSmsAppException();
            }
            log.debug("MmsClientMessageStore", "Inserted %s", uri);
            boolean failure = false;
            // Parts are inserted in list order, and insertion stops at the first failure.
            Iterator<Attachment> it2 = message.getAttachments().iterator();
            while (it2.hasNext()) {
                if (!insertAttachment(it2.next(), mid)) {
                    failure = true;
                    break;
                }
            }
            // Because of the short-circuit ||, addresses are inserted only when every part
            // succeeded. Any failure deletes the partly written message by its raw id, which also
            // removes the rows already written under it.
            if (failure || !insertAddresses(message, mid)) {
                log.error("MmsClientMessageStore", "Error occurred after partial insert - deleting message");
                deleteMessage(mid);
                throw new MessageException("Failed to add MMS");
            }
        } catch (Exception e) {
            log.error("MmsClientMessageStore", "Failed to insert a message");
            log.debug("MmsClientMessageStore", toLogString(message), new Object[0]);
            if (e instanceof MessageException) {
                throw ((MessageException) e);
            }
            throw new MessageException(e);
        }
        log.debug("MmsClientMessageStore", "Returned id: %s%s", "m", mid);
        // The returned id is "m" plus the provider row id; for example, row 42 gives "m42".
        // deleteMessage strips this prefix, and getMessageIds builds ids in the same form.
        return "m" + mid;
    }

    public void deleteMessage(String id) throws MessageException {
        log.debug("MmsClientMessageStore", "deleteMessage", new Object[0]);
        deleteMessage(uriUtils.parse("content://mms"), removePrefix(id, "m"));
    }

    public Message createMessage(Cursor cursor) throws MessageException {
        log.debug("MmsClientMessageStore", "createMessage", new Object[0]);
        Message message = new Message();
        // The numeric id is used to build the addr and part sub-URIs, while setId below stores the
        // same column as a string.
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        message.setType(MessageType.MMS.mName);
        int subIndex = cursor.getColumnIndex("sub");
        if (!cursor.isNull(subIndex)) {
            message.setTitle(cursor.getString(subIndex));
        }
        long timeSeconds = cursor.getLong(cursor.getColumnIndex("date"));
        // A box value of 1 is treated as incoming and anything else as outgoing. date is in
        // seconds and is multiplied by 1000 for Date; for example, 1,000 seconds becomes 1,000,000
        // ms.
        if (1 == cursor.getInt(cursor.getColumnIndex(msgBox.columnName))) {
            message.setDirection(MessageDirection.IN.toString());
            message.setReceived(new Date(1000 * timeSeconds));
        } else {
            message.setDirection(MessageDirection.OUT.toString());
            message.setSent(new Date(1000 * timeSeconds));
            int sentIndex = cursor.getColumnIndex("date_sent");
            // getColumnIndex returns -1 when date_sent is not in the cursor, so the column is
            // optional. When it is present and non-null, it fills the received time.
            if (-1 != sentIndex && !cursor.isNull(sentIndex)) {
                long sentTime = cursor.getLong(sentIndex);
                message.setReceived(new Date(1000 * sentTime));
            }
        }
        message.setId(cursor.getString(cursor.getColumnIndex("_id")));
        readAttributes(cursor, message.getAttributes(), messageAttributes);
        log.debug("MmsClientMessageStore", "createAddresses", new Object[0]);
        Cursor cur = null;
        try {
            log.debug("MmsClientMessageStore", "Querying: %s/%s/%s", "content://mms", Integer.valueOf(id), "addr");
            // A null cursor is an error, but an empty one is not: the message simply gets no
            // sender or recipients. The catch also wraps the MessageException thrown here in a new
            // MessageException.
            cur = this.resolver.query(uriUtils.parse("content://mms/" + id + "/addr"), null, null, null, null);
            if (cur == null) {
                log.error("MmsClientMessageStore", "Error occurred - no addresses found");
                throw new MessageException("MMS has no addresses");
            }
            addAddresses(cur, message);
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            closeQuietly(cur);
        }
        log.debug("MmsClientMessageStore", "createAttachments", new Object[0]);
        Cursor partCursor = null;
        try {
            // Each part row becomes one Attachment. A null cursor fails the whole read, while zero
            // rows leaves the attachment list empty.
            partCursor = this.resolver.query(uriUtils.parse("content://mms/" + id + "/part"), null, null, null, null);
            if (partCursor == null) {
                log.error("MmsClientMessageStore", "Error occurred getting attachments");
                throw new MessageException("MMS has no parts");
            }
            // Column indexes are looked up once and passed to createAttachment for every row,
            // instead of being looked up again per part.
            int typeIndex = partCursor.getColumnIndex("ct");
            int textIndex = partCursor.getColumnIndex("text");
            int nameIndex = partCursor.getColumnIndex("fn");
            int dataIndex = partCursor.getColumnIndex("_data");
            int idIndex = partCursor.getColumnIndex("_id");
            while (partCursor.moveToNext()) {
                message.getAttachments().add(createAttachment(partCursor, typeIndex, textIndex, nameIndex, dataIndex, idIndex));
            }
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            closeQuietly(partCursor);
        }
        log.debug("MmsClientMessageStore", toLogString(message), new Object[0]);
        return message;
    }

    public final void addAddresses(Cursor cur, Message message) {
        // sb collects the recipient type codes and sb2 their charsets, one comma-terminated entry
        // for each recipient added, so both lists stay aligned with getRecipients().
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        int addressIndex = cur.getColumnIndex("address");
        int typeIndex = cur.getColumnIndex(type.columnName);
        int charsetIndex = cur.getColumnIndex(charset.columnName);
        while (cur.moveToNext()) {
            String address = AbstractClientMessageStore.removeWhitespace(cur.getString(addressIndex));
            // Addresses that are null or blank after whitespace removal are skipped entirely, so
            // they add no entry to either list.
            if (address != null && !address.isEmpty()) {
                int addressType = cur.getInt(typeIndex);
                int addressCharset = cur.getInt(charsetIndex);
                // Address type 137 marks the sender
                if (137 == addressType) {
                    // If more than one row has type 137, the last one read becomes the sender.
                    message.setSender(address);
                    log.debug("MmsClientMessageStore", "Added sender: %s", address);
                } else {
                    // Example: rows (A,137), (B,151,5), (C,130,6) give sender A, recipients [B,C],
                    // type "151,130" and charset "5,6".
                    message.getRecipients().add(address);
                    sb.append(addressType).append(',');
                    sb2.append(addressCharset).append(',');
                    log.debug("MmsClientMessageStore", "Added recipient: %s", address);
                }
            }
        }
        // Drops the trailing comma from each list. The type and charset attributes are added only
        // when there are recipients, so a sender-only message carries neither.
        if (!message.getRecipients().isEmpty()) {
            sb.deleteCharAt(sb.length() - 1);
            sb2.deleteCharAt(sb2.length() - 1);
            message.getAttributes().add(createAttribute(type.key, sb.toString()));
            message.getAttributes().add(createAttribute(charset.key, sb2.toString()));
        }
    }

    public final Attachment createAttachment(Cursor cur, int typeIndex, int textIndex, int nameIndex, int dataIndex, int idIndex) throws MessageException {
        log.debug("MmsClientMessageStore", "createAttachment", new Object[0]);
        Attachment attachment = new Attachment();
        attachment.setContentType(cur.getString(typeIndex));
        if (!cur.isNull(textIndex)) {
            attachment.setContent(cur.getString(textIndex));
        }
        if (!cur.isNull(nameIndex)) {
            attachment.setFilename(cur.getString(nameIndex));
        }
        readAttributes(cur, attachment.getAttributes(), partAttributes2);
        // Only parts with a _data value have binary content. Text-only parts keep their text in
        // content and get no content token.
        if (!cur.isNull(dataIndex)) {
            String contentUri = "content://mms/part/" + cur.getInt(idIndex);
            String data = cur.getString(dataIndex);
            // The local file name is the last path segment of _data. It gets the prefix "client_"
            // and goes under cacheDir, so parts with the same file name overwrite one another.
            String filename = data.substring(data.lastIndexOf(47) + 1, data.length());
            log.debug("MmsClientMessageStore", "generateFile", new Object[0]);
            String fileLocation = this.cacheDir + "/client_" + filename;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                log.debug("MmsClientMessageStore", "fileLocation: %s\ncontentUri: %s", fileLocation, contentUri);
                // The data is streamed from the part URI, not read from the _data path itself. Any
                // failure to open or copy becomes a MessageException, and closing errors are
                // ignored.
                outputStream = this.fileStreamFactory.openFile(new File(fileLocation));
                inputStream = this.resolver.openInputStream(uriUtils.parse(contentUri));
                IOUtils.copy(inputStream, outputStream);
            } catch (Exception e) {
                log.error("MmsClientMessageStore", "Error occurred generating file");
                throw new MessageException(e);
            } finally {
                IOUtils.closeQuietly(outputStream);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            // The token is set only after a successful copy. insertAttachment later uses it as the
            // path of the file to upload.
            attachment.setContentToken(fileLocation);
        }
        return attachment;
    }

    public boolean insertAddresses(Message message, String mid) {
        log.debug("MmsClientMessageStore", "insertAddresses: %s/%s/%s", "content://mms", mid, "addr");
        String[] types = null;
        String[] charsets = null;
        for (Attribute attribute : message.getAttributes()) {
            if (attribute.getName().equals(charset.key)) {
                charsets = attribute.getValue().split(",");
            } else if (attribute.getName().equals(type.key)) {
                types = attribute.getValue().split(",");
            }
        }
        // When there are recipients but either list is missing, the method returns false before
        // inserting anything. A message with no recipients needs neither list.
        if (!message.getRecipients().isEmpty() && (charsets == null || types == null)) {
            log.error("MmsClientMessageStore", "Error processing addresses missing type and or charset");
            return false;
        }
        ContentValues addressValues = this.contentValuesProvider.get();
        // The sender row is always written first, with type 137 and no charset column, even for
        // outgoing messages.
        addressValues.put("address", AbstractClientMessageStore.removeWhitespace(message.getSender()));
        addressValues.put(type.columnName, Integer.valueOf(137));
        log.debug("MmsClientMessageStore", "Inserting sender address\n contentValues: %s", addressValues);
        if (this.resolver.insert(uriUtils.parse("content://mms/" + mid + "/addr"), addressValues) == null) {
            log.error("MmsClientMessageStore", "Error occurred inserting sender address");
            return false;
        }
        // Recipient i gets type and charset entry i, so both split lists must be at least as long
        // as the recipient list. The method returns false at the first failed insert; rows already
        // written are removed when addMessageOfSubtype deletes the message.
        for (int i = 0; i < message.getRecipients().size(); i++) {
            ContentValues rcpValues = this.contentValuesProvider.get();
            rcpValues.put("address", AbstractClientMessageStore.removeWhitespace(message.getRecipients().get(i).toString()));
            rcpValues.put(type.columnName, types[i]);
            rcpValues.put(charset.columnName, charsets[i]);
            log.debug("MmsClientMessageStore", "Inserting recipient address\nContentValues: %s", rcpValues);
            if (this.resolver.insert(uriUtils.parse("content://mms/" + mid + "/addr"), rcpValues) == null) {
                log.error("MmsClientMessageStore", "Error occurred inserting recipient address");
                return false;
            }
        }
        return true;
    }

    public boolean insertAttachment(Attachment attachment, String mid) {
        log.debug("MmsClientMessageStore", "insertAttachment: %s/%s/%s", "content://mms", mid, "part");
        // The part row is created first, because its returned URI supplies the part id that the
        // binary data is written to.
        Uri uri = this.resolver.insert(uriUtils.parse("content://mms/" + mid + "/part"), createAttachmentContentValues(attachment));
        if (uri == null) {
            log.error("MmsClientMessageStore", "Error occurred inserting attachment");
            return false;
        }
        log.debug("MmsClientMessageStore", "Inserted attachment: %s", uri);
        String fileLocation = attachment.getContentToken();
        // A null token means a text-only part, so the row insert alone counts as success.
        if (fileLocation == null) {
            return true;
        }
        log.debug("MmsClientMessageStore", "Attachment has data - writing to device", new Object[0]);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File file = null;
        try {
            file = new File(fileLocation);
            inputStream = new FileInputStream(file);
            outputStream = this.resolver.openOutputStream(uriUtils.parse("content://mms/part/" + uri.getLastPathSegment()));
            IOUtils.copy(inputStream, outputStream);
        } catch (Exception e) {
            log.error("MmsClientMessageStore", "Error occurred writing attachment data", e, new Object[0]);
            return false;
        } finally {
            IOUtils.closeQuietly(outputStream);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            // The cache file is deleted whether or not the copy succeeded, so the token points to
            // a missing file afterwards and cannot be inserted a second time.
            if (file != null) {
                file.delete();
            }
        }
        return true;
    }

    public ContentValues createAttachmentContentValues(Attachment attachment) {
        log.debug("MmsClientMessageStore", "createAttachmentContentValues", new Object[0]);
        ContentValues attachValues = this.contentValuesProvider.get();
        // ct is always written, while text and fn are added only when non-null, so the provider
        // keeps its own value for any column left out.
        attachValues.put("ct", attachment.getContentType());
        String text = attachment.getContent();
        if (text != null) {
            attachValues.put("text", text);
        }
        String filename = attachment.getFilename();
        if (filename != null) {
            attachValues.put("fn", filename);
        }
        putAttributes(attachValues, attachment.getAttributes(), this.partAttributesByName);
        log.debug("MmsClientMessageStore", "ContentValues: %s", attachValues);
        return attachValues;
    }

    // Dates in 1970 are taken to hold seconds already
    public long dateToSeconds(Date date) {
        // Date.getYear returns the year minus 1900 in the default time zone, so 70 means 1970.
        // Example: getTime 1,600,000,000,000 gives 1,600,000,000, while a value of 5,000 (a 1970
        // date) is returned unchanged as 5,000.
        if (70 == date.getYear()) {
            return date.getTime();
        }
        return date.getTime() / 1000;
    }

    public final long queryThreadId(Uri.Builder uri) throws MessageException {
        Uri threadUri = uri.build();
        Cursor cur = null;
        try {
            log.debug("MmsClientMessageStore", "Query URI: %s", threadUri);
            // Asks only for _id. A null cursor or an empty result both throw, and the catch wraps
            // these in a new MessageException. The cursor is closed in finally even when a value
            // is returned.
            cur = this.resolver.query(threadUri, new String[]{"_id"}, null, null, null);
            if (cur == null) {
                log.error("MmsClientMessageStore", "Error occurred querying for thread id");
                throw new MessageException("No thread id generated");
            } else if (!cur.moveToFirst()) {
                log.error("MmsClientMessageStore", "Error occurred getting thread id");
                throw new MessageException("No thread id generated");
            } else {
                return cur.getLong(0);
            }
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            closeQuietly(cur);
        }
    }

    public long getThreadIdForRecipients(String[] recipients) throws MessageException {
        // Unlike getThreadId, the recipients are added exactly as given, with no whitespace
        // removal and no type or own-number filtering.
        Uri.Builder uri = uriUtils.parse("content://mms-sms/threadID").buildUpon();
        for (String recipient : recipients) {
            uri.appendQueryParameter("recipient", recipient);
        }
        return queryThreadId(uri);
    }

    @Override
    public List<String> getMessageIds(Message message, MessageType messageType, MessageType.Subtype subtype, long timeWindowMs) throws MessageException {
        // Finds rows in the same box whose date lies within the window and whose subject matches
        // when the message has a title. A row is kept only if its addresses and parts also match
        // the message, and matches are returned as "m"-prefixed ids in ascending date order.
        String selection;
        log.debug("MmsClientMessageStore", "findMatchingMessages", new Object[0]);
        List<String> mids = new ArrayList<>();
        String title = message.getTitle();
        boolean isOutgoing = message.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString());
        long messageTime = dateToSeconds(isOutgoing ? message.getSent() : message.getReceived());
        // Integer division truncates the window; 1,500 ms becomes 1 second. Example: messageTime
        // 1,000 with a window of 5,000 ms gives bounds 995 and 1,005.
        long timeWindowSeconds = timeWindowMs / 1000;
        // The array gets a fourth slot only when a subject clause will be added, so its length
        // equals the placeholder count of the selection.
        String[] selectionArgs = new String[(title == null ? 3 : 4)];
        List<Attribute> attributes = message.getAttributes();
        // The box comes from the message's own msg_box attribute, so a message is compared only
        // with rows in the same box.
        selectionArgs[0] = AbstractClientMessageStore.getAttributeValue(msgBox.key, attributes);
        selectionArgs[1] = String.valueOf(messageTime - timeWindowSeconds);
        selectionArgs[2] = String.valueOf(timeWindowSeconds + messageTime);
        if (title != null) {
            selectionArgs[3] = title;
        }
        if (title == null) {
            selection = this.upperBoundSelection;
        } else {
            selection = this.upperBoundSelection + " and " + "sub" + "=?";
        }
        Cursor cur = null;
        Cursor cur2 = null;
        Cursor partCursor = null;
        boolean messageIncomplete = false;
        try {
            if (title == null) {
                log.debug("MmsClientMessageStore", "query string: %s values: %s %s %s", selection, selectionArgs[0], selectionArgs[1], selectionArgs[2]);
            } else {
                log.debug("MmsClientMessageStore", "query string: %s values: %s %s %s %s", selection, selectionArgs[0], selectionArgs[1], selectionArgs[2], selectionArgs[3]);
            }
            cur = this.resolver.query(uriUtils.parse("content://mms"), new String[]{"_id"}, selection, selectionArgs, "date ASC");
            if (cur == null) {
                log.error("MmsClientMessageStore", "Error occurred querying for message");
                throw new MessageException();
            }
            while (cur.moveToNext()) {
                long mid = cur.getLong(0);
                // Outgoing messages are compared by their non-sender rows, and incoming messages
                // by their sender rows (type 137).
                String sql = isOutgoing ? type.columnName + "!=" + 137 : type.columnName + "=" + 137;
                cur2 = this.resolver.query(uriUtils.parse("content://mms/" + mid + "/addr"), new String[]{"address"}, sql, null, null);
                if (cur2 != null) {
                    if (isOutgoing) {
                        // The counts must be equal, and each address row must equal some recipient
                        // ignoring whitespace and case. Matching is not one-to-one: rows [A,A]
                        // against recipients [A,B] still pass.
                        if (cur2.getCount() == message.getRecipients().size()) {
                            // The inner loop stops early once one address has no matching
                            // recipient.
                            while (cur2.moveToNext() && !messageIncomplete) {
                                String address = cur2.getString(0);
                                boolean found = false;
                                Iterator<String> it = message.getRecipients().iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        if (AbstractClientMessageStore.removeWhitespace(it.next().toString()).equalsIgnoreCase(AbstractClientMessageStore.removeWhitespace(address))) {
                                            found = true;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                if (!found) {
                                    messageIncomplete = true;
                                }
                            }
                        } else {
                            messageIncomplete = true;
                        }
                    } else if (cur2.moveToFirst()) {
                        String address2 = cur2.getString(0);
                        messageIncomplete = address2 == null || !AbstractClientMessageStore.removeWhitespace(address2).equals(AbstractClientMessageStore.removeWhitespace(message.getSender()));
                    } else {
                        // A candidate with no sender row is not ruled out by the address check.
                        messageIncomplete = false;
                    }
                    // The address cursor is closed for each candidate before the part query, so at
                    // most one is open at a time.
                    closeQuietly(cur2);
                    if (!messageIncomplete) {
                        partCursor = this.resolver.query(uriUtils.parse("content://mms/" + mid + "/part"), new String[]{"ct", "text", "_data"}, null, null, null);
                        if (partCursor != null) {
                            int attachmentCount = 0;
                            List<Attachment> attachments = message.getAttachments();
                            // A null or empty attachment list counts as zero. With zero parts the
                            // loop below never touches the list, so a null list is never
                            // dereferenced.
                            if (attachments != null && !attachments.isEmpty()) {
                                attachmentCount = attachments.size();
                            }
                            // The part count must equal the attachment count. Each part must then
                            // match some attachment by content type, compared ignoring case.
                            if (partCursor.getCount() == attachmentCount) {
                                boolean partsIncomplete = false;
                                while (partCursor.moveToNext() && !partsIncomplete) {
                                    String partContentType = partCursor.getString(0);
                                    String content = !partCursor.isNull(1) ? partCursor.getString(1) : null;
                                    boolean found2 = false;
                                    Iterator<Attachment> it2 = attachments.iterator();
                                    while (true) {
                                        if (it2.hasNext()) {
                                            Attachment attach = it2.next();
                                            // An attachment with null content matches a part with
                                            // any text; otherwise the text must be equal.
                                            if (attach.getContentType().equalsIgnoreCase(partContentType) && (attach.getContent() == null || attach.getContent().equals(content))) {
                                                found2 = true;
                                                break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    if (!found2) {
                                        partsIncomplete = true;
                                    }
                                }
                                if (!partsIncomplete) {
                                    mids.add("m" + mid);
                                }
                            }
                        }
                        closeQuietly(partCursor);
                    }
                }
                // The flag is reset so that each candidate row starts out unmarked.
                messageIncomplete = false;
            }
            return mids;
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            closeQuietly(cur);
            closeQuietly(cur2);
            closeQuietly(partCursor);
        }
    }

    @Override
    public String addMessage(Message message) throws MessageException {
        // Writes nothing to the provider and returns the message's msg_box attribute value.
        return AbstractClientMessageStore.getAttributeValue(msgBox.key, message.getAttributes());
    }

    @Override
    public Cursor queryMessagesForSync(boolean addLimit, MessageType.Subtype subtype) {
        // addLimit is passed as restoringDeleted, so the box exclusion always applies. The date
        // bound is added only when addLimit is true and the retention setting is not -1.
        return this.resolver.query(uriUtils.parse("content://mms"), new String[]{"_id"}, getSelection(addLimit), getSelectionArgs(addLimit), null);
    }

    @Override
    public Cursor queryMessages(String uid, MessageType.Subtype subtype) {
        return getMessagesOtherThan(uriUtils.parse("content://mms"), uid);
    }

    @Override
    public Message readMessage(Cursor cur, MessageType.Subtype messageType) throws MessageException {
        // The cursor must hold the _id, sub, date and msg_box columns and the messageAttributes
        // columns that createMessage reads.
        return createMessage(cur);
    }

    @Override
    public void cleanUp() throws MessageException {
        // The only follow-up work is refreshing conversation timestamps through the base class.
        updateConversationTimestamps();
    }

    @Override
    public Message updateMessage(Message message) throws MessageException {
        // Returns the given message unchanged, without any provider write.
        return message;
    }
}
