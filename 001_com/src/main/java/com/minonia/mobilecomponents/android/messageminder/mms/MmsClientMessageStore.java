/*
 * Reads MMS messages from the device's MMS content provider into Message objects, and writes
 * Message objects back as new MMS rows with their parts and addresses. On read, readMessage takes
 * the current row of a cursor, converts its date, copies the listed columns as attributes, then
 * queries the row's addr and part sub-tables; buildAttachment streams each part's binary data into
 * a file under mmsCachePath. On write, getMessageContent checks the message, inserts the row built
 * by buildContentValues (which resolves a thread id through the mms-sms threadID lookup), then
 * inserts each attachment and then the addresses, deleting the row if a later step fails.
 * Recipient address types and charsets travel between read and write as comma-joined attributes
 * "3" and "4", kept in the same order as the recipient list. Ids handed out carry an "m" prefix
 * that deleteMessage strips, and findMessages returns ids of existing rows that match a given
 * message.
 */
package com.minonia.mobilecomponents.android.messageminder.mms;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.exception.NotDefaultSmsAppException;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStream;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * A message store that reads and writes MMS messages on the Android device through the MMS content provider.
 */
@Singleton
public class MmsClientMessageStore extends AbstractClientMessageStore {
    /**
     * Folder under the app's files directory where attachment data read from the device is written
     * as "client_<name>" files; it is created in the constructor and later read back by
     * insertAttachment through each attachment's data path.
     */
    public final String mmsCachePath;

    /**
     * Resolver this class uses for all of its own queries, inserts and streams; the same instance
     * is also handed to the superclass.
     */
    public final ContentResolver contentResolver2;

    /**
     * Only the collection field of this factory is used, after a cast to
     * FileOutputStreamFactoryImpl, when buildAttachment opens the output file, so any other
     * implementation fails at that cast.
     */
    public final FileOutputStreamFactory fileOutputStreamFactory;

    /**
     * Columns of content://mms that are kept as message attributes.
     */
    public static final AttributeDescription[] messageAttributes = {
            new AttributeDescription("msg_box", AttributeDescription.DBType.INT, 8, "a"),
            new AttributeDescription("m_id", AttributeDescription.DBType.STRING, 8, "c"),
            new AttributeDescription("sub_cs", AttributeDescription.DBType.INT, 8, "d"),
            new AttributeDescription("ct_t", AttributeDescription.DBType.STRING, 8, "e"),
            new AttributeDescription("ct_l", AttributeDescription.DBType.STRING, 8, "f"),
            new AttributeDescription("exp", AttributeDescription.DBType.INT, 8, "g"),
            new AttributeDescription("m_cls", AttributeDescription.DBType.STRING, 8, "h"),
            new AttributeDescription("m_type", AttributeDescription.DBType.INT, 8, "i"),
            new AttributeDescription("v", AttributeDescription.DBType.INT, 8, "j"),
            new AttributeDescription("m_size", AttributeDescription.DBType.INT, 8, "k"),
            new AttributeDescription("pri", AttributeDescription.DBType.INT, 8, "l"),
            new AttributeDescription("rr", AttributeDescription.DBType.INT, 8, "m"),
            new AttributeDescription("rpt_a", AttributeDescription.DBType.INT, 8, "n"),
            new AttributeDescription("resp_st", AttributeDescription.DBType.INT, 8, "o"),
            new AttributeDescription("st", AttributeDescription.DBType.INT, 8, "p"),
            new AttributeDescription("tr_id", AttributeDescription.DBType.STRING, 8, "q"),
            new AttributeDescription("retr_st", AttributeDescription.DBType.INT, 8, "r"),
            new AttributeDescription("retr_txt", AttributeDescription.DBType.STRING, 8, "s"),
            new AttributeDescription("retr_txt_cs", AttributeDescription.DBType.STRING, 8, "t"),
            new AttributeDescription("read_status", AttributeDescription.DBType.INT, 8, "u"),
            new AttributeDescription("ct_cls", AttributeDescription.DBType.INT, 8, "v"),
            new AttributeDescription("resp_txt", AttributeDescription.DBType.STRING, 8, "w"),
            new AttributeDescription("d_tm", AttributeDescription.DBType.INT, 8, "x"),
            new AttributeDescription("d_rpt", AttributeDescription.DBType.INT, 8, "y"),
            new AttributeDescription("locked", AttributeDescription.DBType.INT, 8, "z"),
            new AttributeDescription("text_only", AttributeDescription.DBType.INT, 17, "2")
    };

    /**
     * Selection used by findMessages; its three placeholders are bound in order to the message box
     * value, the lower date bound and the upper date bound, all in seconds, and " and sub=?" is
     * appended when the message has a subject.
     */
    public final String dateRangeSelection;

    /**
     * Lookup from each AttributeDescription's key to the description, filled from
     * messageAttributes; a later entry with the same key replaces an earlier one. It is passed to
     * putAttributeValues when a stored message is turned back into content values.
     */
    public final HashMap messageAttributeMap;


    /**
     * Columns of content://mms/part that are kept as attachment attributes.
     */
    public static final AttributeDescription[] partAttributes = {
            new AttributeDescription("seq", AttributeDescription.DBType.INT, 8, "a"),
            new AttributeDescription("name", AttributeDescription.DBType.STRING, 8, "b"),
            new AttributeDescription("chset", AttributeDescription.DBType.STRING, 8, "c"),
            new AttributeDescription("cd", AttributeDescription.DBType.STRING, 8, "d"),
            new AttributeDescription("cid", AttributeDescription.DBType.STRING, 8, "e"),
            new AttributeDescription("cl", AttributeDescription.DBType.STRING, 8, "f"),
            new AttributeDescription("ctt_s", AttributeDescription.DBType.INT, 8, "g"),
            new AttributeDescription("ctt_t", AttributeDescription.DBType.STRING, 8, "h")
    };

