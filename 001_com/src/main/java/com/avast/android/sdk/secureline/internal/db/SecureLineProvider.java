/*
 * Exposes one SQLite table, locations, through Android's ContentProvider interface under an
 * authority built from the app's package name. onCreate must run first: it reuses or creates the
 * process-wide SecureLineDatabaseHelper instance and registers two URI patterns, one for the whole
 * table and one for a single row by numeric id. query, insert, delete and update each match the
 * incoming URI against those patterns, restrict row URIs to that _id, run the SQL on the writable
 * database and notify observers when rows changed. A URI matching neither pattern throws
 * IllegalArgumentException.
 */
package com.avast.android.sdk.secureline.internal.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public abstract class SecureLineProvider extends ContentProvider {

	/**
	 * Codes returned by uriMatcher: 1 for the table URI and 2 for a single-row URI.
	 */
	private static final int TYPE_LOCATIONS = 1;
	private static final int TYPE_LOCATION = 2;

	public SecureLineDatabaseHelper dbHelper;
	public String authority;
	public UriMatcher uriMatcher;

	@Override
	public boolean onCreate() {
		Context context = getContext();
		// lazily creates the shared database helper
		if (SecureLineDatabaseHelper.instance == null) {
			// The second null check inside the class lock keeps two providers created at the same
			// moment from each building a helper.
			synchronized (SecureLineDatabaseHelper.class) {
				if (SecureLineDatabaseHelper.instance == null) {
					SecureLineDatabaseHelper.instance = new SecureLineDatabaseHelper(context);
				}
			}
		}
		dbHelper = SecureLineDatabaseHelper.instance;
		// For a package named com.example.app the authority is com.example.app.sdk.secureline, and
		// both patterns below are registered under it.
		authority = buildAuthority(getContext());

		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(authority, "locations", TYPE_LOCATIONS);
		// The # wildcard matches only digits, so locations/42 gives TYPE_LOCATION, while
		// locations/abc gives NO_MATCH and every operation then throws.
		uriMatcher.addURI(authority, "locations/#", TYPE_LOCATION);

		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

		String defaultSortOrder = null;

		switch (uriMatcher.match(uri)) {

		case TYPE_LOCATIONS:
			builder.setTables("locations");
			defaultSortOrder = "_id";
			break;

		case TYPE_LOCATION:
			// parseId reads the last path segment as a long, and the matcher has already limited
			// that segment to digits.
			final Long id = ContentUris.parseId(uri);
			// The builder joins this clause with the caller's selection using AND, so the caller
			// can only narrow the single-row result.
			builder.appendWhere("_id = " + id);
			builder.setTables("locations");
			defaultSortOrder = "_id";
			break;

		default:
			throw new IllegalArgumentException("Unknown content uri.");
		}

		// When sortOrder is null or empty, rows come back ordered by _id. Reads also go through
		// the writable database.
		Cursor returnCursor = builder.query(dbHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, TextUtils.isEmpty(sortOrder) ? defaultSortOrder : sortOrder);
		// Observers of this cursor are then told about the notifyChange calls that insert, delete
		// and update make.
		returnCursor.setNotificationUri(getContext().getContentResolver(), uri);
		return returnCursor;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case TYPE_LOCATIONS:
			return "vnd.android.cursor.dir/vnd.com.avast.android.vpn.locations";
		case TYPE_LOCATION:
			return "vnd.android.cursor.item/vnd.com.avast.android.vpn.locations";

		default:
			throw new IllegalArgumentException("Unknown content uri.");
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Null values become an empty set. With a null nullColumnHack, an empty insert fails and
		// SQLiteDatabase.insert returns -1, so this method returns null.
		final ContentValues safeValues = values != null ? new ContentValues(values) : new ContentValues();

		String table;

		// Only the table URI accepts inserts; inserting through a row URI throws.
		switch (uriMatcher.match(uri)) {
		case TYPE_LOCATIONS:
			table = "locations";
			break;
		default:
			throw new IllegalArgumentException("Unknown content uri.");
		}

		long newId = dbHelper.getWritableDatabase().insert(table, null, safeValues);

		// insert returns -1 on failure and rowids start at 1, so a positive id means success. For
		// id 7 the returned URI is the table URI with /7 appended.
		if (newId > 0) {
			Uri insertUri = ContentUris.appendId(uri.buildUpon(), newId).build();
			getContext().getContentResolver().notifyChange(insertUri, null);
			return insertUri;
		}

		return null;

	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String table;
		switch (uriMatcher.match(uri)) {
		case TYPE_LOCATIONS:
			table = "locations";
			break;

		case TYPE_LOCATION:
			table = "locations";
			final Long id = ContentUris.parseId(uri);
			// For locations/5 with selection "name = ?", the statement becomes "name = ? AND _id =
			// 5"; an empty selection becomes just "_id = 5".
			if (TextUtils.isEmpty(selection)) {
				selection = "_id = " + id;
			} else {
				selection += " AND _id = " + id;
			}
			break;

		default:
			throw new IllegalArgumentException("Unknown content uri.");
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int res = db.delete(table, selection, selectionArgs);
		// Observers are notified only when at least one row was removed.
		if (res > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return res;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		String table;
		switch (uriMatcher.match(uri)) {
		case TYPE_LOCATIONS:
			table = "locations";
			// The table URI performs an upsert inside one transaction, so the update and the
			// fallback insert commit or roll back together.
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			try {
				int affected = db.update(table, values, selection, selectionArgs);
				// nothing updated: insert the values instead and report it as -1
				if (affected == 0) {
					long id = db.insert(table, null, values);
					// If the fallback insert also fails, affected stays 0 and no notification is
					// sent. The caller gets a positive count for updated rows, -1 for an insert,
					// or 0 for neither.
					affected = id > 0 ? -1 : affected;
				}

				if (affected != 0) {
					getContext().getContentResolver().notifyChange(uri, null);
				}

				// The transaction is marked successful just before returning, so the finally block
				// commits. An exception thrown by update or insert skips this line, and
				// endTransaction then rolls back.
				db.setTransactionSuccessful();
				return affected;
			} finally {
				db.endTransaction();
			}
		// A row URI does no upsert; it only narrows the update to that _id, the same way delete
		// does.
		case TYPE_LOCATION:
			table = "locations";
			final Long id = ContentUris.parseId(uri);
			if (TextUtils.isEmpty(selection)) {
				selection = "_id = " + id;
			} else {
				selection += " AND _id = " + id;
			}
			break;

		default:
			throw new IllegalArgumentException("Unknown content uri.");
		}

		int res = dbHelper.getWritableDatabase().update(table, values, selection, selectionArgs);
		if (res > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return res;
	}

	/**
	 * Static, so other code can build the same authority string without a provider instance.
	 */
	public static String buildAuthority(Context context) {
		return context.getPackageName() + ".sdk.secureline";
	}
}
