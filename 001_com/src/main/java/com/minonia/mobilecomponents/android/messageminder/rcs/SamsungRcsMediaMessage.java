/*
 * Holds a static table of RCS media message columns, each with a database type and a short key. It
 * also copies attachment files between the im content provider and the app's files directory. The
 * static block builds every column description, publishes the enabled ones in attributesByName,
 * and exposes selected ones under alias constants declared after it. When reading,
 * addAttachmentFromCursor takes the file name and content type from a cursor row and calls
 * createAttachment. createAttachment copies the provider's file into the files directory and tags
 * the attachment "thumbnail" or "original". When writing, saveAttachment dispatches on that tag to
 * copyFileToProvider, which streams the local copy back to the provider URI for the native id and
 * then deletes it.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import app.dispatch.ComposeUtilsKt;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.IOUtils;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStream;
import com.minonia.mobilecomponents.android.messageminder.io.FileOutputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory;
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactoryImpl;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class SamsungRcsMediaMessage {
    /**
     * The descriptions kept as fields are the ones re-exported below under alias names. The rest
     * stay local to the static block and are reachable afterwards only through attributesByName,
     * and only if enabled.
     */
    public static final RcsAttributeDescription threadIdDescription;
    public static final RcsAttributeDescription typeDescription;
    public static final RcsAttributeDescription dateDescription;
    public static final RcsAttributeDescription chatSessionIdDescription;
    public static final RcsAttributeDescription messageTypeDescription;
    public static final RcsAttributeDescription imdnMessageIdDescription;
    /**
     * Filled once in the static block with only the descriptions whose enabled flag is set, keyed
     * by each description's name.
     */
    public static final HashMap<String, RcsAttributeDescription> attributesByName;
    /**
     * This is initialised before the static block because field initialisers and static blocks run
     * in source order. TAG copies it further down.
     */
    public static final String logTag = SamsungRcsMediaMessage.class.getName();
    /**
     * This statement is used to query for duplicate message.
     */
    public static final String duplicateSelection;

    static {
        // Each description is built from a column name, a database type, an optional flag byte and
        // a short key. Whether it ends up enabled is decided inside RcsAttributeDescription, not
        // in this block.
        threadIdDescription = new RcsAttributeDescription(
            "thread_id", AttributeDescription.DBType.LONG, (byte) (1 << 3), "a");
        final RcsAttributeDescription transactionIdAttribute = new RcsAttributeDescription(
            "transaction_id", AttributeDescription.DBType.LONG, (byte) (1 << 3), "b");
        final RcsAttributeDescription bytesTransfAttribute = new RcsAttributeDescription(
            "bytes_transf", AttributeDescription.DBType.LONG, "c");
        final RcsAttributeDescription fileNameAttribute = new RcsAttributeDescription(
            "file_name", AttributeDescription.DBType.STRING, "d");
        final RcsAttributeDescription filePathAttribute = new RcsAttributeDescription(
            "file_path", AttributeDescription.DBType.STRING, "e");
        final RcsAttributeDescription fileSizeAttribute = new RcsAttributeDescription(
            "file_size", AttributeDescription.DBType.LONG, "f");
        final RcsAttributeDescription thumbnailPathAttribute = new RcsAttributeDescription(
            "thumbnail_path", AttributeDescription.DBType.STRING, "g");
        final RcsAttributeDescription cancelReasonAttribute = new RcsAttributeDescription(
            "cancel_reason", AttributeDescription.DBType.INT, "h");
        final RcsAttributeDescription displayNotificationStatusAttribute = new RcsAttributeDescription(
            "display_notification_status", AttributeDescription.DBType.INT, "i");
        final RcsAttributeDescription sessionIdAttribute = new RcsAttributeDescription(
            "session_id", AttributeDescription.DBType.STRING, (byte) (1 << 3), "j");
        final RcsAttributeDescription contentTypeAttribute = new RcsAttributeDescription(
            "content_type", AttributeDescription.DBType.STRING, "k");
        final RcsAttributeDescription mediaIdAttribute = new RcsAttributeDescription(
            "media_id", AttributeDescription.DBType.LONG, (byte) (1 << 3), "l");
        final RcsAttributeDescription seenAttribute = new RcsAttributeDescription(
            "seen", AttributeDescription.DBType.INT, "m");
        typeDescription = new RcsAttributeDescription(
            "type", AttributeDescription.DBType.INT, "o");
        final RcsAttributeDescription addressAttribute = new RcsAttributeDescription(
            "address", AttributeDescription.DBType.STRING, "p");
        dateDescription = new RcsAttributeDescription(
            "date", AttributeDescription.DBType.LONG, "q");
        final RcsAttributeDescription dateSentAttribute = new RcsAttributeDescription(
            "date_sent", AttributeDescription.DBType.LONG, "r");
        final RcsAttributeDescription statusAttribute = new RcsAttributeDescription(
            "status", AttributeDescription.DBType.INT, "s");
        final RcsAttributeDescription hiddenAttribute = new RcsAttributeDescription(
            "hidden", AttributeDescription.DBType.INT, "t");
        final RcsAttributeDescription lockedAttribute = new RcsAttributeDescription(
            "locked", AttributeDescription.DBType.INT, "u");
        final RcsAttributeDescription rejectReasonAttribute = new RcsAttributeDescription(
            "reject_reason", AttributeDescription.DBType.INT, "v");
        chatSessionIdDescription = new RcsAttributeDescription(
            "chat_session_id", AttributeDescription.DBType.STRING, "w");
        final RcsAttributeDescription rcsdbIdAttribute = new RcsAttributeDescription(
            "rcsdb_id", AttributeDescription.DBType.STRING, (byte) (1 << 3), "x");
        final RcsAttributeDescription deliveredTimestampAttribute = new RcsAttributeDescription(
            "delivered_timestamp", AttributeDescription.DBType.LONG, "y");
        final RcsAttributeDescription remoteUriAttribute = new RcsAttributeDescription(
            "remote_uri", AttributeDescription.DBType.STRING, "z");
        messageTypeDescription = new RcsAttributeDescription(
            "message_type", AttributeDescription.DBType.INT, "0");
        final RcsAttributeDescription userAliasAttribute = new RcsAttributeDescription(
            "user_alias", AttributeDescription.DBType.STRING, "1");
        final RcsAttributeDescription displayedCounterAttribute = new RcsAttributeDescription(
            "displayed_counter", AttributeDescription.DBType.INT, "2");
        final RcsAttributeDescription reservedAttribute = new RcsAttributeDescription(
            "reserved", AttributeDescription.DBType.INT, "3");
        final RcsAttributeDescription serviceTypeAttribute = new RcsAttributeDescription(
            "service_type", AttributeDescription.DBType.INT, "4");
        final RcsAttributeDescription simSlotAttribute = new RcsAttributeDescription(
            "sim_slot", AttributeDescription.DBType.INT, (byte) (1 << 3), "5");
        final RcsAttributeDescription simImsiAttribute = new RcsAttributeDescription(
            "sim_imsi", AttributeDescription.DBType.STRING, (byte) (1 << 3), "6");
        final RcsAttributeDescription recipientsAttribute = new RcsAttributeDescription(
            "recipients", AttributeDescription.DBType.STRING, "7");
        final RcsAttributeDescription deliveredCountAttribute = new RcsAttributeDescription(
            "delivered_count", AttributeDescription.DBType.INT, (byte) (1 << 3), "8");
        final RcsAttributeDescription timedmsgExpiryAttribute = new RcsAttributeDescription(
            "timedmsg_expiry", AttributeDescription.DBType.LONG, (byte) (1 << 3), "9");
        final RcsAttributeDescription secretModeAttribute = new RcsAttributeDescription(
            "secret_mode", AttributeDescription.DBType.INT, (byte) (1 << 3), "10");
        final RcsAttributeDescription extInfoAttribute = new RcsAttributeDescription(
            "ext_info", AttributeDescription.DBType.STRING, "11");
        final RcsAttributeDescription appIdAttribute = new RcsAttributeDescription(
            "app_id", AttributeDescription.DBType.INT, (byte) (1 << 3), "12");
        final RcsAttributeDescription msgIdAttribute = new RcsAttributeDescription(
            "msg_id", AttributeDescription.DBType.INT, (byte) (1 << 3), "13");
        final RcsAttributeDescription secretMessageAttribute = new RcsAttributeDescription(
            "secret_message", AttributeDescription.DBType.INT, (byte) (1 << 3), "14");
        final RcsAttributeDescription ftMechAttribute = new RcsAttributeDescription(
            "ft_mech", AttributeDescription.DBType.INT, "15");
        final RcsAttributeDescription favoriteAttribute = new RcsAttributeDescription(
            "favorite", AttributeDescription.DBType.INT, (byte) (1 << 3), "16");
        final RcsAttributeDescription timeLenAttribute = new RcsAttributeDescription(
            "time_len", AttributeDescription.DBType.INT, (byte) (1 << 3), "17");
        final RcsAttributeDescription usingModeAttribute = new RcsAttributeDescription(
            "using_mode", AttributeDescription.DBType.INT, (byte) (1 << 3), "18");
        final RcsAttributeDescription updatedTimestampAttribute = new RcsAttributeDescription(
            "updated_timestamp", AttributeDescription.DBType.LONG, (byte) (1 << 3), "19");
        final RcsAttributeDescription fromAddressAttribute = new RcsAttributeDescription(
            "from_address", AttributeDescription.DBType.STRING, (byte) (1 << 3), "20");
        final RcsAttributeDescription deviceNameAttribute = new RcsAttributeDescription(
            "device_name", AttributeDescription.DBType.STRING, (byte) (1 << 3), "21");
        final RcsAttributeDescription safeMessageAttribute = new RcsAttributeDescription(
            "safe_message", AttributeDescription.DBType.INT, (byte) (1 << 3), "22");
        imdnMessageIdDescription = new RcsAttributeDescription(
            "imdn_message_id", AttributeDescription.DBType.STRING, "23");
        final RcsAttributeDescription safeImagePathAttribute = new RcsAttributeDescription(
            "safe_image_path", AttributeDescription.DBType.STRING, (byte) (1 << 3), "24");
        final RcsAttributeDescription spamReportAttribute = new RcsAttributeDescription(
            "spam_report", AttributeDescription.DBType.INT, (byte) (1 << 3), "25");
        final RcsAttributeDescription creatorAttribute = new RcsAttributeDescription(
            "creator", AttributeDescription.DBType.STRING, (byte) (1 << 3), "26");
        final RcsAttributeDescription sefTypeAttribute = new RcsAttributeDescription(
            "sef_type", AttributeDescription.DBType.INT, "27");

        // The placeholders bind in this order: address, type, imdn_message_id, then the inclusive
        // lower and upper date_sent bounds. A caller therefore supplies five arguments.
        duplicateSelection = ComposeUtilsKt.joinThreeStrings(
            "address=? and ",
            "type",
            "=? and imdn_message_id=? and date_sent>=? and date_sent<=?"
        );

        // A description reaches attributesByName only through this array. One left out is still
        // built but never published.
        RcsAttributeDescription[] vals = new RcsAttributeDescription[]{
            threadIdDescription,
            transactionIdAttribute,
            bytesTransfAttribute,
            fileNameAttribute,
            filePathAttribute,
            fileSizeAttribute,
            thumbnailPathAttribute,
            cancelReasonAttribute,
            displayNotificationStatusAttribute,
            sessionIdAttribute,
            contentTypeAttribute,
            mediaIdAttribute,
            seenAttribute,
            typeDescription,
            addressAttribute,
            dateDescription,
            dateSentAttribute,
            statusAttribute,
            hiddenAttribute,
            lockedAttribute,
            rejectReasonAttribute,
            chatSessionIdDescription,
            rcsdbIdAttribute,
            deliveredTimestampAttribute,
            remoteUriAttribute,
            messageTypeDescription,
            userAliasAttribute,
            displayedCounterAttribute,
            reservedAttribute,
            serviceTypeAttribute,
            simSlotAttribute,
            simImsiAttribute,
            recipientsAttribute,
            deliveredCountAttribute,
            timedmsgExpiryAttribute,
            secretModeAttribute,
            extInfoAttribute,
            appIdAttribute,
            msgIdAttribute,
            secretMessageAttribute,
            ftMechAttribute,
            favoriteAttribute,
            timeLenAttribute,
            usingModeAttribute,
            updatedTimestampAttribute,
            fromAddressAttribute,
            deviceNameAttribute,
            safeMessageAttribute,
            imdnMessageIdDescription,
            safeImagePathAttribute,
            spamReportAttribute,
            creatorAttribute,
            sefTypeAttribute
        };
        // The map is sized for the whole array, although disabled entries are skipped.
        attributesByName = new HashMap<>(vals.length);
        for (RcsAttributeDescription val : vals) {
            // A description whose enabled flag is false is dropped, so a lookup by its name
            // returns null.
            if (val.enabled) {
                attributesByName.put(val.name, val);
            }
        }
    }

    /** The columns that the message store reads and writes, by attribute name. */
    public static final HashMap<String, AttributeDescription> COLUMN_MAP = new HashMap<>(attributesByName);
    /** The selection that finds a duplicate of a message. */
    public static final String LABEL = duplicateSelection;
    /**
     * Like COLUMN_MAP and LABEL just above, this reads a field that the static block or an earlier
     * initialiser has already set. Static initialisers run in source order, so moving these
     * aliases above the static block would leave them null. COLUMN_MAP is its own copy, so later
     * changes to attributesByName do not show in it.
     */
    public static final String TAG = logTag;
    /** The message date. */
    public static final RcsAttributeDescription PRIMARY_ATTRIBUTE = dateDescription;
    /** The IMDN message id. */
    public static final RcsAttributeDescription SECONDARY_ATTRIBUTE = imdnMessageIdDescription;
    /** The message type; 40 marks a group chat. */
    public static final RcsAttributeDescription TERTIARY_ATTRIBUTE = messageTypeDescription;
    /** The chat session, by which the thread type is looked up. */
    public static final RcsAttributeDescription QUATERNARY_ATTRIBUTE = chatSessionIdDescription;
    public static final RcsAttributeDescription ID_ATTRIBUTE = threadIdDescription;
    /**
     * Alias of the "type" column description, one of the columns matched by duplicateSelection.
     */
    public static final RcsAttributeDescription TYPE_ATTRIBUTE = typeDescription;

    /**
     * Never returns normally. It logs the FileNotFoundException together with the native id, then
     * throws a MessageException whose text carries the id but which does not chain that exception.
     */
    public static void handleMissingThumbnail(Long nativeId, Log log, FileNotFoundException e) throws MessageException {
        ((LogImpl) log).error(logTag, "The thumbnail is obligatory and can't be retrieved for the message: %d",
            e, nativeId);
        throw new MessageException("This message will be ignored due to thumbnail can't be retrieved. " +
            "The message id is: " + nativeId);
    }

    /**
     * Reads the cursor's current row, so the caller must position the cursor first. The location
     * is used only as the attachment's original file location and in error text; the bytes
     * themselves come from originalContentUri.
     */
    public static void addAttachmentFromCursor(Message message,
                                               Cursor mediaFileCursor,
                                               MmConfigurable configurable,
                                               FileStreamFactory fileStreamFactory,
                                               ContentResolver contentResolver,
                                               Long nativeId,
                                               String location,
                                               Uri originalContentUri,
                                               Log log
    ) throws MessageException {
        // let's get the media file's original name
        final int fileNameIndex = mediaFileCursor.getColumnIndex("file_name");
        final String name = mediaFileCursor.getString(fileNameIndex);
        // A null or empty name fails before any file work, because createAttachment uses the name
        // as the local file name.
        if (name == null || name.isEmpty()) {
            throw new MessageException(
                ComposeUtilsKt.concatTwoStrings("The file path of the original attachment was included but not the file name: ", location));
        }

        final int contentTypeIndex = mediaFileCursor.getColumnIndex("content_type");
        String contentType = mediaFileCursor.getString(contentTypeIndex);

        // without a stored content type, derive one from the file extension
        if (contentType == null || contentType.isEmpty()) {
            // The last dot is used, so "photo.jpg" yields "application/jpg" and "a.tar.gz" yields
            // "application/gz". A trailing dot, as in "file.", leaves nothing after
            // "application/".
            int lastDot = name.lastIndexOf('.');
            if (lastDot >= 0) {
                contentType = ComposeUtilsKt.concatTwoStrings("application/", name.substring(lastDot + 1));
            } else {
                // A name with no dot falls back to the generic binary type.
                contentType = "application/octet-stream";
            }
        }

        // Passing false selects the original-file branch in createAttachment, which reads from
        // originalContentUri rather than the thumbnail URI.
        final Attachment attachment = createAttachment(
            configurable,
            fileStreamFactory,
            contentResolver,
            nativeId,
            contentType,
            name,
            location,
            originalContentUri,
            false,
            log
        );
        // Appended only after the copy succeeded. createAttachment throws on any copy failure,
        // which leaves the message's attachment list unchanged.
        message.getAttachments().add(attachment);
    }

    /**
     * Copies one provider file into the app files directory under the given name and returns an
     * Attachment that points at the copy. Any failure inside the copy step surfaces as a
     * MessageException wrapping the cause.
     */
    public static Attachment createAttachment(
        MmConfigurable configurable,
        FileStreamFactory fileStreamFactory,
        ContentResolver contentResolver,
        Long nativeId,
        String contentType,
        String name,
        String originalFileLocation,
        Uri originalContentUri,
        boolean thumbail,
        Log log) throws MessageException {
        final Attachment attachment = new Attachment();
        attachment.setContentType(contentType);
        attachment.setFileName(name);
        attachment.setOriginalFileLocation(originalFileLocation);

        // fill up a path where the attachment will be checked out in local file system
        final String filesDirPath = ((MmConfigurableImpl) configurable).getApiConfigManager().context.getFilesDir().getPath();
        String fileLocation = filesDirPath + File.separator + name;
        LogImpl logImpl = (LogImpl) log;
        logImpl.debug(logTag, "fileLocation=%s, isThumbnail=%b", fileLocation, thumbail);
        // Both streams start as null so the finally block can close whichever ones were opened
        // before a failure.
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // checking out the attachement to local file system
            final File dstFile = new File(fileLocation);
            // The destination's canonical path must lie inside the canonical files directory;
            // otherwise the name is rejected before any file is opened.
            if (!dstFile.getCanonicalPath().startsWith(new File(filesDirPath).getCanonicalPath() + File.separator)) {
                // For example, with files directory /d/files, the name "../files2/a" resolves to
                // /d/files2/a and fails the prefix test. The trailing separator in that test stops
                // the sibling /d/files2 from passing. The exception thrown here is caught below
                // and wrapped again.
                throw new MessageException("The attachment file name is not valid: " + name);
            }
            // Requires the concrete factory types. A mismatch throws ClassCastException inside the
            // try, so it is rewrapped as a MessageException.
            FileOutputStreamFactoryImpl outputStreamFactory =
                (FileOutputStreamFactoryImpl) ((FileStreamFactoryImpl) fileStreamFactory).outputStreamFactory;
            outputStream = new FileOutputStream(outputStreamFactory.collection, dstFile);

            final Uri uri;
            if (thumbail) {
                uri = ContentUris.withAppendedId(Uri.parse("content://im/ft_thumbnail"), nativeId);
                inputStream = contentResolver.openInputStream(uri);
            } else {
                uri = originalContentUri;
                inputStream = contentResolver.openInputStream(uri);
            }
            IOUtils.copy(inputStream, outputStream);
        } catch (Exception e) {
            logImpl.error(logTag, "File location is not accessible =%s", e, fileLocation);
            // The catch covers everything in the try: the name check, the casts, opening the
            // provider stream and the copy. All of them surface as the same wrapped
            // MessageException after the destination path is logged.
            throw new MessageException(e);
        } finally {
            // Both streams are closed whether or not the copy completed.
            IOUtils.closeQuietly(outputStream);
            IOUtils.closeQuietly(inputStream);
        }

        // now we have a file the attachment will be reffered to and thumbnail or not, hence
        // flags and identyfiers will express that
        attachment.setFileLocation(fileLocation);
        // These type strings are the values saveAttachment switches on, so renaming one here
        // requires the same change there.
        if (thumbail) {
            attachment.setType("thumbnail");
        } else {
            attachment.setType("original");
        }
        return attachment;
    }

    /**
     * Dispatches on the type set by createAttachment and returns whether the copy back to the
     * provider succeeded. Any other type is logged and returns false without touching the file. A
     * null type throws NullPointerException, because a switch on a String calls hashCode on it.
     */
    public static boolean saveAttachment(Attachment attachment,
                                         FileStreamFactory fileStreamFactory,
                                         ContentResolver contentResolver,
                                         long nativeId, Log log) {
        switch (attachment.getType()) {
            case "thumbnail":
                return copyFileToProvider(attachment, fileStreamFactory, contentResolver, nativeId, true, log);
            case "original":
                return copyFileToProvider(attachment, fileStreamFactory, contentResolver, nativeId, false, log);
            default:
                ((LogImpl) log).warn(logTag, "The attachment file is not supported.", new Object[0]);
                return false;
        }
    }

    /**
     * Streams the local copy named by the attachment's file location to the provider entry for
     * nativeId and reports whether that worked. With a null file location nothing is copied or
     * deleted and the result is true, because success starts true and only the catch clears it.
     */
    public static boolean copyFileToProvider(Attachment attachment,
                                             FileStreamFactory fileStreamFactory,
                                             ContentResolver contentResolver,
                                             long nativeId,
                                             boolean isThumbnail,
                                             Log log) {
        InputStream originalFile = null;
        OutputStream outputStream = null;
        boolean success = true;
        String srcFileLocation = attachment.getFileLocation();
        if (srcFileLocation != null) {
            try {
                originalFile = new FileInputStream(srcFileLocation);

                if (isThumbnail) {
                    final Uri uri = ContentUris.withAppendedId(Uri.parse("content://im/ft_thumbnail"), nativeId);
                    // The logged path is the attachment's original file location, not the provider
                    // URI being written.
                    outputStream = contentResolver.openOutputStream(uri);
                    ((LogImpl) log).info(logTag, "The saved thumbnail path is: %s | The message id is: %d",
                        attachment.getOriginalFileLocation(), nativeId);
                } else {
                    // Originals go to the ft_original path. ContentUris.withAppendedId adds
                    // nativeId as a further path segment.
                    final Uri uri = ContentUris.withAppendedId(Uri.parse("content://im/ft_original/"), nativeId);
                    outputStream = contentResolver.openOutputStream(uri);
                    ((LogImpl) log).info(logTag, "The saved original file path is: %s | The message id is: %d",
                        attachment.getOriginalFileLocation(), nativeId);
                }

                IOUtils.copy(originalFile, outputStream);

            } catch (Exception e) {
                String msg = "There's a problem moving the file: " + srcFileLocation;
                ((LogImpl) log).error(logTag, msg, e, new Object[0]);
                // Failures are reported only through the return value, never thrown, so callers
                // must check it.
                success = false;
            } finally {
                // Once a location is set, the local file is deleted whether the copy succeeded or
                // failed. A failed copy therefore cannot be retried from the same local file.
                IOUtils.closeQuietly(outputStream);
                IOUtils.closeQuietly(originalFile);
                // remove the local temporary file
                new File(srcFileLocation).delete();
            }
        }
        return success;
    }
}