    /**
     * Same kind of key-to-description lookup as messageAttributeMap, filled from partAttributes
     * and used when attachment rows are inserted.
     */
    public final HashMap partAttributeMap;

    /**
     * Creates an instance to query the Android device for MMS messages.
     */
    @Inject
    public MmsClientMessageStore(Log log,
            ContentResolver contentResolver,
            FileOutputStreamFactory fileOutputStreamFactory,
            MmConfigurable mmConfigurable,
            UriUtils uriUtils,
            Provider<ContentValues> cvProvider,
            RcsFeatureVerifier rcsFeatureVerifier) {
        // Registers this store with the superclass as the MMS message type, sharing the resolver,
        // URI helpers, ContentValues provider and configuration.
        super(MessageType.MMS, log, contentResolver, uriUtils, cvProvider, mmConfigurable, rcsFeatureVerifier);

        dateRangeSelection = "msg_box=? and date>=? and date<=?";
        this.contentResolver2 = contentResolver;
        this.fileOutputStreamFactory = fileOutputStreamFactory;
        // The Context is reached by casting to MmConfigurableImpl, so this constructor only works
        // with that implementation of MmConfigurable.
        Context context = ((MmConfigurableImpl) mmConfigurable).dataStorage.mContext;
        // Cache path is fixed at construction as <filesDir>/mms/client and never changes
        // afterwards.
        mmsCachePath = context.getFilesDir().getPath() + "/mms/client";

        // Built once here so key lookups during inserts need not scan the attribute arrays.
        messageAttributeMap = new HashMap(messageAttributes.length);
        for (AttributeDescription attributeDescription : messageAttributes) {
            messageAttributeMap.put(attributeDescription.key, attributeDescription);
        }

        partAttributeMap = new HashMap(partAttributes.length);
        for (AttributeDescription attributeDescription : partAttributes) {
            partAttributeMap.put(attributeDescription.key, attributeDescription);
        }

        // Create the cache folder
        File mmsCacheDir = new File(mmsCachePath);
        // mkdirs returns false both when the folder already exists and when it cannot be made; its
        // result is not checked, so a folder that could not be made only shows up when
        // buildAttachment opens a file inside it.
        mmsCacheDir.mkdirs();
    }

    /**
     * Converts a {@link Date} into the value expected by Android (number of seconds since epoch).
     * @param date The {@link Date} to convert
     * @return The Android representation of the {@link Date}
     */
    public static long dateToTimestamp(Date date) {
        // getYear() counts from 1900, so 70 selects dates in 1970; such a Date is taken to hold
        // seconds in its millisecond field and is returned unchanged, e.g. new Date(1700000000L)
        // lies in 1970 and gives 1700000000. Any other year is divided by 1000, e.g. 1700000000000
        // ms gives 1700000000 s. getYear() uses the default time zone, so dates at the edge of
        // 1970 depend on it.
        long timestamp;
        if (70 == date.getYear()) {
            // A date in 1970 already holds the timestamp in its millis
            timestamp = date.getTime();
        } else {
            // Android stores as number of seconds only
            timestamp = date.getTime() / 1000L;
        }

        return timestamp;
    }

    /**
     * Walks the rest of an addr cursor: the row of type 137 becomes the sender and every other
     * non-empty address becomes a recipient, while its type and charset go into parallel comma
     * lists. Example: rows (137,"A"), (151,"B",106), (130,"C",106) give sender A, recipients [B,
     * C], attribute "3" = "151,130" and attribute "4" = "106,106". If several rows have type 137,
     * the last one read is kept as sender.
     */
    public final void addAddresses(Cursor cursor, Message message) {
        StringBuilder type = new StringBuilder();
        StringBuilder charset = new StringBuilder();

        // Indices are looked up once for the whole cursor; getColumnIndex returns -1 for a column
        // the cursor lacks.
        int addressIdx = cursor.getColumnIndex("address");
        int typeIdx = cursor.getColumnIndex("type");
        int charsetIdx = cursor.getColumnIndex("charset");

        // moveToNext starts from the cursor's current position, so a freshly queried cursor, as
        // readMessage passes, is read from its first row.
        while (cursor.moveToNext()) {
            String address = removeWhitespace(cursor.getString(addressIdx));
            // Null or empty addresses are skipped before anything is recorded, so no recipient,
            // type or charset entry is added for them and the three lists stay the same length.
            if (null == address || address.isEmpty()) {
                continue;
            }

            int addrType = cursor.getInt(typeIdx);
            int addrCharset = cursor.getInt(charsetIdx);

            // 137 is the sender address type
            if (137 == addrType) {
                message.setSender(address);
                log.d("MmsClientMessageStore", "Added sender: %s", address);
            } else {
                // The recipient and its type and charset are appended together so index i of the
                // recipient list matches entry i of attributes "3" and "4", which getThreadId and
                // insertAddresses read by index.
                message.getRecipients().add(address);
                type.append(addrType);
                type.append(',');
                charset.append(addrCharset);
                charset.append(',');

                log.d("MmsClientMessageStore", "Added recipient: %s", address);
            }
        }

        // Remove the trailing delimiters
        if (!message.getRecipients().isEmpty()) {
            // Each recorded recipient appended a trailing comma, so removing the last character
            // yields e.g. "151,130"; this only runs when recipients exist, since deleteCharAt on
            // an empty builder would throw.
            type.deleteCharAt(type.length() - 1);
            charset.deleteCharAt(charset.length() - 1);

            // Attribute "3" holds the recipient types and attribute "4" the charsets; with no
            // recipients neither attribute is added, which insertAddresses accepts because it only
            // demands them when recipients exist.
            message.getAttributes().add(createAttribute("3", type.toString()));
            message.getAttributes().add(createAttribute("4", charset.toString()));
        }
    }

