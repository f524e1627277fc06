package com.minonia.mobilecomponents.android.messageminder.call;


import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog.Calls;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Singleton store that maps Android call log rows to and from MessageMinder messages. Every key it
 * returns is "c" followed by the call log row id.
 */
@Singleton
public class CallClientMessageStore extends AbstractClientMessageStore
{
    private static final String TAG = "CallClientMessageStore";

    public final HashMap<String, AttributeDescription> descriptionsByName;

    public final Uri callsUri;

    /**
     * Each attribute is also listed in descriptionsByName under its name. readMessage reads the
     * attributes from this array in this order.
     */
    public static final AttributeDescription[] attributeDescriptions =
        new AttributeDescription[] {
            new AttributeDescription("type", AttributeDescription.DBType.INT, 8, "a"),
            new AttributeDescription("new", AttributeDescription.DBType.INT, 8, "b") };

    @Inject
    public CallClientMessageStore(Log log, ContentResolver contentResolver, MmConfigurable mmConfigurable,
                                  UriUtils uriUtils, @Named ("calls") Uri callsUri,
                                  Provider<ContentValues> contentValuesProvider,
                                  RcsFeatureVerifier rcsFeatureVerifier)
    {
        super(MessageType.CALL, log, contentResolver, uriUtils, contentValuesProvider, mmConfigurable,
                rcsFeatureVerifier);
        this.callsUri = callsUri;
        // Sized to the description count. A later description with a duplicate name would replace
        // the earlier one.
        descriptionsByName = new HashMap<>(attributeDescriptions.length);
        for (AttributeDescription ad : attributeDescriptions)
        {
            descriptionsByName.put(ad.name, ad);
        }
    }

    /**
     * Return the number of call logs. Ignores the subtype.
     * {@inheritDoc}
     */
    @Override
    public final int getSubtypeCount(MessageType.Subtype subtype)
    {
        log.d(TAG, "size");
        // Counts every row under callsUri, so all subtypes give the same number.
        return getMessageCount(callsUri);
    }

    /**
     * Return the selection filter for call logs, which is null.
     * {@inheritDoc}
     */
    @Override
    public final String buildSelection(boolean restore)
    {
        // No selection for call logs
        return null;
    }

    /**
     * Return the selection args for call logs, which is an empty array
     * since there's no selection.
     * {@inheritDoc}
     */
    @Override
    public final String[] buildSelectionArgs(boolean restore)
    {
        // An empty array rather than null, to pair with the null selection from buildSelection.
        return new String[0];
    }

    /**
     * <p>Adds a call log row to the call collection with a
     * content provider insert and returns the key of the new row.</p>
     *
     *                  {@inheritDoc}
     */
    @Override
    public final String getMessageContent(Message message, MessageType.Subtype subtype)
        throws MessageException
    {
        log.d(TAG, "addMessage");
        String cid;
        try
        {
            // Any exception from building the values or inserting them is logged and rethrown
            // wrapped in a MessageException.
            Uri uri = contentResolver.insert(callsUri, toContentValues(message));
            if (uri == null)
            {
                // This is thrown inside the try, so the catch below also logs it and wraps it in a
                // second MessageException.
                throw new MessageException("No message URI returned from insertion");
            }
            cid = uri.getLastPathSegment();
            log.d(TAG, "Inserted %s returned id: %s%s", uri, "c", cid);
        }
        catch (Exception e)
        {
            log.e(TAG, "Failed to insert a message");
            log.d(TAG, describeMessage(message));
            throw new MessageException(e);
        }
        // The same "c" prefix is used by findMessages, so keys from both methods can be compared
        // directly.
        return "c" + cid;
    }

    /**
     * Returns the message unchanged.
     * {@inheritDoc}
     */
    @Override
    public final Message storeMessage(Message message)
    {
        return message;
    }

    /**
     * Call logs are not serialized; returns null.
     * {@inheritDoc}
     */
    @Override
    public final String serializeMessage(Message message)
    {
        return null;
    }

    /**
     * Load the contents of a message cursor into a MessageMinder message.
     * {@inheritDoc}
     */
    @Override
    public final Message readMessage(Cursor cursor, MessageType.Subtype subtype)
    {
        log.d(TAG, "createMessage");
        Message message = new Message();
        message.setType("call");
        // getColumnIndex gives -1 for an absent column, so the cursor must include DURATION, TYPE,
        // NUMBER, DATE and _ID. The _ID-only cursor from getMessageCursor is not enough.
        message.setDuration(cursor.getLong(cursor.getColumnIndex(Calls.DURATION)));
        int callType = cursor.getInt(cursor.getColumnIndex(Calls.TYPE));
        String number = cursor.getString(cursor.getColumnIndex(Calls.NUMBER));
        long date = cursor.getLong(cursor.getColumnIndex(Calls.DATE));
        // Only outgoing calls go to recipients and the sent date. Incoming, missed and any other
        // type become IN, with the number as the address and a received date.
        if (Calls.OUTGOING_TYPE == callType)
        {
            message.getRecipients().add(number);
            message.setSent(new Date(date));
            message.setDirection("OUT");
        }
        else
        {
            message.setSender(number);
            message.setReceived(new Date(date));
            message.setDirection("IN");
        }
        int columnIndex = cursor.getColumnIndex(Calls._ID);
        // The raw _ID is stored here without the "c" prefix.
        message.setId(cursor.getString(columnIndex));
        readAttributes(cursor, message.getAttributes(), attributeDescriptions);
        log.d(TAG, describeMessage(message));
        return message;
    }

