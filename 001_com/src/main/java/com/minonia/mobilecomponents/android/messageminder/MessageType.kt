package com.minonia.mobilecomponents.android.messageminder

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException
import com.minonia.mobilecomponents.android.messageminder.io.FileStreamFactory
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import com.minonia.mobilecomponents.android.messageminder.model.Attachment
import com.minonia.mobilecomponents.android.messageminder.model.Message
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStoreImpl
import com.minonia.mobilecomponents.android.messageminder.rcs.SamsungRcsMediaMessage
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.SamsungRcsTextMessage
import com.minonia.mobilecomponents.android.messageminder.util.MimeTypeMap
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.HashMap
import javax.inject.Provider
import android.webkit.MimeTypeMap as WebkitMimeTypeMap

/** message type : [CALL], [SMS], [MMS], or [RCS].  */
enum class MessageType(
    val typeName: String,
    val code: String,
    val subtypes: Array<Subtype>
) {
    /**
     * Uses the Byte constructor: the literal becomes the flag, which is dropped, and the type gets
     * no subtypes.
     */
    CALL("call", "c", 1),
    SMS("sms", "s", 2),
    MMS("mms", "m", 4),
    /**
     * Only RCS has subtypes. Both IM and FT point back to SMS or MMS through parentType.
     */
    RCS("rcs", "r", arrayOf(Subtype.IM, Subtype.FT));

    /** Constructs a message type without subtypes; the flag value is not kept. */
    constructor(typeName: String, code: String, flag: Byte) : this(typeName, code, arrayOf())

    /**
     * Builds the client key as type code, then subtype code, then the key. Example: RCS with FT
     * and "42" gives "rft42"; SMS with no subtype and "42" gives "s42".
     */
    fun buildKey(key: String, subtype: Subtype?): String {
        val subkey: String =
            if (subtype != null) subtype.code + key else key
        return code + subkey
    }

    /**
     * Inverse of buildKey. The subtype part is only looked for once the type code has matched, so
     * a key without the type prefix is returned unchanged. It strips the subtype's suffix rather
     * than its code; for IM and FT these are the same string. Example: RCS with FT turns "rft42"
     * into "42".
     */
    fun stripTypePrefix(key: String, subtype: Subtype?): String {
        var key = key
        val typePrefix = code
        if (key.startsWith(typePrefix)) {
            key = key.substring(startIndex = typePrefix.length)
            if (subtype != null) {
                if (key.startsWith(subtype.suffix)) {
                    key = key.substring(subtype.suffix.length)
                }
            }
        }
        return key
    }

    /**
     * Returns the lower-case type name, so string templates print "rcs" and not "RCS".
     */
    override fun toString(): String {
        return typeName
    }

    /** Message types can have a number of subtypes.  */
    enum class Subtype(
        val suffix: String,
        val code: String,
        val uri: String,
        val columnMap: HashMap<String, AttributeDescription>,
        val label: String,
        val parentType: MessageType?,
    ) {
        IM(
            "im", "im", "content://im/chat", SamsungRcsTextMessage.COLUMN_MAP,
            SamsungRcsTextMessage.LABEL, SMS
        ) {
            override fun writeValues(message: Message, values: ContentValues) {
                values.put("body", message.getBody())
            }

            override fun readFromCursor(
                message: Message,
                forwardCursor: Cursor,
                configurable: MmConfigurable,
                streamFactory: FileStreamFactory,
                logger: Log,
                contentResolver: ContentResolver,
                mimeTypeMap: MimeTypeMap
            ): Boolean {
                val index =
                    forwardCursor.getColumnIndex("body")
                // The body column is copied as is, and the load always reports success.
                message.setBody(forwardCursor.getString(index))
                return true
            }

            @Throws(MessageException::class)
            override fun checkAttachmentsValid(
                message: Message,
                id: Long?,
                fileStreamFactory: FileStreamFactory,
                contentResolver: ContentResolver,
                logger: Log
            ): Boolean {
                // Any attachment operation on a text message is treated as an error.
                throw MessageException("Text messages shouldn't have attachments.")
            }

            override fun areAttachmentsPresent(
                message: Message,
                id: Long?,
                fileStreamFactory: FileStreamFactory,
                contentResolver: ContentResolver,
                logger: Log
            ): Boolean {
                // A text message has no attachments to be missing, so this is always true.
                return true
            }

            @Throws(MessageException::class)
            override fun restoreAttachmentToken(
                att: Attachment, message: Message, stateStore: RcsMessageStateStoreImpl
            ): Boolean {
                throw MessageException("Text messages shouldn't have attachments.")
            }

            @Throws(MessageException::class)
            override fun loadAttachmentToken(
                att: Attachment, message: Message, provider: RcsMessageStateStoreImpl
            ): Boolean {
                throw MessageException("Text messages shouldn't have attachments.")
            }

            @Throws(MessageException::class)
            override fun removeAttachmentPaths(
                message: Message,
                id: Long?,
                contentResolver: ContentResolver,
                uri: Uri,
                contentValuesProvider: Provider<ContentValues>
            ) {
                throw MessageException("Text messages shouldn't have attachments.")
            }

            override fun hasPendingTokens(state: MessageState?, message: Message): Boolean {
                // Text messages never carry attachment tokens.
                return false
            }

            @Throws(MessageException::class)
            override fun buildSearchKeys(message: Message, tolerance: Long): Array<String> {
                // Direction decides both fields. Outgoing messages use the sent date and only the
                // first recipient. Incoming messages use the received date and the sender.
                val isOut = "OUT".equals(message.getDirection(), ignoreCase = true)
                val date = if (isOut) message.getSent() else message.getReceived()
                val addr = AbstractClientMessageStore.removeWhitespace(if (isOut) message.getRecipients()
                    .get(0) as String else message.getSender())
                // Order is address, "h" attribute, "r" attribute, body, window start, window end.
                // The window is date ± tolerance in epoch milliseconds as decimal strings.
                // Example: 10000 with tolerance 500 gives "9500" and "10500".
                return arrayOf(
                    addr, AbstractClientMessageStore.findAttributeValue(
                        "h", message.getAttributes()
                    ), AbstractClientMessageStore.findAttributeValue("r", message.getAttributes()),
                    message.getBody(), (date.time - tolerance).toString(), (date.time + tolerance).toString()
                )
            }

            override val primaryAttribute: AttributeDescription
                get() = SamsungRcsTextMessage.PRIMARY_ATTRIBUTE
            override val secondaryAttribute: AttributeDescription
                get() = SamsungRcsTextMessage.SECONDARY_ATTRIBUTE
            override val tertiaryAttribute: AttributeDescription
                get() = SamsungRcsTextMessage.TERTIARY_ATTRIBUTE
            override val quaternaryAttribute: AttributeDescription
                get() = SamsungRcsTextMessage.QUATERNARY_ATTRIBUTE
            override val idAttribute: AttributeDescription
                get() = SamsungRcsTextMessage.ID_ATTRIBUTE
            override val typeAttribute: AttributeDescription
                get() = SamsungRcsTextMessage.TYPE_ATTRIBUTE
        },
        FT(
            "ft", "ft", "content://im/ft", SamsungRcsMediaMessage.COLUMN_MAP,
            SamsungRcsMediaMessage.LABEL, MMS
        ) {
            // Attachment data is written through removeAttachmentPaths instead.
            override fun writeValues(message: Message, values: ContentValues) {
                // This style of message doesn't write any values to the DB.
            }

            override fun readFromCursor(
                message: Message,
                cursor: Cursor,
                configurable: MmConfigurable,
                fileStreamFactory: FileStreamFactory,
                logger: Log,
                contentResolver: ContentResolver,
                mimeTypeMap: MimeTypeMap
            ): Boolean {
                val tag = SamsungRcsMediaMessage.TAG
                // The message id must be a decimal string, or toLong throws NumberFormatException.
                val messageId = message.getId().toLong()

                val fileNamePrefix = cursor.getString(cursor.getColumnIndex("file_path"))

                // Address the original file.
                val originalFileUri = ContentUris.withAppendedId(
                    Uri.parse(
                        "content://im/ft_original/"
                    ), messageId
                )

                // Try to open the file descriptor for the original file from the given URI.
                try {
                    // use closes the descriptor even when the else branch returns false from
                    // inside the block. Without a readable original file, the message is not
                    // backed up.
                    contentResolver.openFileDescriptor(originalFileUri, "r").use { pfd ->
                        if (pfd!!.fileDescriptor.valid()) {
                            SamsungRcsMediaMessage.addAttachmentFromCursor(
                                message,
                                cursor,
                                configurable,
                                fileStreamFactory,
                                contentResolver,
                                messageId,
                                fileNamePrefix,
                                originalFileUri,
                                logger
                            )
                        } else {
                            (logger as LogImpl).warn(
                                tag,
                                "The original file is not present at the Uri: %s",
                                originalFileUri
                            )

                            // The original file is not present, so don't backup the message.
                            return false
                        }
                    }
                } catch (e: IOException) {
                    (logger as LogImpl).error(
                        tag,
                        "The original file is not present at the Uri, or Uri is invalid: %s",
                        e, originalFileUri)
                    return false
                }

                val thumbnailPath = cursor.getString(cursor.getColumnIndex("thumbnail_path"))
                // The thumbnail is optional: a null or empty path only logs and still returns
                // true.
                if (thumbnailPath != null && thumbnailPath.isNotEmpty()) {
                    try {
                        val thumbnailUri = ContentUris.withAppendedId(
                            Uri.parse(
                                "content://im/ft_thumbnail"
                            ), messageId
                        )

                        // Only checks that the thumbnail can be opened, then closes it.
                        // A null stream goes to the FileNotFoundException catch below.
                        val stream = contentResolver.openInputStream(thumbnailUri)
                            ?: throw FileNotFoundException("The thumbnail couldn't be retrieved.")
                        // The stream is opened only to prove the thumbnail is readable, and is
                        // closed at once.
                        stream.close()

                        val singleton = WebkitMimeTypeMap.getSingleton()
                        val mimeTypeFromExtension = singleton.getMimeTypeFromExtension(
                            WebkitMimeTypeMap.getFileExtensionFromUrl(thumbnailPath)
                        )
                        // An unknown or missing extension falls back to the generic binary type.
                        val mimeType = if (TextUtils.isEmpty(mimeTypeFromExtension)) "application/octet-stream"
                        else mimeTypeFromExtension

                        message.getAttachments().add(
                            SamsungRcsMediaMessage.createAttachment(
                                configurable,
                                fileStreamFactory,
                                contentResolver,
                                messageId,
                                mimeType,
                                File(thumbnailPath).name,
                                thumbnailPath,
                                thumbnailUri,
                                true,
                                logger
                            )
                        )
                    } catch (e: FileNotFoundException) {
                        // This catch must stay before the IOException one, because
                        // FileNotFoundException is an IOException. A missing thumbnail is handed
                        // to handleMissingThumbnail and the message is still backed up.
                        SamsungRcsMediaMessage.handleMissingThumbnail(messageId, logger, e)
                    } catch (e: IOException) {
                        (logger as LogImpl).error(
                            tag,
                            "This is an unexpected exception. ",
                            e)
                        // Any other read failure aborts the whole read with a MessageException
                        // instead of skipping the message.
                        throw MessageException(
                            "The application should be able to read the thumbnail, if this happens should be fixed.",
                            e
                        )
                    }
                } else {
                    (logger as LogImpl).info(tag, "The thumbnail file is not present")
                }

                // Continue to backup the message.
                return true
            }

            override fun checkAttachmentsValid(
                message: Message,
                id: Long?,
                fileStreamFactory: FileStreamFactory,
                contentResolver: ContentResolver,
                logger: Log
            ): Boolean {
                // Attachments without a location are skipped. The first failed save returns false
                // at once, so later attachments are not saved. An empty list gives true.
                for (att in message.getAttachments()) {
                    if (att.getLocation() != null) {
                        if (!SamsungRcsMediaMessage.saveAttachment(
                                att,
                                fileStreamFactory,
                                contentResolver,
                                id!!,
                                logger
                            )
                        ) return false
                    }
                }
                return true
            }

            override fun areAttachmentsPresent(
                message: Message,
                id: Long?,
                fileStreamFactory: FileStreamFactory,
                contentResolver: ContentResolver,
                logger: Log
            ): Boolean {
                for (att in message.getAttachments()) {
                    // Every attachment is saved here, whether or not it has a location, unlike
                    // checkAttachmentsValid.
                    if (!SamsungRcsMediaMessage.saveAttachment(
                            att,
                            fileStreamFactory,
                            contentResolver,
                            id!!,
                            logger
                        )
                    ) {
                        // Delete the file of the first attachment that isn't the thumbnail.
                        for (rem in message.getAttachments()) {
                            // This is the first non-thumbnail attachment in list order, which need
                            // not be the one that failed. Only that one file is deleted before
                            // returning false.
                            if (rem.getType() != "thumbnail") {
                                File(rem.getFilePath()).delete()
                                break
                            }
                        }
                        return false
                    }
                }
                return true
            }

            @Throws(MessageException::class)
            override fun restoreAttachmentToken(
                att: Attachment, message: Message, stateStore: RcsMessageStateStoreImpl
            ): Boolean {
                // No location means there is nothing to restore, so the result is false.
                if (att.getLocation() != null) {
                    // With no stored state, true is returned and the attachment is left as it is.
                    val state = stateStore.getStateByServerId(message.getId())
                    if (state != null) {
                        if ("thumbnail".equals(att.getType(), ignoreCase = true)) {
                            val token = state.values.getAsString(
                                "content_token_thumbnail"
                            )
                            //We got the token we don't need to continue.
                            if (token != null && token.isNotEmpty()) {
                                // Location is cleared and the stored token is used instead. False
                                // tells the caller not to continue with this attachment.
                                att.setLocation(null)
                                att.contentToken = token
                                return false
                            }
                        } else if ("original".equals(att.getType(), ignoreCase = true)) {
                            val token = state.values.getAsString(
                                "content_token_original_file"
                            )
                            //We got the token we don't need to continue.
                            if (token != null && token.isNotEmpty()) {
                                att.setLocation(null)
                                att.contentToken = token
                                return false
                            }
                        } else throw MessageException("The attachment type is not supported.")
                    }
                    // No stored token was found.
                    return true
                }
                return false
            }

            override fun loadAttachmentToken(
                att: Attachment, message: Message, provider: RcsMessageStateStoreImpl
            ): Boolean {
                val type = MessageType.RCS
                val subtype = Subtype.FT
                // Round-trips the id to rebuild the state-table key. "rft007" strips to "007",
                // parses to 7 and is looked up as client_id "rft7". A remainder that is not a
                // decimal number throws NumberFormatException.
                val localId = type.stripTypePrefix(message.getId(), subtype).toLong()
                val dbWrapper = provider.databaseHelper
                val db = dbWrapper.readableDatabase
                val projection = arrayOf(
                    "content_token_original_file",
                    "content_token_thumbnail"
                )
                val selectionArgs = arrayOf(
                    type.buildKey(localId.toString(), subtype)
                )
                val cursor = db.query(
                    "message_state", projection, "client_id=?",
                    selectionArgs, null, null, null
                )
                val attachmentType = att.getType()

                //set token
                val token: String?
                if (cursor.count != 0) {
                    if ("thumbnail".equals(attachmentType, ignoreCase = true)) {
                        // Only the first matching row is read.
                        cursor.moveToNext()
                        token = cursor.getString(
                            cursor.getColumnIndex(
                                "content_token_thumbnail"
                            )
                        )
                    } else if ("original".equals(attachmentType, ignoreCase = true)) {
                        cursor.moveToNext()
                        token = cursor.getString(
                            cursor.getColumnIndex(
                                "content_token_original_file"
                            )
                        )
                    } else {
                        // Unsupported attachment types find no token, so the result is true.
                        token = null
                    }
                } else {
                    token = null
                }
                cursor.close()
                if (token != null && token.isNotEmpty()) {
                    // Unlike restoreAttachmentToken, the location is set to the token rather than
                    // cleared.
                    att.setLocation(token)
                    att.contentToken = token
                    return false
                }
                return true
            }

            @Throws(MessageException::class)
            override fun removeAttachmentPaths(
                message: Message,
                id: Long?,
                contentResolver: ContentResolver,
                uri: Uri,
                contentValuesProvider: Provider<ContentValues>
            ) {
                for (att: Attachment in message.getAttachments()) {
                    if (att.getLocation() != null) {
                        // A fresh ContentValues is taken for each attachment, so columns set for
                        // one attachment do not carry over to the next update.
                        val values = contentValuesProvider.get()
                        // Types are compared exactly here, while other methods ignore case.
                        if ("thumbnail" == att.getType()) {
                            values.put("thumbnail_path", null as String?)
                        } else if ("original" == att.getType()) {
                            // The original's path is replaced by the "e" attribute value plus
                            // ".tmp" instead of being cleared.
                            values.put(
                                "file_path",
                                AbstractClientMessageStore.findAttributeValue("e", message.getAttributes()) + ".tmp"
                            )
                        }
                        // One update is issued per attachment that has a location, each against
                        // the same _id row.
                        contentResolver.update(
                            uri, values, "_id=?",
                            arrayOf(id.toString())
                        )
                    }
                }
            }

            @Throws(MessageException::class)
            override fun hasPendingTokens(state: MessageState?, message: Message): Boolean {
                // A null state is never pending.
                if (state != null) {
                    val originalToken = state.values.getAsString(
                        "content_token_original_file"
                    )
                    val thumbnailToken = state.values.getAsString(
                        "content_token_thumbnail"
                    )
                    for (att: Attachment in message.getAttachments()) {
                        if ("original".equals(att.getType(), ignoreCase = true)) {
                            // An attachment is pending when it has both a location and a content
                            // token, but the state has no token stored for its type. The first
                            // pending attachment returns true.
                            if ((originalToken == null) && (att.getLocation() != null) && (att.contentToken != null)) {
                                return true
                            }
                        } else if ("thumbnail".equals(att.getType(), ignoreCase = true)) {
                            if ((thumbnailToken == null) && (att.getLocation() != null) && (att.contentToken != null)) {
                                return true
                            }
                        } else throw MessageException(
                            "The type of attachment is not supported: " + att.getType()
                        )
                    }
                }
                return false
            }

            @Throws(MessageException::class)
            override fun buildSearchKeys(message: Message, tolerance: Long): Array<String> {
                val isOut = "OUT".equals(message.getDirection(), ignoreCase = true)
                val date = if (isOut) message.getSent() else message.getReceived()
                val addr = AbstractClientMessageStore.removeWhitespace(if (isOut) message.getRecipients()
                    .get(0) as String else message.getSender())
                // Same layout as IM but with the "o" and "23" attributes and no body. This gives
                // five keys: address, two attributes, then window start and end.
                return arrayOf(
                    addr, AbstractClientMessageStore.findAttributeValue(
                        "o", message.getAttributes()
                    ), AbstractClientMessageStore.findAttributeValue("23", message.getAttributes()),
                    (date.time - tolerance).toString(), (date.time + tolerance).toString()
                )
            }

            override val primaryAttribute: AttributeDescription
                get() = SamsungRcsMediaMessage.PRIMARY_ATTRIBUTE
            override val secondaryAttribute: AttributeDescription
                get() = SamsungRcsMediaMessage.SECONDARY_ATTRIBUTE
            override val tertiaryAttribute: AttributeDescription
                get() = SamsungRcsMediaMessage.TERTIARY_ATTRIBUTE
            override val quaternaryAttribute: AttributeDescription
                get() = SamsungRcsMediaMessage.QUATERNARY_ATTRIBUTE
            override val idAttribute: AttributeDescription
                get() = SamsungRcsMediaMessage.ID_ATTRIBUTE
            override val typeAttribute: AttributeDescription
                get() = SamsungRcsMediaMessage.TYPE_ATTRIBUTE
        };

        /** Write message-specific column / value pairs to `values`.  */
        abstract fun writeValues(message: Message, values: ContentValues)

        /**
         * Read message data from the cursor and set properties in the provided message instance.
         *
         * @return True if the message was successfully loaded from the query result set.
         */
        abstract fun readFromCursor(
            message: Message,
            result: Cursor,
            configurable: MmConfigurable,
            streamFactory: FileStreamFactory,
            logger: Log,
            contentResolver: ContentResolver,
            mimeTypeMap: MimeTypeMap
        ): Boolean

        /**
         * Creates an Array of keys which will match with the supplied message.
         *
         * @param message   The message to create search keys for.
         * @param tolerance Time tolerance to build to search by, used to search a range.
         * @return Array of strings for searching for a synchronized message.
         */
        @Throws(MessageException::class)
        abstract fun buildSearchKeys(message: Message, tolerance: Long): Array<String>

        /** Returns the RCS attribute defined as priority Primary.  */
        abstract val primaryAttribute: AttributeDescription

        /** Returns the RCS attribute defined as priority Secondary.  */
        abstract val secondaryAttribute: AttributeDescription

        /** Returns the RCS attribute defined as priority Tertiary.  */
        abstract val tertiaryAttribute: AttributeDescription

        /** Returns the RCS attribute defined as priority Quaternary.  */
        abstract val quaternaryAttribute: AttributeDescription

        /** Returns the RCS attribute defined as identifier attribute */
        abstract val idAttribute: AttributeDescription

        /** Returns the RCS attribute defined as MessageType.  */
        abstract val typeAttribute: AttributeDescription


        //ATTACHMENTS

        /**
         * Checks the attachments that have a location.
         *
         * @param message             The message to be checked.
         * @param id                  The id of the message in the client DB.
         * @param fileStreamFactory   The factory to be used to create file streams.
         * @param contentResolver     The content resolver to access the client DB (and the files).
         * @param logger              The logging utility.
         * @return False if one of the checked attachments fails the check, otherwise true.
         */
        @Throws(MessageException::class)
        abstract fun checkAttachmentsValid(
            message: Message,
            id: Long?,
            fileStreamFactory: FileStreamFactory,
            contentResolver: ContentResolver,
            logger: Log
        ): Boolean


        /**
         * Check if all attachments are present in the client DB.
         *
         * @param message             The message to be checked.
         * @param id                  The id of the message in the client DB.
         * @param fileStreamFactory   The factory to be used to create file streams.
         * @param contentResolver     The content resolver to access the client DB (and files).
         * @param logger              The logging utility.
         * @return True if all the attachments are present, otherwise false.
         */
        abstract fun areAttachmentsPresent(
            message: Message,
            id: Long?,
            fileStreamFactory: FileStreamFactory,
            contentResolver: ContentResolver,
            logger: Log
        ): Boolean

        /**
         * Restores the content token of an attachment from the stored message state.
         *
         * @param att                The attachment instance to be restored.
         * @param message            The message to be restored.
         * @param stateStore         The state store of the messages.
         * @return False if a stored token was applied or the attachment has no location, otherwise true.
         */
        @Throws(MessageException::class)
        abstract fun restoreAttachmentToken(
            att: Attachment,
            message: Message,
            stateStore: RcsMessageStateStoreImpl
        ): Boolean

        /**
         * Loads the content token of an attachment from the message state table.
         *
         * @param att                The attachment instance to be loaded.
         * @param message            The message to be loaded.
         * @param provider           The state store of the messages.
         * @return False if a token was found and set, otherwise true.
         */
        @Throws(MessageException::class)
        abstract fun loadAttachmentToken(
            att: Attachment, message: Message, provider: RcsMessageStateStoreImpl
        ): Boolean

        /**
         * Removes the path of attachments after restoring them.
         *
         * @param message            The message that has attachments.
         * @param id                 The message id in the DB.
         * @param contentResolver    The content resolver to be used to access the DB (and files).
         * @param attachmentStorage  The URI of the rows to update.
         * @param contentValuesProvider   The provider of Android `ContentValues` instances.
         */
        @Throws(MessageException::class)
        abstract fun removeAttachmentPaths(
            message: Message,
            id: Long?,
            contentResolver: ContentResolver,
            attachmentStorage: Uri,
            contentValuesProvider: Provider<ContentValues>
        )

        /**
         * Check if [Attachment] has a pending token or not.
         *
         * @param state              The stored state of the message.
         * @param message            The message to be restored.
         * @return True if message has a pending token, otherwise false.
         */
        @Throws(MessageException::class)
        abstract fun hasPendingTokens(state: MessageState?, message: Message): Boolean

        /**
         * Returns the suffix, such as "ft", not the enum name.
         */
        override fun toString(): String {
            return suffix
        }
    }
}