    /**
     * Turns the current part row into an Attachment: content type, optional text and file name,
     * the partAttributes columns, and, when _data is set, a copy of the part's bytes in the cache
     * folder whose path becomes the attachment's data. Column indices are passed in so readMessage
     * computes them once per cursor.
     */
    public final Attachment buildAttachment(Cursor cursor, int contentTypeIdx, int textIdx, int fileIdx, int dataIdx,
            int idIdx) throws MessageException {
        log.d("MmsClientMessageStore", "createAttachment");
        Attachment attachment = new Attachment();
        attachment.setContentType(cursor.getString(contentTypeIdx));
        // Null columns are left unset rather than stored as empty strings, which insertAttachment
        // relies on when deciding whether to write text and fn.
        if (!cursor.isNull(textIdx)) {
            attachment.setText(cursor.getString(textIdx));
        }

        if (!cursor.isNull(fileIdx)) {
            attachment.setFilename(cursor.getString(fileIdx));
        }

        // Copies every partAttributes column of this row into the attachment's attribute list, so
        // insertAttachment can later restore them through partAttributeMap.
        readAttributes(cursor, attachment.getAttributes(), partAttributes);

        if (!cursor.isNull(dataIdx)) {
            // Generate the part URI
            int id = cursor.getInt(idIdx);
            // The bytes are read through the part's content URI built from its _id, not from the
            // _data file path itself.
            String contentUri = "content://mms/part/" + id;

            // Take the last section of the _data
            String data = cursor.getString(dataIdx);
            // Only the last path segment of _data is kept, e.g. ".../parts/PART_12.jpg" gives
            // "PART_12.jpg"; with no slash, lastIndexOf returns -1 and the whole value is used.
            String filename = data.substring(data.lastIndexOf('/') + 1, data.length());
            // Result is mmsCachePath + "/client_" + name, e.g.
            // ".../mms/client/client_PART_12.jpg".
            String filePath = generateFile(contentUri, filename);

            // Load the binary data
            FileOutputStream fileOutputStream = null;
            File attachmentFile;
            InputStream mms = null;
            try {
                log.d("MmsClientMessageStore", "fileLocation: %s\ncontentUri: %s", filePath, contentUri);
                attachmentFile = new File(filePath);
                // This FileOutputStream is the project's own io class, built from the factory's
                // collection and the target file rather than from java.io.
                fileOutputStream = new FileOutputStream(
                        ((FileOutputStreamFactoryImpl) fileOutputStreamFactory).collection, attachmentFile);
                ContentResolver mContentResolver = contentResolver2;
                Uri mContentUri = Uri.parse(contentUri);
                mms = mContentResolver.openInputStream(mContentUri);
                // Copies the provider's stream for the part into the cache file.
                IOUtils.copy(mms, fileOutputStream);
            } catch (Exception e) {
                log.e("MmsClientMessageStore", "Error occurred generating file");
                // Any failure while opening or copying is rethrown as MessageException, so setData
                // is never reached and the attachment is not returned without its data.
                throw new MessageException(e);
            } finally {
                // Both streams are closed in finally, whether the copy finished or failed partway.
                IOUtils.closeQuietly(fileOutputStream);
                IOUtils.closeQuietly(mms);
            }
            // The attachment keeps the local cache path, not the content URI; insertAttachment
            // later reads that file and then deletes it.
            attachment.setData(filePath);
        }
        return attachment;
    }

    /**
     * Builds the cache file path by joining mmsCachePath, "/client_" and the given file name, e.g.
     * "img.png" gives "<mmsCachePath>/client_img.png".
     */
    private String generateFile(String fileLocation, String filename) {

        log.d("MmsClientMessageStore", "generateFile");

        StringBuilder file = new StringBuilder();
        file.append(mmsCachePath);
        file.append("/client_");
        file.append(filename);

        return file.toString();
    }

    public ContentValues buildContentValues(Message message) throws MessageException {
        log.d("MmsClientMessageStore", "createMessageContentValues");
        ContentValues values = contentValuesProvider.get();

        // Date & Time
        long messageDate;
        // Direction is compared case-insensitively with "OUT"; any other value, including "IN",
        // takes the incoming branch and uses the received date.
        if (message.getDirection().equalsIgnoreCase("OUT")) {
            messageDate = dateToTimestamp(message.getSent());
            if (null != message.getReceived()) {
                // For outgoing messages the received time is written as date_sent, which
                // readMessage turns back into the received date for non-inbox rows.
                values.put("date_sent", dateToTimestamp(message.getReceived()));
            }
        } else {
            messageDate = dateToTimestamp(message.getReceived());
        }
        values.put("date", messageDate);

        values.put("sub", message.getTitle());
        putAttributeValues(values, message.getAttributes(), messageAttributeMap);

        // Mark message as read and seen
        values.put("read", "1");
        values.put("seen", "1");

        // The thread id is resolved last; a failure there throws MessageException before any row
        // is inserted.
        long threadId = getThreadId(message);
        values.put("thread_id", threadId);
        log.d("MmsClientMessageStore", "Thread Id generated: %d\nContentValues: %s", threadId, values);

        return values;
    }

