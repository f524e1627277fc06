/*
 * Persists per-message RCS state in the message_state table, keyed by server ID, through the
 * database helper named rcs. addMessageInfo turns a message's attachments into content-token
 * values on a MessageState. insert and insertAll then write that state through upsertState, which
 * inserts a new row or updates the existing one. findByServerId returns only the client ID, while
 * getStateByServerId also rebuilds the token values; for the FT subtype, find and queryAll count a
 * row only when both tokens are set.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessageState;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStoreImpl;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class RcsMessageStateStoreImpl extends MessageStateStoreImpl {

    @Inject
    public RcsMessageStateStoreImpl(final Log log,
                                    @Named("rcs") MessageStateDatabaseHelper databaseHelper,
                                    MmConfigurable configurable,
                                    Provider<ContentValues> contentValues) {
        super(log, databaseHelper, configurable, contentValues);
    }

    /**
     * Returns the stored local ID for a message provided a server ID
     */
    @Override
    public final synchronized MessageState findByServerId(final String serverId, final MessageType.Subtype subtype) {
        final SQLiteDatabase writableDatabase = databaseHelper.getReadableDatabase();
        // For FT the filter also requires both token columns to be non-null, so a file transfer
        // whose tokens are not yet stored is reported as not found.
        try (Cursor cursor = writableDatabase.query("message_state", new String[]{"client_id"},
                    "server_id" + "=?" + (subtype.equals(MessageType.Subtype.FT) ?
                            " AND " + "content_token_original_file" + " IS NOT NULL" +
                            " AND " + "content_token_thumbnail" + " IS NOT NULL" : ""),
                    new String[]{serverId}, null, null, null)) {
            // Only the first matching row is used; the state returned carries no content values.
            if (cursor.moveToFirst()) {
                return new MessageState(cursor.getString(0),serverId);
            }
        }

        return null;
    }

    @Override
    public final void addMessageInfo(MessageState messageState, Message message) throws MessageException {

        final ContentValues contentValues = contentValuesProvider.get();
        // An attachment of type original fills content_token_original_file and one of type
        // thumbnail fills content_token_thumbnail. A null type is skipped, and any other type
        // throws MessageException before messageState is touched. If two attachments share a type,
        // the later token wins.
        for (Object attachment : message.getAttachments())
        {
            String type = ((Attachment)attachment).getType();
            if(type != null)
            {
                switch (type)
                {
                    case "original":
                        contentValues.put("content_token_original_file", ((Attachment)attachment).contentToken);
                        break;
                    case "thumbnail":
                        contentValues.put("content_token_thumbnail", ((Attachment)attachment).contentToken);
                        break;
                    default:
                        throw new MessageException("This kind of attachment is not valid: " + type);
                }
            }
        }

        messageState.contentValues = contentValues;
    }

    @Override
    public final synchronized boolean insert(final MessageState messageState) {
        final long messageId;

        try {
            // Any exception from the write is logged and turned into false rather than rethrown.
            messageId = upsertState(databaseHelper.getWritableDatabase(),messageState);
        } catch (Exception e) {
            log.e("RcsMessageStateStoreImpl", "There was a problem inserting the state of the message: ", e, new Object[0]);
            return false;
        }

        // upsertState returns -1 when nothing was written, for example a failed insert or a new
        // state without a server ID, and that case also yields false.
        return -1 != messageId;
    }

    @Override
    public final synchronized void insertAll(final ArrayList messageStates) {
        try {
            final SQLiteDatabase db = databaseHelper.getWritableDatabase();

            // All upserts share one transaction. It is marked successful only after every state is
            // written, so an exception rolls back the whole batch and is then logged, not thrown.
            db.beginTransaction();

            try {
                for (int i = 0; i < messageStates.size(); i++) {
                    upsertState(db, (MessageState) messageStates.get(i));
                }
                db.setTransactionSuccessful();
            }
            finally {
                db.endTransaction();
            }
        }
        catch (Exception e) {
            log.e("RcsMessageStateStoreImpl", "Exception during bulk insert to messages state database", e, new Object[0]);
        }
    }

    @Override
    public final Cursor queryAll(int returnType, MessageType.Subtype subtype) {
        Cursor cursor = null;

        // returnType 1 lists every client ID, and 2 applies the two-token filter when the subtype
        // is FT. Any other value returns null, and the caller must close a returned cursor.
        switch (returnType) {
            case 2:
                cursor = databaseHelper.getReadableDatabase().query(
                        "message_state",
                        new String[]{"client_id"},
                        ( subtype.equals(MessageType.Subtype.FT) ?
                      "content_token_original_file" + " IS NOT NULL AND " +
                      "content_token_thumbnail" + " IS NOT NULL" :
                      ""),
                        null, null, null, null
                );
                break;
            case 1:
                cursor = databaseHelper.getReadableDatabase().query(
                        "message_state",
                        new String[]{"client_id"},
                        null, null, null, null, null
                );
                break;
        }
        return cursor;
    }

    public final long upsertState(SQLiteDatabase db, MessageState messageState) {
        long messageId = -1;

        // The lookup runs first so the method can choose between insert and update; the finally
        // block closes the cursor on every path.
        final Cursor cursor = db.query("message_state", new String[]{"_id"}, "server_id" + "=?", new String[]{messageState.serverId}, null, null, null);

        try {
            ContentValues cv = contentValuesProvider.get();
            // messageState.contentValues must already be set, as addMessageInfo does. The values
            // are copied so the IDs added below do not alter the state's own values.
            cv.putAll( messageState.contentValues);


            final int updateCount = cursor.getCount();

            // Example: server ID s1 with no stored row inserts the client ID, s1 and the tokens,
            // and returns the new row ID. A later call with s1 updates the tokens and returns that
            // same ID.
            if (0 == updateCount) {
                // A new row needs a server ID; without one, nothing is inserted and -1 is
                // returned.
                if(messageState.serverId == null) return messageId;
                cv.put("client_id", messageState.clientId);
                cv.put("server_id", messageState.serverId);
                messageId = db.insert("message_state", null, cv);

            } else {
                // The update is skipped when there are no content values, so an existing row is left
                // untouched. It selects the row found above, by server_id.
                if (cv.size() > 0) {
                    db.update( "message_state", cv, "server_id" + "=?", new String[]{ messageState.serverId });
                }

                // moveToNext from the start position lands on the first matching row. If several
                // rows share the server ID, all of them are updated, but the first one's _id is
                // returned.
                cursor.moveToNext();
                messageId = cursor.getLong(cursor.getColumnIndex("_id"));
            }

            return messageId;
        } finally {
            cursor.close();
        }
    }

    public final synchronized MessageState getStateByServerId(String serverId) {

        final SQLiteDatabase db = databaseHelper.getReadableDatabase();
        try (Cursor cursor = db.query(
                    "message_state",
                    new String[]{
                            "client_id",
                            "content_token_original_file",
                            "content_token_thumbnail"},
                    "server_id" + "=?",
                    new String[]{serverId},
                    null, null, null)) {
            if (cursor.moveToFirst()) {
                // Both token values are copied even when null. Unlike findByServerId, no subtype
                // filter applies here.
                MessageState ms = new MessageState(cursor.getString(cursor.getColumnIndex("client_id")), serverId);
                ContentValues cv = contentValuesProvider.get();
                cv.put("content_token_original_file",
                        cursor.getString(cursor.getColumnIndex("content_token_original_file")));
                cv.put("content_token_thumbnail",
                        cursor.getString(cursor.getColumnIndex("content_token_thumbnail")));
                ms.contentValues = cv;
                return ms;
            }
        }
        return null;
    }
}
