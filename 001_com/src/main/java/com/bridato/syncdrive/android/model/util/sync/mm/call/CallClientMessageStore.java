/*
 * Converts between call-log rows and Message objects so that calls can be stored and matched like
 * other message types. createMessage reads a cursor row into a Message, and createContentValues
 * builds the row for addMessageOfSubtype to insert. getMessageIds finds existing rows that match a
 * Message on number, date, duration and type. All three share the static attribute descriptions:
 * the array drives reading and the name map built in the constructor drives writing. Every
 * returned call id is the row id with a "c" prefix.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.call;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CallLog;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.mm.AbstractClientMessageStore;
import com.bridato.syncdrive.android.model.util.sync.mm.AttributeDescription;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageDirection;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageException;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.bridato.syncdrive.android.network.model.messageminder.Attachment;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.bridato.syncdrive.android.network.model.util.ObjectArray;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CallClientMessageStore extends AbstractClientMessageStore
{
    private static final String TAG = "CallClientMessageStore";

    /**
     * The four placeholders are filled in this order by the selectionArgs array in getMessageIds,
     * so the two must change together.
     */
    private static final String SELECTION = "number=? and date=? and duration=? and type=?";

    public final Uri callsUri;

    @Inject
    public CallClientMessageStore(Log log,
                                  ContentResolver resolver,
                                  ApiConfigManager configManager,
                                  UriUtils uriUtils,
                                  @Named("calls") Uri callsUri,
                                  Provider<ContentValues> contentValuesProvider,
                                  RcsFeatureVerifier verifier) 
    {
        super(MessageType.CALL, log, resolver, uriUtils, contentValuesProvider, configManager, verifier);
        String[] keys = {
            "duration",
            "date",
            "number",
            "type",
            "new"
        };
        this.callsUri = callsUri;
        
        // Static fields are set when the class is loaded, before any constructor runs, so
        // attributeDescriptions is already filled here. The map lets putAttributes look up each
        // description by its attribute name.
        descriptionsByName = new HashMap<String, AttributeDescription>(attributeDescriptions.length);
        for (AttributeDescription description : attributeDescriptions) {
            descriptionsByName.put(description.name, description);
        }
    }

    /**
     * The name "type" is the call-log column that getMessageIds matches on and that
     * createContentValues range-checks.
     */
    public static final AttributeDescription typeDescription = new AttributeDescription("type",
            AttributeDescription.DBType.INT, 8, "a");

    public static final AttributeDescription newDescription = new AttributeDescription("new",
            AttributeDescription.DBType.INT, 8, "b");

    /**
     * createMessage reads these attributes from a row, and createContentValues writes them back
     * through descriptionsByName.
     */
    public static final AttributeDescription[] attributeDescriptions = {
        typeDescription,
        newDescription
    };

    public HashMap<String,AttributeDescription> descriptionsByName;
    
    @Override
    public String addMessage(Message message) throws MessageException {
        // Inserts nothing and returns null; call insertion goes through addMessageOfSubtype.
        return null;
    }

    @Override
    public String addMessageOfSubtype(Message message, MessageType.Subtype subtype)
            throws MessageException {
        log.debug(TAG, "addMessage");
        // The subtype is ignored. If the returned Uri's last segment is "42", the id returned is
        // "c42", the same form that getMessageIds produces.
        try {
            Uri uri = contentResolver.insert(callsUri, createContentValues(message));
            // This exception is raised inside the try, so the catch below wraps it in a second
            // MessageException.
            if (uri == null) {
                throw new MessageException("No message URI returned from insertion");
            }
            String decodedUri = uri.getLastPathSegment();
            log.debug(TAG, "Inserted %s returned id: %s%s", uri, "c", decodedUri);
            // call ids carry the "c" prefix
            return "c" + decodedUri;
        } catch (Exception e) {
            // Every failure, including a null Uri or a malformed message, leaves here as a
            // MessageException.
            log.d(TAG, "Failed to insert a message");
            log.debug(TAG, toLogString(message));
            throw new MessageException(e);
        }
    }

    @Override
    public void cleanUp() throws MessageException {
    }

    /**
     * The cursor must be positioned on a row that has the duration, type, number, date and _id
     * columns.
     */
    public Message createMessage(Cursor cursor) throws MessageException {
        log.debug(TAG, "createMessage");
        Message message = new Message();
        message.setType(MessageType.CALL.mName);
        message.setDuration(cursor.getLong(cursor.getColumnIndex("duration")));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        String number = cursor.getString(cursor.getColumnIndex("number"));
        long date = cursor.getLong(cursor.getColumnIndex("date"));
        // Only the outgoing type yields an outbound message with a recipient and a sent date.
        // Incoming, missed and any other type become inbound with a sender and a received date.
        if (android.provider.CallLog.Calls.OUTGOING_TYPE == type) {
            message.getRecipients().add(number);
            message.setSent(new Date(date));
            message.setDirection(MessageDirection.OUT.toString());
        } else {
            message.setSender(number);
            message.setReceived(new Date(date));
            message.setDirection(MessageDirection.IN.toString());
        }
        message.setId(cursor.getString(cursor.getColumnIndex("_id")));
        // Fills the message's type and new attributes from the row.
        readAttributes(cursor, message.getAttributes(), attributeDescriptions);
        log.debug(TAG, toLogString(message));
        return message;
    }

    /**
     * The message needs a non-null direction. An outbound message needs at least one recipient, of
     * which only the first is stored, and a sent date. Any other message needs a received date.
     */
    public final ContentValues createContentValues(Message message) {
        log.debug(TAG, "createContentValues");
        
        ContentValues cv = contentValuesProvider.get();
        long date;
        String number;
        if (message.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString())) {
            number = message.getRecipients().get(0).toString();
            date = message.getSent().getTime();
        } else {
            number = message.getSender();
            date = message.getReceived().getTime();
        }
        cv.put("date", date);
        cv.put("duration", message.getDuration());
        cv.put("number", number);
        // Copies the message's type and new attributes into cv under their column names.
        putAttributes(cv, message.getAttributes(), descriptionsByName);
        // The message must carry a type attribute: otherwise getAsInteger yields null, and
        // unboxing it in the range check below throws.
        Integer type = cv.getAsInteger("type");
        // an unknown call type is stored as an incoming call
        if (CallLog.Calls.INCOMING_TYPE > type
                || CallLog.Calls.MISSED_TYPE < type) {
            // For example, a type of 4 lies above MISSED_TYPE (3) and becomes INCOMING_TYPE (1),
            // while 2 (outgoing) is kept.
            cv.remove("type");
            cv.put("type", CallLog.Calls.INCOMING_TYPE);
        }
        log.debug(TAG, "ContentValues: %s", cv);
        return cv;
    }

    /**
     * Builds the number and date the same way createContentValues does, so a row it wrote can be
     * found again. The last three parameters are unused. It returns every matching id, an empty
     * list when nothing matches, and several ids when duplicate rows exist.
     */
    @Override
    public List<String> getMessageIds(Message message, MessageType messageType,
            MessageType.Subtype type, long deviceId) throws MessageException, SecurityException {
        log.debug(TAG, "findMatchingMessages");
        
        boolean isOutgoing = message.getDirection().equalsIgnoreCase(MessageDirection.OUT.toString());
        String number;
        Date date;
        if (isOutgoing) {
            number = message.getRecipients().get(0).toString();
            date = message.getSent();
        } else {
            number = message.getSender();
            date = message.getReceived();
        }
        
        // The date is sent as epoch milliseconds. The type comes from the message's attributes,
        // not from its direction.
        String[] selectionArgs = {
                number,
                String.valueOf(date.getTime()),
                String.valueOf(message.getDuration()),
                getAttributeValue(typeDescription.name, message.getAttributes())
            };
        
        List<String> ids = new ArrayList<String>();
        Cursor cursor = null;
        try {
            log.debug(TAG, "query string: %s values: %s %s %s %s", SELECTION, selectionArgs[0], selectionArgs[1], selectionArgs[2], selectionArgs[3]);
            // Only _ID is projected, so column 0 below holds the row id.
            cursor = contentResolver.query(callsUri, new String[]{BaseColumns._ID}, SELECTION, selectionArgs, null);
            if (cursor == null) {
                log.d(TAG, "Failed to query a message");
                log.debug(TAG, toLogString(message));
                // The generic catch below wraps this exception once more.
                throw new MessageException();
            }
            while (cursor.moveToNext()) {
                ids.add("c" + cursor.getLong(0));
            }
        } catch (SecurityException e) {
        	// Without this clause the generic catch would wrap a permission failure into
        	// MessageException, and the SecurityException that the method declares would never
        	// reach callers.
        	throw e;
        } catch (Exception e) {
            throw new MessageException(e);
        } finally {
            // The cursor is closed on every path, including when an exception leaves the loop.
            closeQuietly(cursor);
        }
        log.debug(TAG, "IDs returned: %s", new ObjectArray(ids));
        return ids;
    }

    @Override
    public String getSelection(boolean isBackup) {
        // With a null selection and no arguments, queryMessagesForSync returns every call-log row
        // whether or not isBackup is set.
        return null;
    }

    @Override
    public String[] getSelectionArgs(boolean isBackup) {
        return new String[0];
    }

    @Override
    public boolean isAttachmentSupported(Attachment attachment,
            Message message, MessageType.Subtype subtype)
            throws MessageException {
        // Calls never carry attachments, so every attachment is refused.
        return false;
    }

    @Override
    public Cursor queryMessages(String deviceId, MessageType.Subtype type) {
        // The subtype is ignored; the query is delegated to the base class with the call-log Uri.
        return getMessagesOtherThan(callsUri, deviceId);
    }

    @Override
    public Cursor queryMessagesForSync(boolean isBackup, MessageType.Subtype type) {
        return contentResolver.query(callsUri,
                new String[] { BaseColumns._ID },
                getSelection(isBackup),
                getSelectionArgs(isBackup),
                null);
    }

    @Override
    public Message readMessage(Cursor cursor, MessageType.Subtype type)
            throws MessageException {
        // The subtype is ignored, and every row is read by createMessage.
        return createMessage(cursor);
    }

    @Override
    public Message updateMessage(Message message) throws MessageException {
        // Returns the message unchanged and writes nothing to the call log.
        return message;
    }

}
