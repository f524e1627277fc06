package com.bridato.syncdrive.android.model.util.sync.mm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileStreamFactory;
import com.bridato.syncdrive.android.model.util.MimeTypeMap;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsAttributeDescription;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsMessageStateStoreImpl;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.SamsungRcsMediaMessage;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.SamsungRcsTextMessage;
import com.bridato.syncdrive.android.network.model.messageminder.Attachment;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;

import java.util.HashMap;

import javax.inject.Provider;

/**
 * Message kinds handled by sync. Each has a name and a one-letter prefix that qualifyName puts in
 * front of item names; only RCS has subtypes, whose own prefix follows the type prefix.
 */
public enum MessageType {
    /**
     * SMS and MMS must stay declared before RCS. Building RCS initializes Subtype, whose IM and FT
     * constants take SMS and MMS as parents and would otherwise get null.
     */
    CALL("call", "c", (byte) 1),
    SMS("sms", "s", (byte) 2),
    MMS("mms", "m", (byte) 4),

    /*
     * Samsung RCS message type, consists of two subtypes denoting internal message types:
     * - IM
     * - FT
     */
    RCS("rcs", "r", (byte) 8, Subtype.IM, Subtype.FT);

    public final String mName;
    public final String mPrefix;
	/**
	 * Empty, not null, for types built without subtypes, so it can be iterated without a null
	 * check.
	 */
	public final Subtype[] mSubtypes;

    MessageType(final String name, final String prefix, final byte value) {
        this(name, prefix, value, new Subtype[] {});
    }

    MessageType(final String name, final String prefix, final byte value, final Subtype... subtypes) {
        mName = name;
        mPrefix = prefix;
		mSubtypes = subtypes;
    }

    /**
     * Builds the stored form of a name. Example: RCS.qualifyName("42", Subtype.IM) gives "rim42",
     * and SMS.qualifyName("42", null) gives "s42".
     */
    public String qualifyName(final String name, final Subtype subtype) {
        if (subtype != null) {
            return mPrefix + subtype.mPrefix + name;
        }
        else {
            return mPrefix + name;
        }
    }

    /**
     * Reverses qualifyName. The subtype part, matched by the subtype's name (equal to its prefix
     * for IM and FT), is stripped only after the type prefix has matched. So
     * RCS.unqualifyName("rim42", Subtype.IM) gives "42", while "sim42" comes back unchanged. A
     * name without the type prefix is returned as is, and a null name throws NullPointerException.
     */
    public String unqualifyName(final String name, final Subtype subtype) {
        String result;
        if (name.startsWith(mPrefix)) {
            final int offset = mPrefix.length();
            result = name.substring(offset, name.length());
            if (subtype != null && result.startsWith(subtype.mName)) {
                result = result.substring(subtype.mName.length(), result.length());
            }
        }
        else {
            result = name;
        }
        return result;
    }

    @Override
    public String toString() {
        return mName;
    }

