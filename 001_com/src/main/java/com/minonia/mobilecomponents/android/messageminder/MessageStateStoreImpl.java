/*
 * Keeps client id and server id pairs in the message_state table opened by
 * MessageStateDatabaseHelper, for lookup from either side. Writes and lookups are synchronized on
 * the store instance, but queryAll is not and returns an open cursor. Write failures are logged
 * and swallowed rather than thrown, and a missing row is reported as null. Every log call casts
 * the injected Log to LogImpl, so any other Log implementation fails with ClassCastException at
 * its first logged event.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;

import javax.inject.Provider;

public class MessageStateStoreImpl implements MessageStateStore {
    /**
     * Supplies a ContentValues for each row written. insert and insertAll put client_id and
     * server_id into whatever instance it returns.
     */
    public final Provider<ContentValues> contentValuesProvider;
    public final MessageStateDatabaseHelper databaseHelper;
    public final Log log;

    public MessageStateStoreImpl(Log log, MessageStateDatabaseHelper databaseHelper,
            MmConfigurable configurable, Provider<ContentValues> contentValues) {
        this.log = log;
        this.databaseHelper = databaseHelper;
        ((MmConfigurableImpl) configurable).getApiConfigManager().getConfigHolder().getPageSize().getMessagesDB();
        this.contentValuesProvider = contentValues;
    }

    /**
     * Null-tolerant because a query can throw before the cursor variable is assigned, and the
     * finally blocks still call this.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    public final void closeReadableDatabase() {
        SQLiteClosable readableDatabase = this.databaseHelper.getReadableDatabase();
        if (readableDatabase != null) {
            readableDatabase.close();
        }
    }

    @Override
    public synchronized MessageState findByServerId(String serverId, MessageType.Subtype subtype) {
        Cursor query;
        query = null;
        try {
            query = this.databaseHelper.getReadableDatabase().query("message_state", new String[]{"client_id"}, "server_id=?", new String[]{serverId}, null, null, null);
            if (!query.moveToFirst()) {
                return null;
            }
            MessageState messageState = new MessageState(query.getString(0), serverId);
            return messageState;
        } finally {
            closeCursor(query);
        }
    }

    @Override
    public void addMessageInfo(MessageState messageState, Message message) throws MessageException {
        ((LogImpl) this.log).g("MessageStateStoreImpl", "This doesn't need to add any extra info.", new Object[0]);
    }

    @Override
    public synchronized boolean insert(MessageState messageState) {
        boolean inserted = false;
        try {
            SQLiteDatabase writableDatabase = this.databaseHelper.getWritableDatabase();
            ContentValues contentValues = this.contentValuesProvider.get();
            contentValues.put("client_id", messageState.clientId);
            contentValues.put("server_id", messageState.serverId);
            if (-1 != writableDatabase.insert("message_state", (String) null, contentValues)) {
                inserted = true;
            }
        } catch (Exception e) {
            Log log = this.log;
            LogImpl logImpl = (LogImpl) log;
            logImpl.b("MessageStateStoreImpl", "ERROR in add", e, new Object[0]);
        }
        return inserted;
    }

    @Override
    public Cursor queryAll(int i, MessageType.Subtype subtype) {
        return this.databaseHelper.getReadableDatabase().query("message_state", new String[]{"client_id"}, null, null, null, null, null);
    }

    @Override
    public synchronized void insertAll(ArrayList<MessageState> arrayList) {
        try {
            SQLiteDatabase writableDatabase = this.databaseHelper.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                for (int i = 0; i < arrayList.size(); i++) {
                    MessageState messageState = arrayList.get(i);
                    ContentValues contentValues = this.contentValuesProvider.get();
                    contentValues.put("client_id", messageState.clientId);
                    contentValues.put("server_id", messageState.serverId);
                    writableDatabase.insert("message_state", (String) null, contentValues);
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
        } catch (Exception e) {
            Log log = this.log;
            LogImpl logImpl = (LogImpl) log;
            logImpl.b("MessageStateStoreImpl", "Exception during bulk insert to messages state database", e, new Object[0]);
        }
    }

    /**
     * Logs the database name, then deletes all rows via a null where clause. A failure is logged
     * rather than thrown, so no MessageException ever leaves this method.
     */
    public final synchronized void clear() {
        Log log = this.log;
        LogImpl logImpl = (LogImpl) log;
        logImpl.a("MessageStateStoreImpl", "clear() : %s", new Object[]{this.databaseHelper.databaseName});
        try {
            this.databaseHelper.getWritableDatabase().delete("message_state", (String) null, (String[]) null);
        } catch (Exception e) {
            Log log2 = this.log;
            LogImpl logImpl2 = (LogImpl) log2;
            logImpl2.b("MessageStateStoreImpl", "ERROR in delete", e, new Object[0]);
        }
    }

    /**
     * Not part of MessageStateStore. A null result means no row exists for the client id. A row
     * whose server_id is SQL NULL gives a MessageState with a null serverId, so callers can tell
     * the two cases apart.
     */
    public final synchronized MessageState findByClientId(String clientId) {
        Cursor query;
        query = null;
        try {
            query = this.databaseHelper.getReadableDatabase().query("message_state", new String[]{"server_id"}, "client_id=?", new String[]{clientId}, null, null, null);
            if (!query.moveToFirst()) {
                return null;
            }
            MessageState messageState = new MessageState(clientId, query.isNull(0) ? null : query.getString(0));
            return messageState;
        } finally {
            closeCursor(query);
        }
    }
}
