/*
 * Maps the columns of an RCS file-transfer message table to attribute descriptions and moves
 * attachment files between that provider and a local attachments directory. In one direction,
 * addAttachmentsFromCursor reads a cursor row and copies the original file and the thumbnail into
 * the attachments directory through createAttachment. In the other direction, resolveStoredToken
 * or resolveStoredTokenFromCursor reuse content tokens kept in stored message state.
 * moveTemporaryAttachments or moveAttachmentsOrDiscard then copy downloaded temp files to their
 * final place, and updateAttachmentPaths writes path values back to the provider row.
 * buildSelectionArgs fills the placeholders of the static selection that finds an already imported
 * message, and all shared state is static and fixed once the class is initialized.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileOutputStream;
import com.bridato.syncdrive.android.model.util.FileStreamFactory;
import com.bridato.syncdrive.android.model.util.FileStreamFactoryImpl;
import com.minonia.android.util.IOUtils;
import com.bridato.syncdrive.android.model.util.MimeTypeMap;
import com.bridato.syncdrive.android.model.util.sync.mm.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription.DBType;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageDirection;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageException;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageState;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType;
import com.bridato.syncdrive.android.network.model.messageminder.Attachment;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.regex.Pattern;

import javax.inject.Provider;

/**
 * Every member is static, so the class only holds column descriptions and helper methods and keeps
 * no per-instance state.
 */
public class SamsungRcsMediaMessage {

    /**
     * Each description pairs a provider column name and a DBType with a short key.
     * AbstractClientMessageStore.getAttributeValue looks up the key, not the column name, in a
     * message's attributes, as buildSelectionArgs and updateAttachmentPaths do. Keys must stay
     * distinct: descriptionsByColumn is keyed by them, and a repeated key would silently replace
     * the earlier entry.
     */
    public static final RcsAttributeDescription threadId = new RcsAttributeDescription(
            "thread_id", DBType.LONG, 8, "a");

    public static final RcsAttributeDescription transactionId = new RcsAttributeDescription(
            "transaction_id", DBType.LONG, 8, "b");

    public static final RcsAttributeDescription bytesTransferred = new RcsAttributeDescription(
            "bytes_transf", DBType.LONG, 8, "c", true);

    public static final RcsAttributeDescription fileName = new RcsAttributeDescription(
            "file_name", DBType.STRING, 8, "d", true);

    public static final RcsAttributeDescription filePath = new RcsAttributeDescription(
            "file_path", DBType.STRING, 8, "e", true);

    public static final RcsAttributeDescription fileSize = new RcsAttributeDescription(
            "file_size", DBType.LONG, 8, "f", true);

    public static final RcsAttributeDescription thumbnailPath = new RcsAttributeDescription(
            "thumbnail_path", DBType.STRING, 8, "g", true);

    public static final RcsAttributeDescription cancelReason = new RcsAttributeDescription(
            "cancel_reason", DBType.INT, 8, "h", true);

    public static final RcsAttributeDescription displayNotificationStatus = new RcsAttributeDescription(
            "display_notification_status", DBType.INT, 8, "i", true);

    public static final RcsAttributeDescription sessionId = new RcsAttributeDescription(
            "session_id", DBType.STRING, 8, "j");

    public static final RcsAttributeDescription contentType = new RcsAttributeDescription(
            "content_type", DBType.STRING, 8, "k", true);

    public static final RcsAttributeDescription mediaId = new RcsAttributeDescription("media_id",
            DBType.LONG, 8, "l");

    public static final RcsAttributeDescription seen = new RcsAttributeDescription("seen",
            DBType.INT, 8, "m", true);

    public static final RcsAttributeDescription type = new RcsAttributeDescription("type",
            DBType.INT, 8, "o", true);

    public static final RcsAttributeDescription address = new RcsAttributeDescription("address",
            DBType.STRING, 8, "p", true);

    public static final RcsAttributeDescription date = new RcsAttributeDescription("date",
            DBType.LONG, 8, "q", true);

    public static final RcsAttributeDescription dateSent = new RcsAttributeDescription("date_sent",
            DBType.LONG, 8, "r", true);

    public static final RcsAttributeDescription status = new RcsAttributeDescription("status",
            DBType.INT, 8, "s", true);

    public static final RcsAttributeDescription hidden = new RcsAttributeDescription("hidden",
            DBType.INT, 8, "t", true);

