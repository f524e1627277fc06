package com.garnenex.backup.manager;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The device's SMS store, reduced to its sms table. As the platform's provider does, a message
 * inserted through a box Uri such as content://sms/inbox gets that box's type, whatever type it
 * came with; one inserted through content://sms keeps its own.
 */
public class SmsProviderDouble extends ContentProvider {

    private static final String[] BOXES = {"", "inbox", "sent", "draft", "outbox"};

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, person INTEGER,"
                + " date INTEGER, protocol INTEGER, read INTEGER DEFAULT 0, status INTEGER DEFAULT -1,"
                + " type INTEGER, reply_path_present INTEGER, subject TEXT, body TEXT, service_center TEXT)");
        return true;
    }

    /** The box the Uri names, as a message type, or 0 for all of content://sms. */
    private static int box(Uri uri) {
        String path = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        for (int type = 1; type < BOXES.length; type++) {
            if (BOXES[type].equals(path)) {
                return type;
            }
        }
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        int box = box(uri);
        return db.query("sms", projection, box == 0 ? selection : "type = " + box, box == 0 ? args : null,
                null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (box(uri) != 0) {
            row.put("type", box(uri));
        }
        return ContentUris.withAppendedId(Uri.parse("content://sms"), db.insert("sms", null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("sms", values, selection, args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("sms", selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