    /**
     * RCS subtypes. Each binds a content URI, a table name and an attribute map, and names its
     * corresponding non-RCS type in mParent: IM to SMS, FT to MMS. Behaviour per subtype comes
     * from overriding the abstract methods below.
     */
    public enum Subtype {
        IM("im", "im", "content://im/chat", SamsungRcsTextMessage.allAttributes, SamsungRcsTextMessage.attributesByName,
                SamsungRcsTextMessage.TABLE, MessageType.SMS) {

            // Once the copy from the cursor returns, this always reports true.
            @Override
            public boolean readMessage(Message dst, Cursor src, DataStorage dataStorage,
                    FileStreamFactory fileStreamFactory, Log log, ContentResolver contentResolver,
                    RcsMessageStateStoreImpl localState, MimeTypeMap mimeTypeMap) {
                SamsungRcsTextMessage.readBody(dst, src);
                return true;
            }

            @Override
            public RcsAttributeDescription getIdDescription() {
                return SamsungRcsTextMessage.ID_ATTRIBUTE;
            }

            @Override
            public RcsAttributeDescription getDateDescription() {
                return SamsungRcsTextMessage.PRIMARY_ATTRIBUTE;
            }

            @Override
            public RcsAttributeDescription getTypeDescription() {
                return SamsungRcsTextMessage.TYPE_ATTRIBUTE;
            }

            @Override
            public RcsAttributeDescription getBodyDescription() {
                return SamsungRcsTextMessage.BODY_ATTRIBUTE;
            }

            @Override
            public RcsAttributeDescription getSizeDescription() {
                return SamsungRcsTextMessage.SIZE_ATTRIBUTE;
            }

            // Text messages have nothing to store, so this reports success without doing anything.
            @Override
            public boolean storeAttachments(Message message, Long id, FileStreamFactory fsFactory,
                    ContentResolver contentResolver, Log log) {
                return true;
            }

            // IM rejects every attachment operation with MessageException, so attachment work has
            // to go through FT.
            @Override
            public boolean validateAttachment(Attachment attachment, Message message, RcsMessageStateStoreImpl localState)
                    throws MessageException {
                throw new MessageException(
                        "Text messages shouldn't have attachments.");
            }

            @Override
            public String[] getRecipientAddresses(Message msg, long peerMsisdnsId)
                    throws MessageException {
                return SamsungRcsTextMessage.getRecipientAddresses(msg, peerMsisdnsId);
            }

            @Override
            public boolean prepareAttachments(Message message, Long id, FileStreamFactory fsFactory,
                    ContentResolver contentResolver, Log log) throws MessageException {
                throw new MessageException(
                        "Text messages shouldn't have attachments.");
            }

            @Override
            public boolean processAttachment(Attachment attachment, Message message, RcsMessageStateStoreImpl localState)
                    throws MessageException {
                throw new MessageException(
                        "Text messages shouldn't have attachments.");
            }

            @Override
            public void fillValues(Message message, ContentValues values) {
                SamsungRcsTextMessage.writeBody(message, values);
            }

            // No state is ever allowed for a text message.
            @Override
            public boolean isStateAllowed(Message message, MessageState state) {
                return false;
            }

            @Override
            public void insertAttachment(Message message, Long id,
                    ContentResolver contentResolver, Uri uri,
                    Provider<ContentValues> contentValuesProvider)
                    throws MessageException {
                throw new MessageException(
                        "Text messages shouldn't have attachments.");
            }
        },
        FT("ft", "ft", "content://im/ft", SamsungRcsMediaMessage.ATTRIBUTES, SamsungRcsMediaMessage.ATTRIBUTE_MAP,
                SamsungRcsMediaMessage.TABLE, MessageType.MMS) {
            @Override
            public boolean readMessage(Message dst, Cursor src, DataStorage dataStorage,
                    FileStreamFactory fileStreamFactory, Log log, ContentResolver contentResolver,
                    RcsMessageStateStoreImpl localState, MimeTypeMap mimeTypeMap)
                    throws MessageException {
                // localState is not passed on; the media reader works from the cursor, storage,
                // streams and resolver only.
                return SamsungRcsMediaMessage.readMessage(
                        dst, src, dataStorage, fileStreamFactory, log, contentResolver, mimeTypeMap);
            }

            @Override
            public void fillValues(Message message, ContentValues values) {
            }

            @Override
            public RcsAttributeDescription getIdDescription() {
                return SamsungRcsMediaMessage.ID_ATTRIBUTE;
            }

            @Override
            public RcsAttributeDescription getDateDescription() {
                return SamsungRcsMediaMessage.DATE_ATTRIBUTE;
            }

            @Override
            public RcsAttributeDescription getTypeDescription() {
                return SamsungRcsMediaMessage.TYPE_ATTRIBUTE;
            }

            @Override
            public RcsAttributeDescription getBodyDescription() {
                return SamsungRcsMediaMessage.BODY_ATTRIBUTE;
            }

            @Override
            public RcsAttributeDescription getSizeDescription() {
                return SamsungRcsMediaMessage.SIZE_ATTRIBUTE;
            }

            @Override
            public boolean storeAttachments(Message message, Long id, FileStreamFactory fsFactory,
                    ContentResolver contentResolver, Log log) {
                return SamsungRcsMediaMessage.storeAttachments(
                        message, id, fsFactory, contentResolver, log);
            }

            @Override
            public boolean validateAttachment(Attachment attachment, Message message, RcsMessageStateStoreImpl localState)
                    throws MessageException {
                return SamsungRcsMediaMessage.validateAttachment(
                        attachment, message, localState);
            }

            @Override
            public String[] getRecipientAddresses(Message msg, long peerMsisdnsId)
                    throws MessageException {
                return SamsungRcsMediaMessage.getRecipientAddresses(msg, peerMsisdnsId);
            }

            @Override
            public boolean prepareAttachments(Message message, Long id, FileStreamFactory fsFactory,
                    ContentResolver contentResolver, Log log) {
                return SamsungRcsMediaMessage.prepareAttachments(message, id, fsFactory, contentResolver, log);
            }

            @Override
            public boolean processAttachment(Attachment attachment, Message message, RcsMessageStateStoreImpl localState)
                    throws MessageException {
                return SamsungRcsMediaMessage.processAttachment(attachment, message, localState);
            }

            @Override
            public boolean isStateAllowed(Message message, MessageState state) throws MessageException {
                return SamsungRcsMediaMessage.isStateAllowed(message, state);
            }

            @Override
            public void insertAttachment(Message message, Long id,
                    ContentResolver contentResolver, Uri uri,
                    Provider<ContentValues> provider) throws MessageException {
                SamsungRcsMediaMessage.insertAttachment(
                        message, id, contentResolver, uri, provider);
            }
        };

