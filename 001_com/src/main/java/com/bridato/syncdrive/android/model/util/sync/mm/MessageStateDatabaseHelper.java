/*
 * Opens a SQLite database whose name and version are supplied by the caller. The database holds a
 * single message_state table that pairs a client id with a server id and is indexed on server_id.
 * On any upgrade, both the table and the index are dropped and recreated, so every stored pair is
 * lost.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageStateDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Kept so that MessageStateStoreImpl can name the database in its log output.
     */
    public final String databaseName;

    public MessageStateDatabaseHelper(Context context, String dbName, int version) {
        super(context, dbName, null, version);
        this.databaseName = dbName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message_state (_id INTEGER PRIMARY KEY,client_id TEXT,server_id TEXT);");
        db.execSQL("CREATE INDEX message_state_index_server_id ON message_state (server_id);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS message_state");
        // Dropping the table also removes its index in SQLite, so IF EXISTS keeps this second drop
        // from failing.
        db.execSQL("DROP INDEX IF EXISTS message_state_index_server_id");
        onCreate(db);
    }
}