    /**
     * Delete a message from the Android device.
     *
     * @param id The message id
     * @throws MessageException If the message cannot be deleted
     */
    public final void deleteMessage(String id) throws MessageException {
        // Ids given out by getMessageContent and findMessages are "m" followed by the row id, so
        // the prefix is stripped first, e.g. "m42" becomes "42"; an id without the prefix is used
        // as is.
        log.d("MmsClientMessageStore", "deleteMessage");
        // Correct the ID for deletion
        if (id.startsWith("m")) {
            id = id.substring(1, id.length());
        }
        deleteMessage(Uri.parse("content://mms"), id);
    }

    /**
     * Queries the built threadID URI for _id and returns the first row's value. A null cursor and
     * an empty result both throw; those MessageExceptions are caught below and wrapped in a new
     * MessageException, and the cursor is closed in every case.
     */
    public final long queryThreadId(Uri.Builder builder) throws MessageException {
        Cursor cursor = null;
        long threadId;
        Uri uri = builder.build();
        try {
            log.d("MmsClientMessageStore", "Query URI: %s", uri);
            cursor = contentResolver2.query(uri,
                    new String[]{"_id"},
                    null,
                    null,
                    null
            );

            // A null cursor means the provider gave no answer at all.
            if (null == cursor) {
                log.e("MmsClientMessageStore", "Error occurred querying for thread id");
                throw new MessageException("No thread id generated");
            }

            // Only the first row is read; any further rows are ignored.
            if (cursor.moveToFirst()) {
                threadId = cursor.getLong(0);
            } else {
                log.e("MmsClientMessageStore", "Error occurred getting thread id");
                throw new MessageException("No thread id generated");
            }
        } catch (Exception e) {
            // Every exception, including the MessageExceptions thrown above, leaves this method
            // wrapped in a new MessageException.
            throw new MessageException(e);
        } finally {
            closeQuietly(cursor);
        }
        return threadId;
    }

    public long getThreadId(Message message) throws MessageException {
        // Build the recipient URI
        log.d("MmsClientMessageStore", "getThreadId\ndirection: %s", message.getDirection());
        Uri.Builder builder = Uri.parse("content://mms-sms/threadID").buildUpon();
        String[] types = null;
        // Extract the address types from attributes
        for (Attribute item : (List<Attribute>) message.getAttributes()) {
            // The loop does not stop at the first match, so if attribute "3" appears more than
            // once the last one wins.
            if (item.getName().equals("3")) {
                types = item.getValue().split(",");
            }
        }

        List<String> addresses = message.getRecipients();

        // Add each recipient
        for (int i = 0; i < addresses.size(); i++) {
            String recipient = removeWhitespace(addresses.get(i));
            // The value named address holds the type code for recipient i from attribute "3"; the
            // types list must have at least as many entries as the recipient list.
            String address = types[i];
            log.d("MmsClientMessageStore", "recipient[%d]: %s (%s)", i, recipient, address);
            if (message.getDirection().equalsIgnoreCase("OUT")) {
                // Only type codes 151 and 130 are added; recipients with any other type do not
                // take part in the thread lookup.
                if (address.equals(String.valueOf(151)) || address.equals(String.valueOf(130))) {
                    log.d("MmsClientMessageStore", "Adding recipient[%d] to thread query", i);
                    builder.appendQueryParameter("recipient", recipient);
                }
            } else {
                if (address.equals(String.valueOf(151)) || address.equals(String.valueOf(130))) {
                    // The device number is read again for each matching recipient, through a cast
                    // that requires MmConfigurableImpl.
                    String deviceNumber = ((MmConfigurableImpl) mmConfigurable).nabUtil.getPhoneNumber();
                    // PhoneNumberUtils.compare matches numbers loosely rather than by exact
                    // string, so the device's own number written in another format is still left
                    // out of the query.
                    boolean isMatch = PhoneNumberUtils.compare(deviceNumber, recipient);
                    log.d("MmsClientMessageStore", "Comparing %s with %s returned: %b", deviceNumber, recipient,
                            isMatch);
                    if (!isMatch) {
                        log.d("MmsClientMessageStore", "Adding recipient[%d] to thread query", i);
                        builder.appendQueryParameter("recipient", recipient);
                    }
                }
            }
        }

        // The sender is added only when the direction is "IN" (any case); a direction other than
        // IN or OUT goes through the incoming recipient filter above but never adds the sender.
        if (message.getDirection().equalsIgnoreCase("IN")) {
            String sender = removeWhitespace(message.getSender());
            log.d("MmsClientMessageStore", "sender = %s\nAdding sender to thread query", sender);
            builder.appendQueryParameter("recipient", sender);
        }
        return queryThreadId(builder);
    }

    /**
     * Appends each given recipient exactly as passed, with no whitespace removal and no type
     * filtering, and returns the thread id from queryThreadId; an empty array produces a URI with
     * no recipient parameters.
     */
    public final long getThreadIdForRecipients(String[] recipients)
            throws MessageException {
        // Build the recipient URI
        Uri.Builder builder = Uri.parse("content://mms-sms/threadID").buildUpon();

        // Add each recipient
        for (String recipient : recipients) {
            builder.appendQueryParameter("recipient", recipient);
        }
        return queryThreadId(builder);
    }

