/*
 * Opens the SQLite database holding the message_state table of client and server id pairs, with an
 * index on server_id for lookups by server id. An upgrade drops the table and index and recreates
 * them empty, so stored pairs are lost on any version increase.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageStateDatabaseHelper extends SQLiteOpenHelper {

	public final String databaseName;

	public MessageStateDatabaseHelper(Context context, String name, int version) {
		// Passing null as the cursor factory gives the default SQLite cursors. The name is also
		// kept in databaseName for logging.
		super(context, name, null, version);
		this.databaseName = name;
	}

	@Override // android.database.sqlite.SQLiteOpenHelper
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE message_state (_id INTEGER PRIMARY KEY,client_id TEXT,server_id TEXT);");
		database.execSQL("CREATE INDEX message_state_index_server_id ON message_state (server_id);");
	}

	@Override // android.database.sqlite.SQLiteOpenHelper
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS message_state");
		database.execSQL("DROP INDEX IF EXISTS message_state_index_server_id");
		onCreate(database);
	}
}