    public static final RcsAttributeDescription locked = new RcsAttributeDescription("locked",
            DBType.INT, 8, "u", true);

    public static final RcsAttributeDescription rejectReason = new RcsAttributeDescription(
            "reject_reason", DBType.INT, 8, "v", true);

    public static final RcsAttributeDescription chatSessionId = new RcsAttributeDescription(
            "chat_session_id", DBType.STRING, 8, "w", true);

    public static final RcsAttributeDescription rcsdbId = new RcsAttributeDescription("rcsdb_id",
            DBType.STRING, 8, "x");

    public static final RcsAttributeDescription deliveredTimestamp = new RcsAttributeDescription(
            "delivered_timestamp", DBType.LONG, 8, "y", true);

    public static final RcsAttributeDescription remoteUri = new RcsAttributeDescription(
            "remote_uri", DBType.STRING, 8, "z", true);

    public static final RcsAttributeDescription messageType = new RcsAttributeDescription(
            "message_type", DBType.INT, 8, "0", true);

    public static final RcsAttributeDescription userAlias = new RcsAttributeDescription(
            "user_alias", DBType.STRING, 8, "1", true);

    public static final RcsAttributeDescription displayedCounter = new RcsAttributeDescription(
            "displayed_counter", DBType.INT, 8, "2", true);

    public static final RcsAttributeDescription reserved = new RcsAttributeDescription("reserved",
            DBType.INT, 8, "3", true);

    public static final RcsAttributeDescription serviceType = new RcsAttributeDescription(
            "service_type", DBType.INT, 8, "4", true);

    public static final RcsAttributeDescription simSlot = new RcsAttributeDescription("sim_slot",
            DBType.INT, 8, "5");

    public static final RcsAttributeDescription simImsi = new RcsAttributeDescription("sim_imsi",
            DBType.STRING, 8, "6");

    public static final RcsAttributeDescription recipients = new RcsAttributeDescription(
            "recipients", DBType.STRING, 8, "7", true);

    public static final RcsAttributeDescription deliveredCount = new RcsAttributeDescription(
            "delivered_count", DBType.INT, 8, "8");

    public static final RcsAttributeDescription timedmsgExpiry = new RcsAttributeDescription(
            "timedmsg_expiry", DBType.LONG, 8, "9");

    public static final RcsAttributeDescription secretMode = new RcsAttributeDescription(
            "secret_mode", DBType.INT, 8, "10");

    public static final RcsAttributeDescription extInfo = new RcsAttributeDescription("ext_info",
            DBType.STRING, 8, "11", true);

    public static final RcsAttributeDescription appId = new RcsAttributeDescription("app_id",
            DBType.INT, 8, "12");

    public static final RcsAttributeDescription msgId = new RcsAttributeDescription("msg_id",
            DBType.INT, 8, "13");

    public static final RcsAttributeDescription secretMessage = new RcsAttributeDescription(
            "secret_message", DBType.INT, 8, "14");

    public static final RcsAttributeDescription ftMech = new RcsAttributeDescription("ft_mech",
            DBType.INT, 8, "15", true);

    public static final RcsAttributeDescription favorite = new RcsAttributeDescription("favorite",
            DBType.INT, 8, "16");

    public static final RcsAttributeDescription timeLen = new RcsAttributeDescription("time_len",
            DBType.INT, 8, "17");

    public static final RcsAttributeDescription usingMode = new RcsAttributeDescription(
            "using_mode", DBType.INT, 8, "18");

    public static final RcsAttributeDescription updatedTimestamp = new RcsAttributeDescription(
            "updated_timestamp", DBType.LONG, 8, "19");

    public static final RcsAttributeDescription fromAddress = new RcsAttributeDescription(
            "from_address", DBType.STRING, 8, "20");

    public static final RcsAttributeDescription deviceName = new RcsAttributeDescription(
            "device_name", DBType.STRING, 8, "21");

    public static final RcsAttributeDescription safeMessage = new RcsAttributeDescription(
            "safe_message", DBType.INT, 8, "22");

    public static final RcsAttributeDescription imdnMessageId = new RcsAttributeDescription(
            "imdn_message_id", DBType.STRING, 8, "23", true);

    public static final RcsAttributeDescription safeImagePath = new RcsAttributeDescription(
            "safe_image_path", DBType.STRING, 8, "24");

