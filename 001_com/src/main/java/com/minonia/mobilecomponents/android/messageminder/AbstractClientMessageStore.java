/*
 * Base for message stores that read and write Android's SMS/MMS content provider through a
 * ContentResolver. Subclasses supply a selection string and its arguments. getMessageCount and
 * getMessagesOtherThan combine these with caller-supplied URIs, and isSelectionRequired decides,
 * per message type, whether the selection is added. readAttributes and putAttributeValues map
 * cursor columns to name/value attributes and back, skipping columns newer than the device's API
 * level. Static helpers create and look up attributes and render a message as a one-line text
 * description.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony.Sms;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Provider;

/**
 * Abstract base class for all messaging data types
 */
public abstract class AbstractClientMessageStore implements ClientMessageStore
{
    /**
     * Read once from Build.VERSION.SDK_INT in the constructor. It is compared with each
     * AttributeDescription.minApiVersion so that columns the platform lacks are neither read nor
     * written, e.g. minApiVersion 29 on a device at 28 is skipped.
     */
    public final int sdkVersion;

    public final MessageType messageType;
    public final String logTag;
    public final Log log;
    public final RcsFeatureVerifier rcsFeatureVerifier;
    public final ContentResolver contentResolver;
    public final UriUtils uriUtils;
    public final MmConfigurable mmConfigurable;
    public final Provider<ContentValues> contentValuesProvider;

    public AbstractClientMessageStore(final MessageType messageType, final Log log,
                                      final ContentResolver contentResolver, final UriUtils pUriUtils,
                                      final Provider<ContentValues> contentValuesProvider,
                                      final MmConfigurable mmConfigurable, final RcsFeatureVerifier rcsFeatureVerifier)
    {
        this.messageType = messageType;
        this.logTag = this.messageType + "ClientMessageStore";
        this.log = log;
        this.contentResolver = contentResolver;
        this.uriUtils = pUriUtils;
        this.contentValuesProvider = contentValuesProvider;
        this.mmConfigurable = mmConfigurable;
        this.rcsFeatureVerifier = rcsFeatureVerifier;
        sdkVersion = Build.VERSION.SDK_INT;
    }

    /**
     * SMS and MMS always need the subclass selection. RCS needs it only while rcsFeatureVerifier
     * reports the RCS config as enabled, and every other type never does. For example, RCS with
     * the config off returns false, so getMessagesOtherThan sends no subclass selection.
     */
    public final boolean isSelectionRequired()
    {
        final boolean isSmsOrMms = (MessageType.SMS == messageType || MessageType.MMS == messageType);
        return rcsFeatureVerifier.isRcsConfigEnabled() ?
               isSmsOrMms || MessageType.RCS == messageType : isSmsOrMms;
    }

    /**
     * Method to build a platform dependent selection string where the temporary
     * messages may or may not be included.
     *
     * @param ignoreTemporaryMessages true to ignore temporary messages else false.
     * @return platform dependent selection string.
     */
    public abstract String buildSelection(boolean ignoreTemporaryMessages);

    /**
     * Method to build platform dependent selection args where the temporary
     * messages may or may not be included.
     *
     * @param ignoreTemporaryMessages true to ignore temporary messages else false.
     * @return platform dependent selection Arg string array.
     */
    public abstract String[] buildSelectionArgs(boolean ignoreTemporaryMessages);

