/*
 * SQLite helper for the RCS message-state database. onCreate builds the message_state table, which
 * maps client IDs to server IDs and holds two content-token columns, and indexes it on server_id.
 * onUpgrade adds the two token columns to older tables that lack them.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;

public class RcsMessageStateDatabaseHelper extends MessageStateDatabaseHelper {
    public RcsMessageStateDatabaseHelper(Context context, String dbName, int dbVersion) {
        super(context, dbName, dbVersion);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE message_state "
                + "(_id INTEGER PRIMARY KEY,"
                + "client_id TEXT,"
                + "server_id TEXT,"
                + "content_token_original_file TEXT,"
                + "content_token_thumbnail TEXT);");

        // The index serves the state store, which filters by server_id on every find, upsert and
        // state lookup.
        sqLiteDatabase.execSQL("CREATE INDEX message_state_index_server_id ON message_state (server_id);");

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The query is used only to read the table's column names; its rows are ignored.
        Cursor c = db.query("message_state", new String[]{}, "_id=0", new String[]{}, null, null, null);
        String[] names = c.getColumnNames();
        c.close();
        for (String columnName : names) {
            // If either token column already exists, the upgrade returns at once, so a repeat run
            // never adds the columns twice.
            if (columnName.equals("content_token_original_file") ||
                    columnName.equals("content_token_thumbnail")) {
                return;
            }
        }

        db.execSQL("ALTER TABLE message_state ADD COLUMN content_token_original_file");
        db.execSQL("ALTER TABLE message_state ADD COLUMN content_token_thumbnail");
    }
}