    public static final RcsAttributeDescription spamReport = new RcsAttributeDescription(
            "spam_report", DBType.INT, 8, "25");

    public static final RcsAttributeDescription creator = new RcsAttributeDescription("creator",
            DBType.STRING, 8, "26");

    public static final RcsAttributeDescription sefType = new RcsAttributeDescription("sef_type",
            DBType.INT, 8, "27", true);

    /** Selection used to look for a previously imported message. */
    public static final String selection = new StringBuilder()
            .append("address=? and ")
            .append(type.columnName).append("=? and ")
            .append(imdnMessageId.columnName).append("=? and ")
            .append("date_sent").append(">=? and ")
            .append("date_sent").append("<=?")
            .toString();

    /**
     * Lists every description declared above. The static block walks only this array, so a new
     * description reaches descriptionsByColumn only if it is also added here.
     */
    public static final RcsAttributeDescription[] attributeDescriptions = new RcsAttributeDescription[]{
            threadId,
            transactionId,
            bytesTransferred,
            fileName,
            filePath,
            fileSize,
            thumbnailPath,
            cancelReason,
            displayNotificationStatus,
            sessionId,
            contentType,
            mediaId,
            seen,
            type,
            address,
            date,
            dateSent,
            status,
            hidden,
            locked,
            rejectReason,
            chatSessionId,
            rcsdbId,
            deliveredTimestamp,
            remoteUri,
            messageType,
            userAlias,
            displayedCounter,
            reserved,
            serviceType,
            simSlot,
            simImsi,
            recipients,
            deliveredCount,
            timedmsgExpiry,
            secretMode,
            extInfo,
            appId,
            msgId,
            secretMessage,
            ftMech,
            favorite,
            timeLen,
            usingMode,
            updatedTimestamp,
            fromAddress,
            deviceName,
            safeMessage,
            imdnMessageId,
            safeImagePath,
            spamReport,
            creator,
            sefType
    };

    /**
     * Maps the short key (not the column name) of each indexed description to that description. It
     * is sized to the whole array, although only indexed entries are put in.
     */
    public static final HashMap<String, AttributeDescription> descriptionsByColumn = new HashMap<String, AttributeDescription>(attributeDescriptions.length);

    public static final String TAG = SamsungRcsMediaMessage.class.getName();

    static {
        // Runs once at class load, after attributeDescriptions is built, because static
        // initializers run in textual order. Descriptions whose indexed flag is false are left out
        // of the map.
        for (RcsAttributeDescription rAd : attributeDescriptions) {
            if (rAd.indexed) {
                descriptionsByColumn.put(rAd.key, rAd);
            }
        }
    }

    /**
     * An attachment counts as pending only when no token is stored yet and it has both a temp path
     * and a checksum. Any non-null token, even an empty one, gives false. Example: token null,
     * temp path set, checksum null gives false. reference must not be null.
     */
    public static boolean isPendingAttachment(String contentToken,
                                              Attachment reference) {
        boolean isPending = false;
        if (contentToken == null && reference.getTempPath() != null && reference.getChecksum() != null) {
            isPending = true;
        }
        return isPending;
    }