    @Override
    public void updateConversationTimestamps()
    {
        Cursor cursor = null;
        try
        {
            Uri conversationsUri = Uri.parse("content://mms-sms/conversations?simple=true");
            String[] projection = { "_id" };
            cursor = contentResolver.query(conversationsUri, projection, null, null, null);

            if (cursor != null)
            {
                final Uri smsBaseUri = Uri.parse("content://sms");

                Uri fixConversationBaseUri = Uri.parse("content://sms/conversations");
                // Each thread gets a temporary SMS inserted and then deleted, so the thread is
                // touched but keeps no extra message. A null insert result is logged and the loop
                // moves on to the next thread.
                while (cursor.moveToNext())
                {
                    long threadId = cursor.getLong(0); //column 0 is the id
                    ((LogImpl)log).debug(logTag, "updateConversationTimestamps: force updating timestamp of conversation with thread id : %d", threadId);

                    // 1. add new message to the thread
                    Uri messageUri = contentResolver.insert(smsBaseUri, createTempMessageValues(threadId));
                    if (messageUri != null)
                    {
                        long millis = Integer.parseInt(messageUri.getLastPathSegment());
                        ((LogImpl)log).debug(logTag, "updateConversationTimestamps: inserted messageUri: %s with id: %d", messageUri, millis);

                        // 2. remove the new added message just created
                        Uri conversationUri = Uri.withAppendedPath(fixConversationBaseUri, String.valueOf(threadId));
                        // The delete goes through this thread's conversation URI and matches on
                        // the new row id, so only the temporary message is removed.
                        int deletedCount = contentResolver.delete(conversationUri, "_id=?", new String[]{String.valueOf(millis)});
                        ((LogImpl)log).debug(logTag, "updateConversationTimestamps: Deleting temp message: %s returned: %d", conversationUri, deletedCount);
                    }
                    else
                    {
                        ((LogImpl)log).error(logTag, "updateConversationTimestamps: messageUri null");
                    }
                }
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * Both this check and hasContentToken treat an attachment as stored exactly when it has a
     * content token. The parent message and the subtype arguments are not consulted.
     */
    @Override
    public boolean hasStoredContent( Attachment toCheck, Message parentMessage, MessageType.Subtype forType)
                                                                                    throws MessageException
    {
        return toCheck.getContentToken() != null;
    }

    @Override
    public boolean hasContentToken( Attachment toCheck, Message parentMessage, MessageType.Subtype forType)
                                                                                    throws MessageException
    {
        return toCheck.getContentToken() != null;
    }

    /**
     * Drops every character that Character.isWhitespace accepts, including tabs and newlines, e.g.
     * "a b\tc" becomes "abc". A null input gives a null result.
     */
    public static String removeWhitespace(final String pText)
    {
        String res = null;
        if (pText != null)
        {
            StringBuilder convNumber = new StringBuilder(pText.length());
            for (int ix = 0; ix < pText.length(); ++ix)
            {
                char ch = pText.charAt(ix);
                if (!Character.isWhitespace(ch))
                {
                    convNumber.append(ch);
                }
            }
            res = convNumber.toString();
        }
        return res;
    }

    /**
     * Every part ends with ", ", so the text closes with ", }". Sent and received are printed
     * through getTime() or as the word null. pMessage and its recipients, attachments and
     * attributes lists must all be non-null, or this throws NullPointerException.
     */
    public static String describeMessage(final Message pMessage)
    {
        StringBuilder result = new StringBuilder();

        result.append("{ID:").append(pMessage.getId()).append(", ");
        result.append("CORRELATIONID:").append(pMessage.getCorrelationId()).append(", ");
        result.append("TYPE:").append(pMessage.getType()).append(", ");
        result.append("SUBTYPE:").append(pMessage.getSubType()).append(", ");

        result.append("SENDER:").append(pMessage.getSender()).append(", ");

        result.append(toString(pMessage.getRecipients(), "RECIPIENTS")).append(", ");

        result.append("BODY:").append(pMessage.getBody()).append(", ");

        result.append("SENT:").append((pMessage.getSent() != null ? pMessage.getSent().getTime() : "null")).append(", ");
        result.append("RECEIVED:").append((pMessage.getReceived() != null ? pMessage.getReceived().getTime() : "null")).append(", ");

        result.append("DIRECTION:").append(pMessage.getDirection()).append(", ");
        result.append("DURATION:").append(pMessage.getDuration()).append(", ");
        result.append("DEVICEID:").append(pMessage.getDeviceId()).append(", ");
        result.append("LANGUAGE:").append(pMessage.getLanguage()).append(", ");
        result.append("STATUS:").append(pMessage.getStatus()).append(", ");
        result.append("TITLE:").append(pMessage.getTitle()).append(", ");

        result.append(attachmentsToString(pMessage.getAttachments())).append(", ");

        result.append(attributesToString(pMessage.getAttributes())).append(", ");

        result.append("}");

        return result.toString();
    }

    /**
     * Each attachment becomes a braced group followed by a comma, so two attachments give
     * {{...},{...},} and an empty list gives {}.
     */
    private static String attachmentsToString( final List<Attachment> pAttachments)
    {
        StringBuilder res = new StringBuilder();
        res.append("{");
        Iterator<Attachment> it = pAttachments.iterator();
        while (it.hasNext())
        {
            Attachment attachment = it.next();
            res.append("{");
              res.append("FILENAME:").append(attachment.getFilename()).append(", ");
              res.append("CHECKSUM:").append(attachment.getChecksum()).append(", ");
              res.append("CONTENT:").append(attachment.getContent()).append(", ");
              res.append("CONTENTTOKEN:").append(attachment.getContentToken()).append(", ");
              res.append("CONTENTTYPE:").append(attachment.getContentType()).append(", ");
              res.append("SIZE:").append(attachment.getSize()).append(", ");
            res.append("}");

            res.append(",");
        }
        res.append("}");
        return res.toString();
    }

    /**
     * Writes name:value pairs, each followed by a comma, e.g. attributes a=1 and b=2 give
     * {a:1,b:2,}.
     */
    private static String attributesToString( final List<Attribute> pAttributes)
    {
        StringBuilder res = new StringBuilder();
        res.append("{");
        Iterator<Attribute> it = pAttributes.iterator();
        while (it.hasNext())
        {
            Attribute attribute = it.next();
            res.append(attribute.getName());
            res.append(":");
            res.append(attribute.getValue());

            res.append(",");
        }
        res.append("}");
        return res.toString();
    }

    /**
     * Used for recipients: the label leads the list, e.g. values x and y with label RECIPIENTS
     * give {RECIPIENTS:x,y,}.
     */
    private static String toString( final List<String> pStrings, final String pType)
    {
        StringBuilder res = new StringBuilder();
        res.append("{").append(pType).append(":");
        for (String value : pStrings)
        {
            res.append(value);
            res.append(",");
        }
        res.append("}");
        return res.toString();
    }

    /**
     * Fills the values for the temporary SMS that updateConversationTimestamps inserts and then
     * deletes: a placeholder address and body, marked read, tied to threadId, with type 0.
     */
    public final ContentValues createTempMessageValues(long threadId)
    {
        ContentValues tempMessageValues = contentValuesProvider.get();
        tempMessageValues.put(Sms.ADDRESS, "unknown");
        tempMessageValues.put(Sms.READ, "1");
        tempMessageValues.put(Sms.BODY, "unknown");
        tempMessageValues.put(Sms.THREAD_ID, threadId);
        tempMessageValues.put(Sms.TYPE, 0);
        return tempMessageValues;
    }

    /**
     * Returns the value of the first attribute whose name equals pName exactly, ignoring later
     * duplicates. A missing name throws MessageException instead of returning null, and an
     * attribute with a null name causes a NullPointerException.
     */
    public static String findAttributeValue( final String pName, final List<Attribute> pAttributes) throws MessageException
    {
        for (Attribute attribute : pAttributes)
        {
            if (attribute.getName().equals(pName))
            {
                return attribute.getValue();
            }
        }
        throw new MessageException("Attribute " + pName + " not found");
    }

    public static Attribute createAttribute(final String pName, final String pValue)
    {
        Attribute attribute = new Attribute();
        attribute.setName(pName);
        attribute.setValue(pValue);
        return attribute;
    }

    /**
     * Adds one attribute per description whose minimum API level the device meets and whose cursor
     * value is non-null. INT and LONG values are converted to decimal strings, and descriptions
     * with any other dbType add nothing. The cursor must already be positioned on a row.
     */
    public final void readAttributes( final Cursor pCursor,
                                   final List<Attribute> pAttributes, AttributeDescription[] pAttrDescription)
    {
        for (AttributeDescription description : pAttrDescription)
        {
            if (description.minApiVersion <= sdkVersion)
            {
                int ix = pCursor.getColumnIndex(description.columnName);
                if (!pCursor.isNull(ix))
                {
                    if (AttributeDescription.DBType.STRING.equals(description.dbType))
                    {
                        pAttributes.add(createAttribute(description.attributeName, pCursor.getString(ix)));
                    }
                    else if (AttributeDescription.DBType.INT.equals(description.dbType))
                    {
                        pAttributes.add(createAttribute(description.attributeName, String.valueOf(pCursor.getInt(ix))));
                    }
                    else if (AttributeDescription.DBType.LONG.equals(description.dbType))
                    {
                        pAttributes.add(createAttribute(description.attributeName, String.valueOf(pCursor.getLong(ix))));
                    }
                }
            }
        }
    }

    /**
     * Does the reverse of readAttributes: it looks up each attribute's description by name and
     * writes the value into that column. Unknown names and columns above the device's API level
     * are skipped. A non-numeric value such as "12a" for an INT or LONG column throws
     * NumberFormatException, as does a value outside int range for an INT column.
     */
    public final void putAttributeValues( final ContentValues pValues, final List<Attribute> pAttributes,
                                       final HashMap<String, AttributeDescription> pDescriptions)
    {
        for (Attribute attribute : pAttributes)
        {
            AttributeDescription attrDes = pDescriptions.get(attribute.getName());
            if (attrDes != null && attrDes.minApiVersion <= sdkVersion)
            {
                if (AttributeDescription.DBType.STRING.equals(attrDes.dbType))
                {
                    pValues.put(attrDes.columnName, attribute.getValue());
                }
                else if (AttributeDescription.DBType.INT.equals(attrDes.dbType))
                {
                    pValues.put(attrDes.columnName, Integer.valueOf(attribute.getValue()));
                }
                else if (AttributeDescription.DBType.LONG.equals(attrDes.dbType))
                {
                    pValues.put(attrDes.columnName, Long.valueOf(attribute.getValue()));
                }

            }
        }
    }

    /**
     * Throws unless exactly one row was deleted, so both a missing row (0 deleted) and several
     * matching rows count as failure.
     */
    public final void deleteMessage(Uri uri, String id) throws MessageException
    {
        ((LogImpl)log).debug(logTag, "  deleteMessage where id: %s", id);
        int deleted = contentResolver.delete(uri, "_id=?", new String[] { id });
        if (1 != deleted)
        {
            ((LogImpl)log).error(logTag, "Failed to delete message");
            throw new MessageException("Failed to delete message");
        }
    }

    /**
     * Returns a cursor over rows whose _id is not in the given SQL fragment, which is concatenated
     * as is. The fragment must therefore be a parenthesized list or subquery, e.g. "(1,2,3)" gives
     * _id NOT IN (1,2,3). The caller owns the returned cursor and must close it.
     */
    public final Cursor getMessagesOtherThan(final Uri uri, final String table){

        ((LogImpl)log).debug(logTag, "getMessagesOtherThan: %s %s", uri, table);

        String selClause = null;
        // These arguments must line up with the placeholders in buildSelection(true); the NOT IN
        // fragment adds no placeholders of its own.
        String[] selClauseParams = buildSelectionArgs(true);

        // With a null or empty table, only the subclass selection filters the query, and only if
        // isSelectionRequired is true; otherwise the query is unfiltered.
        if (table != null && table.length() > 0)
        {
            selClause = "_id NOT IN " + table;
            if(isSelectionRequired()) {
                selClause = selClause + " AND " + buildSelection(true);
            }
        }
        else if(isSelectionRequired())
        {
            selClause = buildSelection(true);
        }

        return contentResolver.query(uri,
                null, selClause, selClauseParams, null);
    }

    /**
     * Counts the rows matched by the selection that ignores temporary messages. Unlike
     * getMessagesOtherThan, it always applies buildSelection, whatever isSelectionRequired
     * returns.
     */
    public final int getMessageCount(final Uri uri)
    {
        int count = 0;
        Cursor cursor = null;
        try
        {
            cursor = contentResolver.query(uri,
                    null, buildSelection(true), buildSelectionArgs(true), null);

            if (cursor != null)
            {
                ((LogImpl)log).debug(logTag, "Returning size: %d", cursor.getCount());
                count = cursor.getCount();
            }
            else
            {
                ((LogImpl)log).error(logTag, "Error occurred querying size");
                // A null cursor becomes a MessageException, which the catch below wraps once more.
                throw new MessageException();
            }
        }
        catch (Exception e)
        {
            // Any failure, checked or not, is wrapped in MessageException and thrown through
            // rethrowUnchecked. Callers can therefore receive a MessageException even though this
            // method declares no throws clause. rethrowUnchecked never returns; the throw keyword
            // is only there to satisfy the compiler.
            throw rethrowUnchecked(new MessageException(e));
        }
        finally
        {
            // closeQuietly logs a close error instead of letting it replace an exception that is
            // already propagating.
            closeQuietly(cursor);
        }
        return count;
    }

    /**
     * Closes the {@link Cursor} quietly.
     *
     * @param cursor
     *            {@link Cursor} to be closed.
     */
    public final void closeQuietly(Cursor cursor)
    {
        try
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        catch (Exception e)
        {
            ((LogImpl)log).error(logTag, "ERROR in close", e);
        }
    }

    /**
     * Throws the given exception without it being declared by the caller.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // Erasure makes this cast do nothing at runtime, so the original throwable leaves
        // unchanged. The declared RuntimeException result is never produced.
        throw (T) thrown;
    }
}
