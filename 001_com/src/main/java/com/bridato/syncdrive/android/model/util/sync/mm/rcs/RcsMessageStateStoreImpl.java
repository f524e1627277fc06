/*
 * Keeps per-message sync state for RCS messages in the message_state table, linking a client id to
 * a server id and, for file transfers, two content tokens carried in the state's extras.
 * addExtraInfo fills those extras from a message's attachments, and insert or insertAll then write
 * them through insertOrUpdateState, which finds existing rows by server_id. Lookups by server id
 * or client id read the same columns back, and file-transfer lookups only match rows that hold
 * both tokens. getCursor and getContentTokens are not synchronized and return open cursors that
 * the caller must close.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageException;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageState;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageStateDatabaseHelper;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageStateStoreImpl;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType;
import com.bridato.syncdrive.android.network.model.messageminder.Attachment;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class RcsMessageStateStoreImpl extends MessageStateStoreImpl {

    @Inject
    public RcsMessageStateStoreImpl(Log log, @Named("rcs") MessageStateDatabaseHelper databaseHelper, ApiConfigManager apiConfigManager, Provider<ContentValues> valuesProvider) {
        // The injected database helper is the one bound under the name "rcs".
        super(log, databaseHelper, apiConfigManager, valuesProvider);
    }

    @Override
    public Cursor getCursor(int operation, MessageType.Subtype subtype) {
        /*
         * Operation 1 returns the client ids of all states. Operation 2 returns them filtered by subtype:
         * for file transfers only the states that have both content tokens.
         */

        switch (operation) {
            case 1:
                return databaseHelper.getReadableDatabase().query("message_state", new String[]{"client_id"}, null, null, null, null, null);
            case 2:
                // For subtypes other than FT the selection stays empty, and the query builder then
                // adds no WHERE clause, so every row is returned.
                String selection = "";
                if (subtype.equals(MessageType.Subtype.FT)) {
                    selection = "content_token_original_file IS NOT NULL AND content_token_thumbnail IS NOT NULL";
                }

                return databaseHelper.getReadableDatabase().query("message_state", new String[]{"client_id"}, selection, null, null, null, null);
            default:
                // Any operation other than 1 or 2 yields null, so callers must check for it.
                return null;
        }
    }

    public synchronized MessageState findStateByServerId(String serverId) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        // The schema does not make server_id unique, and only the first matching row is used.
        try (Cursor cursor = db.query("message_state", new String[]{"client_id", "content_token_original_file", "content_token_thumbnail"}, "server_id=?", new String[]{serverId}, null, null, null)) {
            if (cursor.moveToFirst()) {
                MessageState ret = new MessageState(cursor.getString(cursor.getColumnIndex("client_id")), serverId);
                ContentValues contentValues = contentValuesProvider.get();
                contentValues.put("content_token_original_file", cursor.getString(cursor.getColumnIndex("content_token_original_file")));
                contentValues.put("content_token_thumbnail", cursor.getString(cursor.getColumnIndex("content_token_thumbnail")));
                // The extras are replaced by the two token values, and a NULL column gives a null
                // entry under its key.
                ret.extras = contentValues;
                return ret;
            }
            return null;
        }
    }

    /**
     * Rows are matched on the client_id produced by MessageType.RCS.qualifyName with the FT
     * subtype, not on the raw number.
     */
    public Cursor getContentTokens(Long clientId) {
        return databaseHelper.getReadableDatabase().query("message_state", new String[]{"content_token_original_file", "content_token_thumbnail"}, "client_id=?", new String[]{MessageType.RCS.qualifyName(clientId.toString(), MessageType.Subtype.FT)}, null, null, null);
    }

    @Override
    public synchronized MessageState findByServerId(String serverId, MessageType.Subtype subtype) {
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        String selection = "server_id=?";
        // For example, a row whose server_id matches but whose thumbnail token is NULL is not
        // found for FT, and the method returns null.
        if (subtype.equals(MessageType.Subtype.FT)) {
            selection += " AND content_token_original_file IS NOT NULL AND content_token_thumbnail IS NOT NULL";
        }
        try (Cursor cursor = db.query("message_state", new String[]{"client_id"}, selection, new String[]{serverId}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return new MessageState(cursor.getString(0), serverId);
            }
            return null;
        }
    }

    @Override
    public synchronized boolean insert(MessageState messageState) {
        // Starting at -1 means a thrown exception reports false, the same result as
        // insertOrUpdateState's -1 for a state without a server id.
        long rowId = -1;
        try {
            rowId = insertOrUpdateState(databaseHelper.getWritableDatabase(), messageState);
        } catch (Exception e) {
            log.error("RcsMessageStateStoreImpl", "There was a problem inserting the state of the message: ", e, new Object[0]);
        }

        return -1L != rowId;
    }

    @Override
    public synchronized void insertAll(ArrayList<MessageState> messagesState) {
        try {
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            // All states are written in one transaction. If any write throws, endTransaction runs
            // without setTransactionSuccessful and rolls every write back, and the error is only
            // logged.
            db.beginTransaction();
            try {
                for (int i = 0; i < messagesState.size(); i++) {
                    insertOrUpdateState(db, messagesState.get(i));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            log.error("RcsMessageStateStoreImpl", "Exception during bulk insert to messages state database", e, new Object[0]);
        }
    }

    /**
     * Insert a state to the database in case this state does not exist, or update it if exists already.
     * @param db
     *  The database to store the states in
     * @param state
     *  The message state to be stored
     * @return the row id of the state object in the database
     */
    public final long insertOrUpdateState(SQLiteDatabase db, MessageState state) {
        long rowId;
        try (Cursor c = db.query("message_state", new String[]{"_id"}, "server_id=?", new String[]{state.serverId}, null, null, null)) {
            ContentValues newState = contentValuesProvider.get();
            // The extras are copied first, so both the insert branch and the update branch write
            // the token columns.
            newState.putAll(state.extras);
            if (c.getCount() == 0) {
                if (state.serverId == null) {
                    return -1;
                }
                newState.put("client_id", state.clientId);
                newState.put("server_id", state.serverId);
                // The row gets both ids plus the extras, and db.insert returns -1 if the insert
                // fails.
                rowId = db.insert("message_state", null, newState);
            } else {
                // The update writes only extras columns, and it matches the row found above by
                // server_id.
                if (newState.size() > 0) {
                    // With empty extras there is nothing to write, but the existing row's _id is
                    // still returned below.
                    db.update("message_state", newState, "server_id=?", new String[]{state.serverId});
                }
                // From before the first row this moves onto the first match. If several rows share
                // the server id, all are updated but only the first _id is returned.
                c.moveToNext();
                rowId = c.getLong(c.getColumnIndex("_id"));
            }
            return rowId;
        }
    }

    @Override
    public void addExtraInfo(MessageState messageState, Message message) throws MessageException {
                /* Save the token inside the MessageState for future use */
        ContentValues contentValues = contentValuesProvider.get();
        // For example, attachments typed "thumbnail" and "original" set the thumbnail and
        // original-file tokens from each attachment's note. A later attachment of the same type
        // overwrites the earlier value. An attachment with a null type is skipped.
        for (Attachment attachment : message.getAttachments()) {
            final String type = attachment.getType();

            if (type == null) {
                continue;
            }
            switch (type) {
                case "thumbnail":
                    contentValues.put("content_token_thumbnail", attachment.getNote());
                    break;
                case "original":
                    contentValues.put("content_token_original_file", attachment.getNote());
                    break;
                default:
                    // Throwing here leaves messageState.extras untouched, because the assignment
                    // below is never reached.
                    throw new MessageException("This kind of attachment is not valid: " + type);
            }
        }
        // The extras are replaced, not merged, so a message with no attachments leaves them empty
        // and a later update writes nothing.
        messageState.extras = contentValues;
    }
}