        public final String mName;
        public final String mPrefix;
        public final HashMap<String, AttributeDescription> mAttributes;
        public final String mTableName;
        public final String mContentUri;
        public MessageType mParent;

        Subtype(final String name, final String prefix, final String contentUri,
                final RcsAttributeDescription[] attributeArray, final HashMap<String, AttributeDescription> attributes,
                final String tableName, MessageType parent) {
            mName = name;
            mPrefix = prefix;
            mContentUri = contentUri;
            mAttributes = attributes;
            mTableName = tableName;
            mParent = parent;
        }

        @Override
        public String toString() {
            return mName;
        }

        public abstract RcsAttributeDescription getIdDescription();
        public abstract RcsAttributeDescription getDateDescription();
        public abstract RcsAttributeDescription getTypeDescription();
        public abstract RcsAttributeDescription getBodyDescription();
        public abstract RcsAttributeDescription getSizeDescription();
        public abstract boolean readMessage(Message dst, Cursor src, DataStorage dataStorage,
                FileStreamFactory fileStreamFactory, Log log, ContentResolver contentResolver,
                RcsMessageStateStoreImpl localState, MimeTypeMap mimeTypeMap) throws MessageException;
        public abstract boolean storeAttachments(Message message, Long id, FileStreamFactory fsFactory, ContentResolver contentResolver, Log log);
        public abstract String[] getRecipientAddresses(Message msg, long peerMsisdnsId) throws MessageException;
        public abstract boolean prepareAttachments(Message message, Long id, FileStreamFactory fsFactory, ContentResolver contentResolver, Log log) throws MessageException;
        public abstract boolean validateAttachment(Attachment attachment, Message message, RcsMessageStateStoreImpl localState) throws MessageException;
        public abstract boolean processAttachment(Attachment attachment, Message message, RcsMessageStateStoreImpl localState) throws MessageException;
        public abstract boolean isStateAllowed(Message message, MessageState state) throws MessageException;
        public abstract void fillValues(Message message, ContentValues values);
        public abstract void insertAttachment(Message message, Long id, ContentResolver contentResolver, Uri uri, Provider<ContentValues> contentValuesProvider) throws MessageException;

        /**
         * Looks up by mName, so only "im" and "ft" match. Any other value, including null, yields
         * null rather than throwing.
         */
        public static Subtype fromName(final String name) {
            if (IM.mName.equals(name)) {
                return IM;
            }
            else if (FT.mName.equals(name)) {
                return FT;
            }
            else {
                return null;
            }
        }

        /**
         * Throws NullPointerException for a null subtype.
         */
        public static String getPrefix(Subtype subtype) {
            return subtype.mPrefix;
        }
    }

}