    /**
     * Writes the sender row (type 137) and then one row per recipient, taking type and charset for
     * index i from attributes "4" and "3". It returns false at the first failed insert, leaving
     * earlier rows in place; getMessageContent then deletes the whole message.
     */
    public boolean insertAddresses(Message message, String messageId) {
        log.d("MmsClientMessageStore", "insertAddresses: %s/%s/%s",
                "content://mms", messageId,
                "addr");

        String[] charAddresses = null;
        String[] types = null;

        for (Attribute item : (List<Attribute>) message.getAttributes()) {
            if (item.getName().equals("4")) {
                charAddresses = item.getValue().split(",");
            } else if (item.getName().equals("3")) {
                types = item.getValue().split(",");
            }
        }

        // With recipients present, both attributes are required and the method fails before
        // inserting anything; with no recipients it goes on and only the sender row is written.
        if (!message.getRecipients().isEmpty() && (null == charAddresses || null == types)) {
            log.e("MmsClientMessageStore", "Error processing addresses missing type and or charset");
            return false;
        }

        // Insert the sender address
        ContentValues values = contentValuesProvider.get();
        // The sender row is written for both directions and carries no charset column.
        values.put("address", removeWhitespace(message.getSender()));
        values.put("type", 137);
        log.d("MmsClientMessageStore", "Inserting sender address\n contentValues: %s",
                values);
        Uri addressUri = Uri.parse("content://mms/" + messageId + "/addr");
        // The provider signals a rejected insert by returning a null URI.
        if (null == contentResolver2.insert(addressUri, values)) {
            log.e("MmsClientMessageStore", "Error occurred inserting sender address");
            return false;
        }

        // Insert each recipient address
        for (int i = 0; i < message.getRecipients().size(); i++) {
            // A new ContentValues is taken from the provider for each recipient row.
            values = contentValuesProvider.get();
            values.put("address",
                    removeWhitespace((String) message.getRecipients().get(i)));
            // Type and charset are stored as the strings read from the attributes; index i must
            // exist in both arrays for every recipient.
            values.put("type", types[i]);
            values.put("charset", charAddresses[i]);
            log.d("MmsClientMessageStore", "Inserting recipient address\nContentValues: %s",
                    values);

            if (null == contentResolver2.insert(
                    Uri.parse("content://mms/" + messageId + "/addr"),
                    values)) {
                log.e("MmsClientMessageStore", "Error occurred inserting recipient address");
                return false;
            }
        }

        return true;
    }

    public final boolean insertAttachment(Attachment attachment, String id) {
        log.d("MmsClientMessageStore", "insertAttachment: %s/%s/%s",
                "content://mms", id,
                "part");

        Uri attachmentUri = Uri.parse("content://mms/" + id + "/part");

        log.d("MmsClientMessageStore", "createAttachmentContentValues");
        ContentValues values = contentValuesProvider.get();

        values.put("ct", attachment.getContentType());
        String text = attachment.getText();
        if (null != text) {
            values.put("text", text);
        }

        String filename = attachment.getFilename();
        if (null != filename) {
            values.put("fn", filename);
        }

        // Uses partAttributeMap to match the attachment's stored attributes to part columns.
        putAttributeValues(values, attachment.getAttributes(), partAttributeMap);

        log.d("MmsClientMessageStore", "ContentValues: %s", values);
        // The returned URI identifies the new part; its last segment is the part id used for
        // writing the data.
        Uri result = contentResolver2.insert(attachmentUri, values);
        if (null == result) {
            log.e("MmsClientMessageStore", "Error occurred inserting attachment");
            return false;
        }

        log.d("MmsClientMessageStore", "Inserted attachment: %s", result);

        // The data value is a local file path, as buildAttachment sets it, not the content itself.
        String data = attachment.getData();
        if (null != data) {
            log.d("MmsClientMessageStore", "Attachment has data - writing to device");
            File tmpFile = null;
            OutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                tmpFile = new File(data);
                inputStream = new FileInputStream(tmpFile);
                outputStream = contentResolver2.openOutputStream(
                        Uri.parse("content://mms/part/" +
                                result.getLastPathSegment()));
                IOUtils.copy(inputStream, outputStream);
            } catch (Exception e) {
                log.e("MmsClientMessageStore", "Error occurred writing attachment data", e);
                // A failed copy reports false after logging; the part row inserted above is left
                // for the caller's cleanup.
                return false;
            } finally {
                IOUtils.closeQuietly(outputStream);
                IOUtils.closeQuietly(inputStream);

                // The local file is deleted in every outcome once its File object exists, so a
                // failed copy cannot be retried from the same file.
                if (null != tmpFile) {
                    tmpFile.delete();
                }
            }
        }

