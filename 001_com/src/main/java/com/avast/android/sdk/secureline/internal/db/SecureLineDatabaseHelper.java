package com.avast.android.sdk.secureline.internal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The SecureLine database: one "locations" table, shared by every SecureLineProvider. */
public class SecureLineDatabaseHelper extends SQLiteOpenHelper {

    public static volatile SecureLineDatabaseHelper instance;

    public SecureLineDatabaseHelper(Context context) {
        super(context.getApplicationContext(), "secureline.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE locations (_id INTEGER PRIMARY KEY AUTOINCREMENT, primary_name TEXT, secondary_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS locations");
        onCreate(db);
    }
}
