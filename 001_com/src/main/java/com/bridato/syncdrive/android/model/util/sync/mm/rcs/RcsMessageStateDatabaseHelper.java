/*
 * Defines the SQLite schema for message state and passes 2 to the base helper along with the
 * database path. Each row links a client id to a server id and holds two content-token columns.
 * onCreate builds the table and an index on server_id. onUpgrade reads the existing column names
 * and adds both token columns only when neither is present.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.util.sync.mm.MessageStateDatabaseHelper;

public class RcsMessageStateDatabaseHelper extends MessageStateDatabaseHelper {

    public RcsMessageStateDatabaseHelper(Context context, String databasePath) {
        super(context, databasePath, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message_state (_id INTEGER PRIMARY KEY,client_id TEXT,server_id TEXT,content_token_original_file TEXT,content_token_thumbnail TEXT);");
        // The store looks rows up by server_id for every insert-or-update and find, so this index
        // backs all of those queries.
        db.execSQL("CREATE INDEX message_state_index_server_id ON message_state (server_id);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        /* Adds the content token columns when the existing table does not have them yet.
         */
        String table = "message_state";
        String query = "_id=0";
        String[] columns = {};
        // An empty projection makes the query select every column, and "_id=0" keeps the result to
        // at most one row. The empty array also serves as the selection arguments, since there are
        // no placeholders. Only the column names are read from the cursor.
        Cursor cursor = db.query(table, columns, query, columns, null, null, null);
        columns = cursor.getColumnNames();
        cursor.close();
        boolean doUpdate = true;
        // Finding either token column cancels the upgrade, so a table that already has just one of
        // them is left unchanged.
        for (String column : columns) {
            if (column.equals("content_token_original_file") || column.equals("content_token_thumbnail")) {
                doUpdate = false;
                break;
            }
        }
        if (doUpdate) {
            // The columns are added without a declared type, which SQLite accepts.
            db.execSQL("ALTER TABLE message_state ADD COLUMN content_token_original_file");
            db.execSQL("ALTER TABLE message_state ADD COLUMN content_token_thumbnail");
        }
    }
}