        return true;
    }

    /***************************************************************************
     * Insert
     **************************************************************************/

    @Override
    public String getMessageContent(Message message, MessageType.Subtype subtype)
            throws MessageException {
        // Validates the message, inserts its row, then its attachments and finally its addresses,
        // and returns the new id with an "m" prefix. Any failure after the row exists deletes that
        // row before throwing.
        log.d("MmsClientMessageStore", "addMessage");

        // A single attachment whose content type starts with "application/vnd.oma.drm" rejects the
        // whole message before anything is written.
        for (Attachment item : (List<Attachment>) message.getAttachments()) {
            if (item.getContentType().startsWith("application/vnd.oma.drm")) {
                log.d("MmsClientMessageStore", "Message has DRM - will not be restored");
                throw new MessageException("Failed to add MMS - is DRM or not valid");
            }
        }

        // Check that the address is OK to process
        if (!"IN".equalsIgnoreCase(message.getDirection())) {
            // Any direction other than "IN" is checked as outgoing: it needs at least one
            // recipient and none may be null or empty. All of these checks throw the same message
            // text.
            List<String> addresses = message.getRecipients();
            if (1 > addresses.size()) {
                log.d("MmsClientMessageStore", "Outgoing message has no recipients");
                throw new MessageException("Failed to add MMS - is DRM or not valid");
            } else {
                for (String recipient : addresses) {
                    if (null == recipient || recipient.isEmpty()) {
                        log.d("MmsClientMessageStore", "Outgoing message has an empty recipient");
                        throw new MessageException("Failed to add MMS - is DRM or not valid");
                    }
                }
            }

        } else {
            // Incoming messages only need a non-empty sender; their recipients are not checked
            // here.
            if (null == message.getSender() || message.getSender().isEmpty()) {
                log.d("MmsClientMessageStore", "Incoming message has empty sender");
                throw new MessageException("Failed to add MMS - is DRM or not valid");
            }
        }

        try {
            // Set the values of the message
            ContentValues values = buildContentValues(message);
            // buildContentValues may already throw here if no thread id can be found, before any
            // row exists.
            Uri uri = contentResolver2.insert(Uri.parse("content://mms"), values);
            if (null == uri) {
                throw new MessageException("No message URI returned from insertion");
            }

            // The last path segment of the returned URI is the new row id; an id of "0" is
            // reported as NotDefaultSmsAppException rather than treated as a row.
            String id = uri.getLastPathSegment();
            if ("0".equals(id)) {
                throw new NotDefaultSmsAppException();
            }

            log.d("MmsClientMessageStore", "Inserted %s" , uri);

            // Write the attachments
            boolean error = false;
            // Attachments are written before addresses, and the first failure stops further
            // inserts.
            for (Attachment attachment : (List<Attachment>) message.getAttachments()) {
                if (!insertAttachment(attachment, id)) {
                    error = true;
                    break;
                }
            }

            if (!error) {
                // Write the addresses
                error = !insertAddresses(message, id);
            }

            if (error) {
                log.e("MmsClientMessageStore", "Error occurred after partial insert - deleting message");
                // The bare id is passed, which deleteMessage accepts because it only strips an "m"
                // prefix when present.
                deleteMessage(id);
                throw new MessageException("Failed to add MMS");
            }
            // Row 42, for example, is returned as "m42", the same form findMessages returns and
            // deleteMessage accepts.
            StringBuilder sb = new StringBuilder("m");
            sb.append(id);
            log.d("MmsClientMessageStore", "Returned id: %s%s", "m", id);
            return sb.toString();
        } catch (Exception e) {
            log.e("MmsClientMessageStore", "Failed to insert a message");
            log.d("MmsClientMessageStore", describeMessage(message));
            // MessageExceptions are rethrown unchanged so their type survives; any other exception
            // is wrapped.
            if (e instanceof MessageException) {
                throw (MessageException) e;
            }
            throw new MessageException(e);
        }
    }

    @Override
    public Message storeMessage(Message message) throws MessageException {
        // Returns the given message unchanged; all writing happens in getMessageContent.
        return message;
    }

    /***************************************************************************
     * Read
     **************************************************************************/

    @Override
    public final Message readMessage(Cursor cursor, MessageType.Subtype subtype)
            throws MessageException {
        log.d("MmsClientMessageStore", "createMessage");
        Message message = new Message();
        int idIdx = cursor.getColumnIndex("_id");
        // The numeric row id is used to build the addr and part URIs below.
        int id = cursor.getInt(idIdx);

        message.setType("mms");

        int subjectIdx = cursor.getColumnIndex("sub");
        if (!cursor.isNull(subjectIdx)) {
            message.setTitle(cursor.getString(subjectIdx));
        }

        int dateIdx = cursor.getColumnIndex("date");
        // The provider's date is in seconds; convertToMillis turns it into milliseconds for the
        // Date objects below.
        long timestamp = cursor.getLong(dateIdx);

        int typeIdx = cursor.getColumnIndex("msg_box");
        int type = cursor.getInt(typeIdx);
        // Message box 1 is the inbox
        if (1 == type) {
            message.setDirection("IN");
            message.setReceived(new Date(convertToMillis(timestamp)));
        } else {
            message.setDirection("OUT");
            message.setSent(new Date(convertToMillis(timestamp)));
            // date_sent is looked up carefully because the column may be absent (-1) or null; for
            // non-inbox rows it becomes the received date, the reverse of what buildContentValues
            // writes.
            int sentDateIdx = cursor.getColumnIndex("date_sent");
            if (-1 != sentDateIdx && !cursor.isNull(sentDateIdx)) {
                timestamp = cursor.getLong(sentDateIdx);
                message.setReceived(new Date(convertToMillis(timestamp)));
            }
        }

        // Set the id of the message on the device
        idIdx = cursor.getColumnIndex("_id");
        // The id is stored without the "m" prefix that getMessageContent and findMessages add.
        message.setId(cursor.getString(idIdx));

        // Copies every messageAttributes column present on the row into the message's attributes,
        // which buildContentValues writes back later.
        readAttributes(cursor, message.getAttributes(), messageAttributes);

        // Read the addresses
        log.d("MmsClientMessageStore", "createAddresses");
        Cursor addressCursor = null;
        try {
            log.d("MmsClientMessageStore", "Querying: %s/%s/%s",
                    "content://mms", id,
                    "addr");

            // A null projection returns every column, so addAddresses can find address, type and
            // charset.
            addressCursor = contentResolver2.query(
                    Uri.parse("content://mms/" + id + "/addr"),
                    null,
                    null,
                    null,
                    null
            );

            // Only a null cursor is an error; an empty one simply leaves the message without
            // sender or recipients.
            if (null == addressCursor) {
                log.e("MmsClientMessageStore", "Error occurred - no addresses found");
                throw new MessageException("MMS has no addresses");
            }

            addAddresses(addressCursor, message);
        } catch (Exception e) {
            // The MessageException thrown just above is also caught here and wrapped in a new one.
            throw new MessageException(e);
        } finally {
            closeQuietly(addressCursor);
        }

        log.d("MmsClientMessageStore", "createAttachments");
        Cursor attachmentCursor = null;
        try {
            attachmentCursor = contentResolver2.query(Uri.parse(
                    "content://mms/" + id + "/part"),
                    null,
                    null,
                    null,
                    null
            );

            if (null == attachmentCursor) {
                log.e("MmsClientMessageStore", "Error occurred getting attachments");
                throw new MessageException("MMS has no parts");
            }

            // Column indices are found once and reused for every part row.
            int contentTypeIdx = attachmentCursor.getColumnIndex("ct");
            int textIdx = attachmentCursor.getColumnIndex("text");
            int fileIdx = attachmentCursor.getColumnIndex("fn");
            int dataIdx = attachmentCursor.getColumnIndex("_data");
            idIdx = attachmentCursor.getColumnIndex("_id");
            // Add each part to message
            while (attachmentCursor.moveToNext()) {
                message.getAttachments().add(
                        buildAttachment(
                                attachmentCursor, contentTypeIdx, textIdx, fileIdx, dataIdx, idIdx));
            }
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            closeQuietly(attachmentCursor);
        }

        log.d("MmsClientMessageStore", describeMessage(message));

        return message;
    }

    @Override
    public final int getSubtypeCount(MessageType.Subtype subtype) {
        log.d("MmsClientMessageStore", "size");

        return getMessageCount(Uri.parse("content://mms"));
    }

    @Override
    public final Cursor queryMessages(String lastMessageId, MessageType.Subtype subtype) {

        // Delegates to the superclass with the MMS base URI and the last message id; the subtype
        // argument plays no part.
        return getMessagesOtherThan(Uri.parse("content://mms"), lastMessageId);
    }

    @Override
    public final Cursor getMessageCursor(boolean backup, MessageType.Subtype subtype) {
        // Only _id is projected; callers read the full row elsewhere.
        Uri uri = Uri.parse("content://mms");
        String[] projection = new String[]{"_id"};

        // Selection and arguments are built from the same backup flag and configuration, so the
        // placeholder count matches the argument count.
        String selection = buildSelection(backup);
        String[] selectionArgs = buildSelectionArgs(backup);

        return contentResolver2.query(uri, projection, selection, selectionArgs, null);
    }

    @Override
    public final String serializeMessage(Message message) throws MessageException {

        // Returns only the stored value of attribute key "a", the same value findMessages binds to
        // msg_box=?; null if that attribute is absent is up to findAttributeValue.
        return findAttributeValue("a", message.getAttributes());
    }

    @Override
    public final String buildSelection(boolean backup) {
        // Message box values 3, 4, 5 and 6 are always left out, for both backup and non-backup
        // queries.
        String selection = "msg_box NOT IN (3,4,5,6)";
        if (backup && -1 != ((MmConfigurableImpl) mmConfigurable).getApiConfigManager().getConfigHolder().getConnections()
                .getMmsBackupDaysSince()) {
            // Only back up messages since backup date
            selection = selection + " AND date >=?";
        }
        return selection;
    }

    @Override
    public final String[] buildSelectionArgs(boolean backup) {
        // The configured days value is -1 when no limit applies, matching the check in
        // buildSelection. Example: 30 days gives now in seconds minus 2,592,000 as the single
        // argument.
        int diff = ((MmConfigurableImpl) mmConfigurable).getApiConfigManager().getConfigHolder().getConnections()
                .getMmsBackupDaysSince();

        String[] selectionArgs;
        if (backup && -1 != diff) {
            long seconds = System.currentTimeMillis() / 1000;
            // 86400L is a long, so diff is widened before the multiplication and the product
            // cannot overflow int.
            long secondsSince = seconds - (diff * 86400L);
            selectionArgs = new String[]{String.valueOf(secondsSince)};
        } else {
            // An empty array rather than null is returned when no date clause was added, keeping
            // it aligned with the selection.
            selectionArgs = new String[0];
        }
        return selectionArgs;
    }

    @Override
    public final ArrayList findMessages(
            Message message, MessageType messageType, MessageType.Subtype subtype, long timeWindow) throws MessageException {

        // Returns ids ("m" + row id, oldest first) of existing rows that match the message: same
        // box value from attribute "a", date within timeWindow of the message date, same subject
        // when it has one, then the same addresses and the same parts. A candidate failing any
        // step is simply skipped.
        log.d("MmsClientMessageStore", "findMatchingMessages");

        ArrayList<String> messageIds = new ArrayList<>();

        // Build the selection string
        //  Message box, date inside the time window and the optional subject
        String subject = message.getTitle();
        boolean outgoing = message.getDirection().equalsIgnoreCase("OUT");
        // The same date that buildContentValues would store is used: sent time for outgoing
        // messages, received time otherwise, both in seconds.
        long timestamp = outgoing ? dateToTimestamp(message.getSent()) : dateToTimestamp(message.getReceived());

        // timeWindow is in milliseconds. Example: 5000 ms around 1700000000 s gives the inclusive
        // range 1699999995 to 1700000005.
        long seconds = timeWindow / 1000;
        String[] selectionArgs;
        if (null == subject) {
            // Argument order must follow the placeholders: msg_box, lower date, upper date and,
            // when present, sub.
            selectionArgs = new String[]{
                    findAttributeValue("a", message.getAttributes()),
                    String.valueOf(timestamp - seconds),
                    String.valueOf(timestamp + seconds)
            };
        } else {
            selectionArgs = new String[]{
                    findAttributeValue("a", message.getAttributes()),
                    String.valueOf(timestamp - seconds),
                    String.valueOf(timestamp + seconds), subject
            };
        }

        String selection = this.dateRangeSelection;
        if (null != subject) {
            selection = selection + " and sub=?";
        }

        Cursor cursor = null;
        Cursor addrCursor = null;
        Cursor partCursor = null;

        try {
            if (null == subject) {
                log.d("MmsClientMessageStore", "query string: %s values: %s %s %s",
                        selection, selectionArgs[0], selectionArgs[1], selectionArgs[2]);
            } else {
                log.d("MmsClientMessageStore", "query string: %s values: %s %s %s %s",
                        selection, selectionArgs[0], selectionArgs[1], selectionArgs[2],
                        selectionArgs[3]);
            }

            cursor = contentResolver2.query(
                    Uri.parse("content://mms"),
                    new String[]{"_id"},
                    selection,
                    selectionArgs,
                    "date ASC"
            );

            if (null == cursor) {
                log.e("MmsClientMessageStore", "Error occurred querying for message");
                throw new MessageException();
            }

            // Each candidate row id is checked on its own against addresses and then parts.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);

                boolean match = true;

                // Outgoing messages compare the non-sender address rows with the recipients;
                // incoming messages compare only the sender row.
                String addrSelection;
                if (outgoing) {
                    addrSelection = "type" + "!=" + 137;
                } else {
                    addrSelection = "type" + "=" + 137;
                }

                addrCursor = contentResolver2.query(
                        Uri.parse("content://mms/" + id + "/addr"),
                        new String[]{"address"},
                        addrSelection,
                        null,
                        null
                );

                // A null address cursor drops the candidate without checking its parts.
                if (null != addrCursor) {
                    // Compare the addresses
                    if (outgoing) {
                        // Counts must agree; then each stored address is looked for among all
                        // recipients, compared case-insensitively after removeWhitespace, and the
                        // loop stops at the first address with no match.
                        if (addrCursor.getCount() == message.getRecipients().size()) {
                            while (addrCursor.moveToNext() && match) {
                                String address = addrCursor.getString(0);
                                match = false;
                                for (Object o : message.getRecipients()) {
                                    if (removeWhitespace(o.toString()).equalsIgnoreCase(
                                            removeWhitespace(address))) {
                                        match = true;
                                        break;
                                    }
                                }
                            }
                        } else {
                            match = false;
                        }
                    } else if (addrCursor.moveToFirst()) {
                        String address = addrCursor.getString(0);
                        match = null != address && removeWhitespace(address).equals(
                                removeWhitespace(message.getSender()));
                    }

                    // Closed here for each candidate; the finally block closes the last one again
                    // if the loop ends with an exception.
                    closeQuietly(addrCursor);

                    if (match) {
                        partCursor =
                                contentResolver2.query(
                                Uri.parse("content://mms/" + id + "/part"),
                                new String[]{"ct",
                                        "text",
                                        "_data"},
                                null,
                                null,
                                null
                        );

                        if (null != partCursor) {
                            // Compare parts
                            List<Attachment> parts = message.getAttachments();
                            // A null and an empty attachment list both count as zero parts, so a
                            // candidate must then have no part rows to match.
                            int partCount = 0;
                            if (null != parts && !parts.isEmpty()) {
                                partCount = parts.size();
                            }

                            if (partCursor.getCount() == partCount) {
                                // Each part row must match some attachment by content type,
                                // compared case-insensitively, and by text, where an attachment
                                // with null text accepts any text.
                                while (partCursor.moveToNext() && match) {
                                    String thisCt = partCursor.getString(0);
                                    String thisText;
                                    if (partCursor.isNull(1)) {
                                        thisText = null;
                                    } else {
                                        thisText = partCursor.getString(1);
                                    }

                                    match = false;
                                    for (Attachment p : parts) {
                                        if (p.getContentType().equalsIgnoreCase(thisCt)
                                                && (null == p.getText() || p.getText().equals(thisText))) {
                                            match = true;
                                            break;
                                        }
                                    }
                                }

                                if (match) {
                                    // Same "m" prefix format that getMessageContent returns and
                                    // deleteMessage strips.
                                    messageIds.add("m" + id);
                                }
                            }
                        }
                        closeQuietly(partCursor);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including the MessageException for a null cursor above, is wrapped in
            // a new MessageException.
            throw new MessageException(e);
        } finally {
            // Closing all three cursors here also covers an exception in the middle of the loop.
            closeQuietly(cursor);
            closeQuietly(addrCursor);
            closeQuietly(partCursor);
        }
        return messageIds;
    }

    /**
     * Treats the value as seconds and multiplies by 1000, then checks the resulting year in the
     * default time zone against the current year. Example: 1700000000 gives 1700000000000 ms, a
     * past year, so the product is returned; a value already in milliseconds such as 1700000000000
     * would reach a year far beyond the current one and is returned unchanged.
     */
    public final long convertToMillis(long timeValue) {
        long timeMs;
        int diffYear;
        int currentYear;
        timeMs = timeValue * 1000;
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        diffYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(System.currentTimeMillis());
        currentYear = calendar.get(Calendar.YEAR);

        log.d("MmsClientMessageStore",
                        "convertToMillisecs, timeValue = %d, current year = %d, year from message = %d",
                        timeValue, currentYear, diffYear);

        // A year later than the current one is taken to mean the input was already in
        // milliseconds; a value landing in the current year or earlier keeps the multiplied
        // result.
        if (diffYear > currentYear) {
            log.d("MmsClientMessageStore",
                            "convertToMillisecs, Year value is already in milliseconds , not converting");
            timeMs = timeValue;
        } else {
            log.d("MmsClientMessageStore",
                            "convertToMillisecs, Year value is proper after converting to milliseconds");
        }
        return timeMs;
    }
}
