/*
 * Stores pairs of client and server message ids in the message_state table of a
 * MessageStateDatabaseHelper database. Inserts, deletes, clear and the two single-id lookups are
 * synchronized on the instance. findAllExcept, getCursor and close are not. insert, delete2 and
 * clear catch their exceptions and print them, and insert reports failure only through its false
 * return. insertAll logs its exceptions instead. Each row written gets its ContentValues from the
 * injected provider.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.network.model.messageminder.Message;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class MessageStateStoreImpl implements MessageStateStore {
    public final MessageStateDatabaseHelper databaseHelper;
    public final Log log;
    public final Provider<ContentValues> contentValuesProvider;

    public MessageStateStoreImpl(Log log, MessageStateDatabaseHelper helper, ApiConfigManager apiConfigManager, Provider<ContentValues> valuesProvider) {
        this.log = log;
        this.databaseHelper = helper;
        apiConfigManager.getConfigHolder().getPageSize().getMessagesDB();
        this.contentValuesProvider = valuesProvider;
    }

    @Override
    public synchronized boolean insert(MessageState state) {
        long id;
        // SQLiteDatabase.insert returns -1 on failure. Because id starts at -1, an exception
        // before the insert also makes the method return false.
        id = -1;
        try {
            SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
            ContentValues values = this.contentValuesProvider.get();
            values.put("client_id", state.clientId);
            values.put("server_id", state.serverId);
            id = db.insert("message_state", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (-1 != id) {
            return true;
        }
        return false;
    }

    @Override
    public synchronized void delete2(MessageState state) {
        try {
            String selectionClause;
            String[] selectionArgs = null;
            String clientId = state.clientId;
            String serverId = state.serverId;
            // SQL "=" never matches NULL, so a null id needs IS NULL. The four branches cover each
            // null and non-null combination. For example, clientId "a" with a null serverId gives
            // "client_id=? and server_id IS NULL" with args ["a"].
            if (serverId == null && clientId != null) {
                selectionClause = "client_id=? and server_id IS NULL";
                selectionArgs = new String[]{clientId};
            } else if (serverId != null && clientId == null) {
                selectionClause = "client_id IS NULL and server_id=?";
                selectionArgs = new String[]{serverId};
            } else if (serverId != null && clientId != null) {
                selectionClause = "client_id=? and server_id=?";
                selectionArgs = new String[]{clientId, serverId};
            } else {
                // With no placeholders in this clause, selectionArgs stays null.
                selectionClause = "client_id IS NULL and server_id IS NULL";
            }
            this.databaseHelper.getWritableDatabase().delete("message_state", selectionClause, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void clear() {
        this.log.debug("MessageStateStoreImpl", "clear() : %s", this.databaseHelper.databaseName);
        try {
            // A null where clause deletes every row in the table.
            this.databaseHelper.getWritableDatabase().delete("message_state", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList createList() {
        return new ArrayList();
    }

    @Override
    public List<MessageState> findAllExcept(String ids) {
        List<MessageState> stateList = createList();
        Cursor c = null;
        try {
            String selection;
            SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
            // Example: passing "('1','2')" builds the filter "client_id NOT IN ('1','2')" and
            // returns the pairs whose client ids are neither 1 nor 2. In SQL, rows with a NULL
            // client_id do not pass a NOT IN test.
            if (ids == null || ids.length() <= 0) {
                selection = null;
            } else {
                selection = "client_id NOT IN " + ids;
            }
            c = db.query("message_state", new String[]{"client_id", "server_id"}, selection, null, null, null, null);
            if (c != null) {
                // Both columns are read through getStringOrNull, so null ids come back as null
                // fields in the MessageState.
                while (c.moveToNext()) {
                    stateList.add(new MessageState(getStringOrNull(c, 0), getStringOrNull(c, 1)));
                }
            } else {
                this.log.warn("MessageStateStoreImpl", "Error occurred checking for message");
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return stateList;
    }

    @Override
    public synchronized void insertAll(ArrayList<MessageState> movedList) {
        try {
            SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
            // All rows go in one transaction. If any step throws, endTransaction runs without
            // setTransactionSuccessful, so the whole batch is rolled back and the exception is
            // logged, not rethrown.
            db.beginTransaction();
            try {
                for (int x = 0; x < movedList.size(); x++) {
                    MessageState newState = movedList.get(x);
                    ContentValues values = this.contentValuesProvider.get();
                    values.put("client_id", newState.clientId);
                    values.put("server_id", newState.serverId);
                    // A row that fails with insert's -1 return does not throw, so it does not stop
                    // or roll back the batch.
                    db.insert("message_state", null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            this.log.error("MessageStateStoreImpl", "Exception during bulk insert to messages state database", e, new Object[0]);
        }
    }

    @Override
    public synchronized MessageState findByServerId(String serverId, MessageType.Subtype messageType) {
        MessageState messageState;
        messageState = null;
        Cursor c = null;
        try {
            // Only the first matching row is used when several rows share this server_id. With no
            // match, the method returns null.
            c = this.databaseHelper.getReadableDatabase().query("message_state", new String[]{"client_id"}, "server_id=?", new String[]{serverId}, null, null, null);
            if (c.moveToFirst()) {
                messageState = new MessageState(c.getString(0), serverId);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return messageState;
    }

    @Override
    public synchronized MessageState findByClientId(String clientId) {
        MessageState messageState;
        messageState = null;
        Cursor c = null;
        try {
            // As with findByServerId, only the first row for this client_id is used, and no match
            // returns null.
            c = this.databaseHelper.getReadableDatabase().query("message_state", new String[]{"server_id"}, "client_id=?", new String[]{clientId}, null, null, null);
            if (c.moveToFirst()) {
                messageState = new MessageState(clientId, getStringOrNull(c, 0));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return messageState;
    }

    public final String getStringOrNull(Cursor cursor, int columnIndex) {
        // Checking isNull first makes a NULL column come back as Java null.
        return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    @Override
    public Cursor getCursor(int limit, MessageType.Subtype messageType) {
        // Returns every client_id in the table, and the caller must close the cursor.
        return this.databaseHelper.getReadableDatabase().query("message_state", new String[]{"client_id"}, null, null, null, null, null);
    }

    @Override
    public void close() {
        // This closes the helper's shared database. A later getReadableDatabase or
        // getWritableDatabase call on the helper opens it again.
        SQLiteDatabase db = this.databaseHelper.getReadableDatabase();
        if (db != null) {
            db.close();
        }
    }

    @Override
    public void addExtraInfo(MessageState messageState, Message nextMessage) throws MessageException {
        // Only writes a verbose log line. The store is left unchanged.
        this.log.verbose("MessageStateStoreImpl", "This doesn't need to add any extra info.");
    }
}