    /**
     * Handles only attachments that have a temp path and stops at the first one
     * moveAttachmentByType fails on, returning false; attachments moved before it stay moved. An
     * empty list returns true. The Long id is unboxed for that call, so it must not be null.
     */
    public static boolean moveTemporaryAttachments(Message message, Long id,
                                                   FileStreamFactory fileStreamFactory, ContentResolver resolver, Log log) {
        for (final Attachment attachment : message.getAttachments()) {
            if (attachment.getTempPath() != null
                    && !moveAttachmentByType(attachment, fileStreamFactory, resolver, id, log)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike moveTemporaryAttachments, this passes every attachment to moveAttachmentByType, with
     * or without a temp path. moveAttachmentFile returns true without copying when the temp path
     * is null.
     */
    public static boolean moveAttachmentsOrDiscard(Message message, Long id,
                                                   FileStreamFactory fileStreamFactory, ContentResolver resolver, Log log) {
        boolean allMoved = true;
        for (final Attachment attachment : message.getAttachments()) {
            if (!moveAttachmentByType(attachment, fileStreamFactory, resolver, id,
                    log)) {
                allMoved = false;
                // On the first failure, it deletes the file at the path of the first attachment
                // whose type is not exactly "thumbnail" (a case-sensitive match). It then returns
                // false at once, without trying the remaining attachments.
                for (final Attachment certainAttach : message.getAttachments()) {
                    if (!certainAttach.getType().equals("thumbnail")) {
                        new File(certainAttach.getPath()).delete();
                        break;
                    }
                }
                return allMoved;
            }
        }
        return allMoved;
    }

    /**
     * Finds if some of the attachments are still pending, meaning that no token has been stored for them yet.
     *
     * @param reference     Message to search the attachments.
     * @param messageState  State of the message.
     * @return              True if some of the attachments have no stored token yet, false otherwise
     * @throws MessageException Some type of attachment is not supported.
     */
    public static boolean hasCachedAttachment(Message reference, com.bridato.syncdrive.android.model.util.sync.mm.MessageState messageState) throws MessageException {
        // With no stored state, nothing counts as cached, so the attachments are not inspected and
        // an unsupported type raises nothing.
        if (messageState == null) {
            return false;
        }
        // Both tokens are read up front. ContentValues.getAsString gives null for an absent key,
        // and isPendingAttachment treats null as no token yet.
        final String thumbTokenStored = messageState.extras.getAsString("content_token_thumbnail");
        final String contentTokenStored = messageState.extras.getAsString("content_token_original_file");
        // Type matching ignores case here. The loop returns on the first pending attachment, so an
        // unsupported type after it is never reached and throws nothing.
        for (final Attachment attachment : reference.getAttachments()) {
            if ("thumbnail".equalsIgnoreCase(attachment.getType())) {
                if (SamsungRcsMediaMessage.isPendingAttachment(thumbTokenStored, attachment)) {
                    return true;
                }
            } else if ("original".equalsIgnoreCase(attachment.getType())) {
                if (SamsungRcsMediaMessage.isPendingAttachment(contentTokenStored, attachment)) {
                    return true;
                }
            } else {
                throw new MessageException("The type of attachment is not supported: " + attachment.getType());
            }
        }
        return false;
    }

    /**
     * Reads the stored token of the attachment from the state store cursor and, if present, assigns it.
     *
     * @param attachment        Current attachment to read values of it.
     * @param message           Message the attachment belongs to.
     * @param messageStateStore Use to get the previous state of the message.
     * @return                  True if the files need to be uploaded again, false if a stored token was assigned.
     */
    public static boolean resolveStoredTokenFromCursor(Attachment attachment, Message message,
                                                       RcsMessageStateStoreImpl messageStateStore) {
        // The provider row id is the server message id, unqualified for the RCS FT subtype and
        // parsed as a Long.
        final Cursor cursor = messageStateStore.getContentTokens(
                Long.valueOf(MessageType.RCS.unqualifyName(message.getId(), MessageType.Subtype.FT)));
        final String attachmentType = attachment.getType();
        String uploadToken = null;
        try {
            // Only the first row is read, because moveToNext moves the cursor from before the
            // first row onto it. A count of zero leaves the token null, so the method returns
            // true.
            if (cursor.getCount() != 0) {
                if ("thumbnail".equalsIgnoreCase(attachmentType)) {
                    cursor.moveToNext();
                    uploadToken = cursor.getString(cursor.getColumnIndex("content_token_thumbnail"));
                } else if ("original".equalsIgnoreCase(attachmentType)) {
                    cursor.moveToNext();
                    uploadToken = cursor.getString(cursor.getColumnIndex("content_token_original_file"));
                }
            }
        } finally {
            // Closing in finally releases the cursor even when a column lookup throws.
            cursor.close();
        }
        // An empty token counts as absent. As in resolveStoredToken, this clears the path so the
        // attachment is sent by token. An unknown attachment type leaves the token null and
        // returns true.
        if (uploadToken != null && !uploadToken.isEmpty()) {
            attachment.setPath(null);
            attachment.setContentToken(uploadToken);
            return false;
        }
        return true;
    }

    /**
     * Differentiate the current type through the metadata of the attached
     * file and performs the action.
     *
     * @param attachment            Attachment information to read the attached file.
     * @param fileStreamFactory     Factory to create streams for the attached file.
     * @param resolver              Resolver to open streams through the file path.
     * @param id                    Identifier to retrieve the message's information if the attachment is a Thumbnail.
     * @param log                   Log to put messages of debug.
     * @return                      True if the files are already moved, false otherwise.
     */
    public static boolean moveAttachmentByType(Attachment attachment, FileStreamFactory fileStreamFactory, ContentResolver resolver, long id, Log log) {
        // The switch is case-sensitive, and switching on a null String throws
        // NullPointerException. Only thumbnails get the resolver; originals get null because they
        // are written through the output stream factory. An unknown type logs a warning and
        // returns false, which stops both move loops.
        switch (attachment.getType()) {
            case "thumbnail":
                return moveAttachmentFile(attachment, fileStreamFactory, resolver, id, true, log);
            case "original":
                return moveAttachmentFile(attachment, fileStreamFactory, null, id, false, log);
            default:
                log.warn(TAG, "The attachment file is not supported.");
                return false;
        }
    }

    /**
     * Copies the temporary file of the attachment to its destination and deletes the temporary file.
     *
     * @param attachment            Information of the current attachment.
     * @param fileStreamFactory     Factory to create the input and output.
     * @param resolver              To open the desired stream to save the thumbnail.
     * @param id                    Identifier of the message.
     * @param isThumb               Flag to identify the type of attachment.
     * @param log                   Log to put messages of debug.
     * @return                      Depending of the result returns true or false to confirm if the operation was success.
     */
    public static boolean moveAttachmentFile(Attachment attachment, FileStreamFactory fileStreamFactory, ContentResolver resolver, long id, boolean isThumb, Log log) {
        // Returns true when there is nothing to move or the copy finished, and false when opening
        // or copying threw.
        OutputStream os = null;
        InputStream is = null;
        boolean allMoved = true;
        final String tempFilePath = attachment.getTempPath();
        if (tempFilePath != null) {
            try {
                is = ((FileStreamFactoryImpl) fileStreamFactory).inputStreamFactory.openStream(tempFilePath);
                if (isThumb) {
                    final Uri uriThumbnail = Uri.parse("content://im/ft_thumbnail");
                    os = resolver.openOutputStream(ContentUris.withAppendedId(uriThumbnail, id));
                    log.debug(TAG, "The saved thumbnail path is: " + "%s | The message id is: %d", attachment.getPath(), id);
                } else {
                    //creating directory
                    final File newDirectory = new File(new File(attachment.getPath()).getParent());
                    // The parent directory of the target path is created first so that opening the
                    // output path does not fail on a missing folder. The mkdirs result is only
                    // logged, not checked.
                    if (!newDirectory.exists()) {
                        final boolean created = newDirectory.mkdirs();
                        log.debug(TAG, "Directory created %s: %s", newDirectory.getAbsolutePath(), created);
                    }
                    os = ((FileStreamFactoryImpl) fileStreamFactory).outputStreamFactory.openPath(attachment.getPath());
                    log.debug(TAG, "The saved original file path is: %s | The message id is: %d", attachment.getPath(), id);
                }
                IOUtils.copy(is, os);
            } catch (final Exception e) {
                // Any exception while opening or copying becomes a false result rather than
                // propagating to the caller.
                allMoved = false;
                log.error(TAG, "There's a problem moving the file: " + tempFilePath, e);
            } finally {
                // Output is closed before input, and both close errors are swallowed so that the
                // temp file is still deleted below.
                IOUtils.closeQuietly(os);
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                       // ignore
                    }
                }
                // The temp file is deleted in finally whether or not the copy worked, so a failed
                // move cannot be retried from the same temp path.
                final File tempFile = new File(tempFilePath);
                tempFile.delete();
            }
        }
        return allMoved;
    }

    /**
     * Returns an array of Strings to be passed as selectionArgs to retrieve previously imported messages.
     *
     * @param message      Message object used to look for inserted messages with similar values.
     * @param timeOffset   Offset of the send/receive Date.
     * @return             An array of Strings that contains different parameters for a query.
     * @throws MessageException     If a value can't be read from the message.
     */
    public static String[] buildSelectionArgs(Message message, long timeOffset)
            throws MessageException {
        // Direction is compared against MessageDirection.OUT ignoring case. Outgoing messages use
        // the sent time and the first recipient, and all others use the received time and the
        // sender. For outgoing messages the recipient list must not be empty.
        final boolean isOut = MessageDirection.OUT.toString()
                .equalsIgnoreCase(message.getDirection());
        final long timestamp = (isOut ? message.getSent() : message.getReceived()).getTime();
        final String address = isOut ? (String) message.getRecipients().get(0)
                : message.getSender();
        // The order matches the five placeholders in selection: address, type, IMDN message id,
        // then the lower and upper bound of date_sent. Type and IMDN id come from the message
        // attributes by their short keys. Example: a timestamp of 1000000 and a timeOffset of 5000
        // give the bounds "995000" and "1005000", both inclusive.
        return new String[]{
                AbstractClientMessageStore.removeWhitespace(address),
                AbstractClientMessageStore.getAttributeValue(
                        SamsungRcsMediaMessage.type.key, message.getAttributes()),
                AbstractClientMessageStore.getAttributeValue(
                        SamsungRcsMediaMessage.imdnMessageId.key, message.getAttributes()),
                String.valueOf(timestamp - timeOffset),
                String.valueOf(timestamp + timeOffset)};
    }

    /**
     * Uses the stored state of the message to confirm if the token previously generated by the server
     * can be reused for the attachment.
     *
     * @param attachment        Current attachment to read values of it.
     * @param message           Message the attachment belongs to.
     * @param messageStateStore Use to get the previous state of the message.
     * @return                  Returns the result of the intended operation, true is need to re-upload the files, false if not.
     * @throws MessageException If the type of attachment is unknown.
     */
    public static boolean resolveStoredToken(Attachment attachment, Message message, RcsMessageStateStoreImpl messageStateStore)
            throws MessageException {
        // An attachment with no temp path has nothing waiting to upload, so false is returned
        // before any state lookup.
        if (attachment.getTempPath() == null) {
            return false;
        }
        final com.bridato.syncdrive.android.model.util.sync.mm.MessageState messageState = messageStateStore.findStateByServerId(message.getId());
        // With no stored state there is no token to reuse, so the caller must upload. This applies
        // even to an unknown type, which then returns true instead of throwing.
        if (messageState == null) {
            return true;
        }
        // Type matching ignores case here. An empty token counts as absent, just as a missing one
        // does, so the file is uploaded again.
        if ("thumbnail"
                .equalsIgnoreCase(attachment.getType())) {
            final String uploadToken = messageState.extras
                    .getAsString("content_token_thumbnail");
            if (uploadToken != null && !uploadToken.isEmpty()) {
                attachment.setPath(null);
                attachment.setContentToken(uploadToken);
                return false;
            }
            return true;
        }

        if ("original"
                .equalsIgnoreCase(attachment.getType())) {
            final String uploadToken = messageState.extras
                    .getAsString("content_token_original_file");
            if (uploadToken != null && !uploadToken.isEmpty()) {
                attachment.setPath(null);
                attachment.setContentToken(uploadToken);
                return false;
            }
            return true;
        }

        // Reached only when state was found and the type is neither thumbnail nor original.
        throw new MessageException("The attachment type is not supported.");
    }

    /**
     *
     * @param message           Current message that contains the path of the temporary files.
     * @param id                Identifier of the message that the attachment belongs.
     * @param resolver          Resolver to performs the update on the file.
     * @param contentUri        Path of the information.
     * @param contentValuesProvider Provider to give new values to ContentProvider
     * @throws MessageException If a value can't be read from the message.
     */
    public static void updateAttachmentPaths(Message message, Long id, ContentResolver resolver,
                                             Uri contentUri, Provider<ContentValues> contentValuesProvider)
            throws MessageException {
        // Each attachment with a temp path gets its own ContentValues from the provider and its
        // own update of the row whose _id equals id. Attachments without a temp path are skipped.
        for (final Attachment attachment : message.getAttachments()) {

            if (attachment.getTempPath() != null) {
                final ContentValues values = contentValuesProvider.get();

                // Types are compared exactly here. A thumbnail writes a null thumbnail_path. Any
                // other type besides original sends whatever values the provider supplied,
                // unchanged.
                if ("thumbnail"
                        .equals(attachment.getType())) {
                    values.put(SamsungRcsMediaMessage.thumbnailPath.columnName, (String) null);
                } else if ("original"
                        .equals(attachment.getType())) {
                    // The file_path attribute gets ".tmp" appended: "/media/a.jpg" becomes
                    // "/media/a.jpg.tmp", a value the pattern in addAttachmentsFromCursor skips. A
                    // null attribute gives "null.tmp" through string concatenation.
                    final String hashFileName = AbstractClientMessageStore.getAttributeValue(SamsungRcsMediaMessage.filePath.key, message.getAttributes());
                    values.put(SamsungRcsMediaMessage.filePath.columnName,
                            hashFileName + ".tmp");
                }
                resolver.update(contentUri, values, "_id=?", new String[] { id.toString() });
            }
        }
    }

    public static boolean addAttachmentsFromCursor(Message message, Cursor cursor,
                                               DataStorage dataStorage, FileStreamFactory fileStreamFactory, Log log,
                                               ContentResolver resolver, MimeTypeMap mimeTypeMap) throws MessageException {
        // The cursor must already be positioned on this message's row. Columns are found by the
        // names held in the description fields.
        final Long id = Long
                .valueOf(message.getId());
        // The pattern matches a path holding ".tmp" followed by at most one more extension.
        // "a.jpg.tmp" and "a.tmp.jpg" match and are skipped. "a.tmp.jpg.png" does not match,
        // because the tail after ".tmp" may contain no dot beyond its first character.
        final String filePath = cursor.getString(cursor
                .getColumnIndex(SamsungRcsMediaMessage.filePath.columnName));
        // Files still carrying the temporary ".tmp" suffix are skipped
        if (filePath != null && !filePath.isEmpty()
                && !Pattern.matches(".*\\.tmp(?:.(?!\\.))*$", filePath)) {
            // An unreadable file returns false at once, so this row's thumbnail is not examined
            // either.
            if (!new File(filePath).canRead()) {
                final String errorLog = "There's not permission to read the file: %s";
                log.error(TAG, errorLog, new IOException(
                                "The path of the file doesn't contains permissions to be read."),
                        filePath);
                return false;
            }
            final String fileName = cursor.getString(cursor
                    .getColumnIndex(SamsungRcsMediaMessage.fileName.columnName));
            // A missing name is an error rather than a skip, because createAttachment builds the
            // local copy's path from it.
            if (fileName == null || fileName.isEmpty()) {
                throw new MessageException(
                        "The file path of the original attachment was included but not the file name: "
                                + filePath);
            }
            String fileContentType = cursor.getString(cursor
                    .getColumnIndex(SamsungRcsMediaMessage.contentType.columnName));
            // Fallback content type: "photo.jpg" gives "application/jpg" and "README" gives
            // "application/octet-stream". "archive." gives "application/", since the text after
            // the last dot is empty.
            if (fileContentType == null || fileContentType.isEmpty()) {
                final int i = fileName.lastIndexOf('.');
                if (i >= 0) {
                    fileContentType = "application/" + fileName.substring(i + 1);
                } else {
                    fileContentType = "application/octet-stream";
                }
            }
            // The original is copied into the attachments directory now, so the message carries
            // the path of that local copy.
            final Attachment attachment = SamsungRcsMediaMessage.createAttachment(
                    dataStorage, fileStreamFactory, resolver, id, fileContentType, fileName,
                    filePath, false);
            message.getAttachments().add(attachment);
        } else {
            log.debug(TAG, "The original file is not present");
        }

        final String thumbPath = cursor.getString(cursor
                .getColumnIndex(SamsungRcsMediaMessage.thumbnailPath.columnName));

        if (thumbPath != null && !thumbPath.isEmpty()) {
            InputStream inputStream = null;
            try {
                // The stream is opened only to prove the thumbnail exists and is closed at once;
                // createAttachment opens it again to copy it. A null stream or a
                // FileNotFoundException fails the whole message through throwThumbnailUnavailable.
                // Any other IOException is rethrown as a MessageException.
                inputStream = openThumbnailStream(resolver, id);
                if (inputStream != null) {
                    inputStream.close();
                    // The MIME type comes from the stored thumbnail path, and the file name is the
                    // last segment of that path.
                    final String mimeType = mimeTypeMap.getMimeTypeFromUrl(thumbPath);
                    final String fileName = new File(thumbPath).getName();
                    final Attachment attachment = SamsungRcsMediaMessage.createAttachment(
                            dataStorage, fileStreamFactory, resolver, id, mimeType, fileName,
                            thumbPath, true);
                    message.getAttachments().add(attachment);
                } else {
                    throwThumbnailUnavailable(id, log, new FileNotFoundException("The thumbnail couldn't be retrieved."));
                }
            } catch (final FileNotFoundException e) {
                throwThumbnailUnavailable(id, log, e);
            } catch (IOException e) {
                log.error(TAG, "This is an unexpected exception. ", e);
                throw new MessageException(
                        "The application should be able to read the thumbnail, if this happens should be fixed.", e);
            }
        } else {
            log.debug(TAG, "The thumbnail file is not present");
        }
        // Returns true even when neither file was present. The only false result is an unreadable
        // original.
        return true;

    }

    /**
     * Reads the same URI form that moveAttachmentFile writes thumbnails to. The result can be
     * null, which addAttachmentsFromCursor checks for.
     */
    public static InputStream openThumbnailStream(ContentResolver resolver, Long id) throws FileNotFoundException{
        InputStream inputStream;
        final Uri uriThumbnail = Uri.parse("content://im/ft_thumbnail");
        inputStream = resolver.openInputStream(ContentUris.withAppendedId(uriThumbnail, id));
        return inputStream;
    }

    /**
     * Always throws after logging, so no caller continues past it. The exception is passed to the
     * logger ahead of the id that fills the format.
     */
    public static void throwThumbnailUnavailable(Long id, Log log, FileNotFoundException e) throws MessageException {
        final String errorMsg = "The thumbnail is obligatory and can't be retrieved for the message: %d";
        log.error(TAG, errorMsg, e, id);
        throw new MessageException(
                "This message will be ignored due to thumbnail can't be retrieved. The message id is: " + id);
    }

    /**
     * Copies a source file, or the provider thumbnail, into the attachments directory and returns
     * an Attachment describing that copy. It throws MessageException instead of returning a
     * partial result.
     */
    public static Attachment createAttachment(DataStorage dataStorage,
                                               FileStreamFactory fileStreamFactory, ContentResolver resolver,
                                               Long id, String contentType, String inputFileName, String inputFilePath,
                                               boolean isThumbnail)
            throws MessageException {
        final Attachment attachment = new Attachment();
        attachment.setContentType(contentType);
        attachment
                .setFilename(inputFileName);
        // The source path keeps the original location; the path set after copying points at the
        // local copy.
        attachment.setSourcePath(inputFilePath);
        // The file name is appended straight to the directory string, with no separator added
        // between them.
        final String attachmentsDirectory = String.valueOf(dataStorage.getAttachmentsDirectory());
        final String filePath = attachmentsDirectory
                + inputFileName;
        try {
            // Canonical paths resolve ".." and links. A name like "../x" under "/data/att/"
            // resolves to "/data/x" and is rejected before anything is written. An IOException
            // from resolving the paths is also wrapped in a MessageException.
            if (!isWithinDirectory(attachmentsDirectory, filePath)) {
                throw new MessageException(
                        "The attachment file name resolves outside the attachments directory: " + inputFileName);
            }
        } catch (final IOException e) {
            throw new MessageException(e);
        }

        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            // The output file is opened before the input. A thumbnail is read from the provider
            // URI for id; an original is read from its source path through the input factory. Any
            // failure, including a failed cast of the factory, becomes a MessageException.
            outputStream = ((FileStreamFactoryImpl) fileStreamFactory).outputStreamFactory.openFile(new File(filePath));
            inputStream = isThumbnail ? openThumbnailStream(resolver, id) : ((FileStreamFactoryImpl) fileStreamFactory).inputStreamFactory.openStream(inputFilePath);
            IOUtils.copy(inputStream, outputStream);
        } catch (final Exception e) {
            throw new MessageException(e);
        } finally {
            IOUtils.closeQuietly(outputStream);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        // Path and type are set only after a successful copy, since every failure above throws
        // first.
        attachment.setPath(filePath);
        if (isThumbnail) {
            attachment.setType("thumbnail");
        } else {
            attachment
                    .setType("original");
        }
        return attachment;
    }

    /**
     * Adding a separator to the base keeps a sibling directory that shares the prefix out. Base
     * "/data/att" gives the prefix "/data/att/", so "/data/attx/f" fails. The directory itself
     * fails too, because its canonical path lacks the trailing separator.
     */
    private static boolean isWithinDirectory(String directory, String path) throws IOException {
        final String base = new File(directory).getCanonicalPath();
        final String target = new File(path).getCanonicalPath();
        final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }
}