    /**
     * Does nothing.
     * {@inheritDoc}
     */
    @Override
    public final void updateConversationTimestamps()
    {
    }

    /**
     * Always returns false.
     * {@inheritDoc}
     */
    @Override
    public final boolean hasContentToken(Attachment attachment, Message message, MessageType.Subtype subtype)
    {
        return false;
    }

    /**
     * Query the call collection for the given string.
     * {@inheritDoc}
     */
    @Override
    public final Cursor queryMessages(String selection, MessageType.Subtype subtype)
    {
        return getMessagesOtherThan(callsUri, selection);
    }

    /**
     * Query the IDs of all call logs. The restore flag and the subtype are ignored.
     * {@inheritDoc}
     */
    @Override
    public final Cursor getMessageCursor(boolean restore, MessageType.Subtype subtype)
    {
        String selection = null; // selection string such as (_id = 1)
        String[] projection = new String[] {Calls._ID}; // columns to return
        String[] selectionArgs = new String[0]; // args to substitute for any ? in selection
        String sortOrder = null; // sort order null == not sorted at all
        // Returns only _ID for every row, in provider order, whatever the restore flag or subtype.
        return contentResolver.query(callsUri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * <p>Given a message describing a call, find the keys of the calls in
     * call log storage with the same number, date, duration and type.
     * {@inheritDoc}
     */
    @Override
    public final ArrayList findMessages(Message message, MessageType msType, MessageType.Subtype subtype, long match)
        throws MessageException
    {
        log.d(TAG, "findMatchingMessages");
        // Any direction other than OUT, compared case-insensitively, is read as incoming. An
        // outgoing message must have at least one recipient and a sent date, and an incoming one
        // must have a received date.
        boolean isDraft = message.getDirection().equalsIgnoreCase("OUT");
        String address = isDraft ? message.getRecipients().get(0).toString() : message.getSender();
        long date = isDraft ? message.getSent().getTime() : message.getReceived().getTime();
        long duration = message.getDuration();
        // Reads the attribute whose short name belongs to "type" in attributeDescriptions.
        String type = findAttributeValue("a", message.getAttributes());

        String[] selectionArgs = new String[]
            {
                address,
                Long.toString(date),
                Long.toString(duration),
                type
            };

        ArrayList<String> ids = new ArrayList<String>();
        Cursor cursor = null;
        try
        {
            // All four columns must match exactly. DATE is in milliseconds, so a call only matches
            // if its time agrees to the millisecond.
            String where = Calls.NUMBER + "=? and " + Calls.DATE + "=? and " +
                Calls.DURATION + "=? and " + Calls.TYPE + "=?";
            log.d(TAG, "query string: %s values: %s %s %s %s", where, address, date, duration, type);
            cursor = contentResolver.query(callsUri,
                                           new String[]{Calls._ID},
                                           where,
                                           selectionArgs,
                                           null);

            if (null != cursor)
            {
                while (cursor.moveToNext())
                {
                    // The id is read as a long and prefixed, for example 42 gives "c42", the same
                    // form getMessageContent returns.
                    ids.add("c" + cursor.getLong(0));
                }
            }
            else
            {
                log.e(TAG, "Failed to query a message");
                log.d(TAG, describeMessage(message));
                throw new MessageException();
            }
        }
        catch (SecurityException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new MessageException(e);
        }
        finally
        {
            // Runs on every path, including the rethrows above. The cursor may still be null here.
            closeQuietly(cursor);
        }
        log.d(TAG, "IDs returned: %s", ids);
        return ids;
    }

    /**
     * Convert a MessageMinder call log into a ContentValues data record which can
     * be inserted into the call collection.
     *
     * @param message the message
     * @return the ContentValues data record
     */
    public final ContentValues toContentValues(Message message)
    {
        log.d(TAG, "createContentValues");
        ContentValues values = contentValuesProvider.get();
        // Uses the same direction rule as findMessages, so a converted message can later be
        // matched by number, date and duration.
        boolean isDraft = message.getDirection().equalsIgnoreCase("OUT");
        String address = isDraft ?  message.getRecipients().get(0).toString() : message.getSender();
        long date = isDraft ? message.getSent().getTime() : message.getReceived().getTime();
        values.put(Calls.DATE, date);
        values.put(Calls.DURATION, message.getDuration());
        values.put(Calls.NUMBER, address);

        // The type check below needs the attributes to put a Calls.TYPE value.
        putAttributeValues(values, message.getAttributes(), descriptionsByName);

        int type = values.getAsInteger(Calls.TYPE);
        // Types outside the INCOMING_TYPE to MISSED_TYPE range become INCOMING_TYPE. For example 5
        // becomes 1, while 2 (OUTGOING_TYPE) is kept.
        if ((Calls.INCOMING_TYPE > type) || (Calls.MISSED_TYPE < type))
        {
            values.remove(Calls.TYPE);
            values.put(Calls.TYPE, Calls.INCOMING_TYPE);
        }

        log.d(TAG, "ContentValues: %s", values);
        return values;
    }
}
