package com.minonia.nab.vox.sync;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import com.garvimex.android.R;

import java.util.List;

/**
 * The device's contacts provider, which Robolectric does not have: raw contacts, their data rows,
 * the contacts they make and the account settings in SQLite, marking a raw contact dirty and
 * bumping its version when it or its data change (unless a sync adapter writes), as the platform's
 * provider does.
 */
public class DeviceContactsProvider extends ContentProvider {

    private SQLiteDatabase db;

    /** A contact of the app's contact account, with a name and a mobile number, as a user adds it. */
    public static long addContact(Context app, String given, String family, String phone) {
        ContentResolver resolver = app.getContentResolver();
        ContentValues raw = new ContentValues();
        raw.put("account_name", app.getString(R.string.nab_sync_def_account_name));
        raw.put("account_type", app.getString(R.string.nab_sync_def_account_type));
        long id = Long.parseLong(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw).getLastPathSegment());
        ContentValues name = new ContentValues();
        name.put("raw_contact_id", id);
        name.put("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put("data1", given + " " + family);
        name.put("data2", given);
        name.put("data3", family);
        resolver.insert(ContactsContract.Data.CONTENT_URI, name);
        ContentValues number = new ContentValues();
        number.put("raw_contact_id", id);
        number.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        number.put("data1", phone);
        number.put("data2", 2);
        resolver.insert(ContactsContract.Data.CONTENT_URI, number);
        return id;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                + " starred INTEGER DEFAULT 0, version INTEGER DEFAULT 1, account_name TEXT, account_type TEXT,"
                + " sourceid TEXT, sync1 TEXT, sync2 TEXT, sync3 TEXT, sync4 TEXT, dirty INTEGER DEFAULT 1,"
                + " deleted INTEGER DEFAULT 0, aggregation_mode INTEGER DEFAULT 0, display_name TEXT)");
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " raw_contact_id INTEGER, mimetype TEXT, is_primary INTEGER DEFAULT 0,"
                + " is_super_primary INTEGER DEFAULT 0, data_version INTEGER DEFAULT 0");
        for (int i = 1; i <= 15; i++) {
            data.append(", data").append(i).append(i == 15 ? " BLOB" : " TEXT");
        }
        for (int i = 1; i <= 4; i++) {
            data.append(", data_sync").append(i).append(" TEXT");
        }
        db.execSQL(data.append(")").toString());
        db.execSQL("CREATE VIEW data_view AS SELECT data.*, raw_contacts.starred AS starred,"
                + " raw_contacts.account_name AS account_name, raw_contacts.account_type AS account_type,"
                + " raw_contacts.contact_id AS contact_id FROM data JOIN raw_contacts"
                + " ON data.raw_contact_id = raw_contacts._id");
        // the aggregate contacts, one for each raw contact that is not deleted
        db.execSQL("CREATE VIEW contacts AS SELECT contact_id AS _id, starred FROM raw_contacts WHERE deleted=0");
        db.execSQL("CREATE TABLE settings (account_name TEXT, account_type TEXT,"
                + " ungrouped_visible INTEGER DEFAULT 0, should_sync INTEGER DEFAULT 1)");
        return true;
    }

    private static boolean bySyncAdapter(Uri uri) {
        return Boolean.parseBoolean(uri.getQueryParameter("caller_is_syncadapter"));
    }

    private static String where(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return selection;
        }
        String byId = "_id=" + Long.parseLong(segments.get(1));
        return selection == null ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = uri.getPathSegments().get(0);
        return db.query(table.equals("data") ? "data_view" : table, projection, where(uri, selection),
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getPathSegments().get(0);
        long id = db.insertOrThrow(table, null, values);
        if (table.equals("raw_contacts")) {
            db.execSQL("UPDATE raw_contacts SET contact_id=_id, dirty=? WHERE _id=?",
                    new Object[]{bySyncAdapter(uri) ? 0 : 1, id});
        } else if (table.equals("data")) {
            touch(uri, "_id=" + values.getAsLong("raw_contact_id"));
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = uri.getPathSegments().get(0);
        String where = where(uri, selection);
        if (table.equals("raw_contacts")) {
            if (!bySyncAdapter(uri)) {
                ContentValues deleted = new ContentValues();
                deleted.put("deleted", 1);
                deleted.put("dirty", 1);
                return db.update(table, deleted, where, selectionArgs);
            }
            db.execSQL("DELETE FROM data WHERE raw_contact_id IN (SELECT _id FROM raw_contacts"
                    + (where == null ? "" : " WHERE " + where) + ")", selectionArgs == null ? new Object[0] : selectionArgs);
        } else if (table.equals("data")) {
            touchOwners(uri, where, selectionArgs);
        }
        return db.delete(table, where, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = uri.getPathSegments().get(0);
        String where = where(uri, selection);
        if (table.equals("data")) {
            touchOwners(uri, where, selectionArgs);
        } else if (table.equals("raw_contacts") && !bySyncAdapter(uri) && !values.containsKey("dirty")) {
            values.put("dirty", 1);
        }
        return db.update(table, values, where, selectionArgs);
    }

    private void touchOwners(Uri uri, String where, String[] selectionArgs) {
        Cursor owners = db.query("data", new String[]{"raw_contact_id"}, where, selectionArgs, null, null, null);
        try {
            while (owners.moveToNext()) {
                touch(uri, "_id=" + owners.getLong(0));
            }
        } finally {
            owners.close();
        }
    }

    private void touch(Uri uri, String rawContact) {
        db.execSQL("UPDATE raw_contacts SET version=version+1" + (bySyncAdapter(uri) ? "" : ", dirty=1")
                + " WHERE " + rawContact);
    }
}
