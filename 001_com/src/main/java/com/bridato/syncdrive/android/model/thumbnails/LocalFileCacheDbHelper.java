/*
 * An SQLiteOpenHelper at schema version 6. When its database is first created, it builds the cache
 * table with two indexes. If an older hash database file exists, it copies the hash values out of
 * that file and then deletes it. closeCursor logs a message and closes a cursor if one was given.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.io.File;

import javax.inject.Inject;

/**
 * Database Helper class creating the local file cache database.
 */
class LocalFileCacheDbHelper extends SQLiteOpenHelper {

    public final Context context;
    public final Log log;

    @Inject
    public LocalFileCacheDbHelper(Context context, String dbName, Log log) {
        // A null cursor factory means SQLite's default cursors are used. 6 is the version
        // SQLiteOpenHelper compares against the stored database version when it opens the
        // database.
        super(context, dbName, null, 6);
        this.context = context;
        this.log = log;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The primary key spans type, key and value, so two rows may share a key if their type or
        // value differs. size and deleted default to 0.
        db.execSQL("create table if not exists cache"
                + "(key text, value text, timestamp integer, type text, size integer default 0,"
                + " hash text, deleted integer not null default 0," + " primary key(type, key, value)"
                + ");");
        db.execSQL("create index size_path_index on cache(value, size);");
        db.execSQL("create index hash_index on cache(hash);");

        // import hash database if it exists
        File hashdb = context.getDatabasePath(context.getResources().getString(R.string.hash_db_name));
        if (hashdb.exists()) {
            SQLiteDatabase old = SQLiteDatabase.openDatabase(hashdb.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            ContentValues values = new ContentValues();
            // Reads id and hash from the old Uploaded table, but only column 1, the hash, is
            // copied.
            Cursor cr = old.query("Uploaded", new String[]{"id", "hash"}, null, null, null, null, null);
            if (cr != null && cr.moveToFirst()) {
                do {
                    String hash = cr.getString(1);
                    // The same ContentValues is reused, and put replaces the previous hash. Each
                    // insert therefore writes a row that holds only a hash: key, value, type and
                    // timestamp stay null, and size and deleted take their default of 0.
                    values.put("hash", hash);
                    db.insert("cache", null, values);
                } while (cr.moveToNext());
            }
            closeCursor(cr);
            // clear the old db
            hashdb.delete();
            old.close();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * log must be a LogImpl, or the cast throws a ClassCastException. The message is logged even
     * when crs is null.
     */
    public final void closeCursor(Cursor crs) {
        ((LogImpl) log).logMessage("LocalFileCacheDbHelper", "closeCursor", new Object[0]);
        if (crs != null) {
            crs.close();
        }
    }
}
