/*
 * Maps content URIs under the schema's authority to the seven tables of CsDatabaseHelper and does
 * the row work that the base class wraps in transactions. registerUris assigns a code to each
 * path, and deleteRows, insertRow, query and updateRows switch on that code to pick the table.
 * Only the shares item path, code 1001, adds a share_uid filter, and only for delete and query.
 * Deletes outside a batch also notify their exact URI, and query cursors listen on the URI they
 * were asked for.
 */
package com.bridato.syncdrive.android.model.cs.db.provider;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.cs.db.helper.CsDatabaseHelper;

import javax.inject.Inject;

@SuppressLint("Registered")
public class CsContentProvider extends AbstractCsContentProvider {

    /**
     * Source of the readable and writable databases that every method here uses.
     */
    @Inject
    public CsDatabaseHelper csDatabaseHelper;

    /**
     * Returns the number of rows deleted. Unknown codes, including item codes other than 1001 such
     * as 2001, throw IllegalArgumentException before anything is deleted.
     */
    @Override
    public int deleteRows(Uri uri, String selection, String[] selectionArgs) {
        int match = mUriMatcher.match(uri);
        int updatedRecords = 0;
        SQLiteDatabase database = csDatabaseHelper.getWritableDatabase();
        if (null != database) {
            switch (match) {
            // A null selection makes SQLiteDatabase.delete remove every row of the table.
            case 1000:
                updatedRecords = database.delete("shares", selection, selectionArgs);
                break;

            case 1001:
                String csUid = uri.getLastPathSegment();
                // The registered pattern shares/# admits only digits, and any caller selection is
                // joined with AND; for example, shares/42 with selection is_viewed = 0 gives
                // share_uid = 42 AND is_viewed = 0.
                String shareIdSelection = "share_uid" + " = " + csUid;
                if (!TextUtils.isEmpty(selection)) {
                    shareIdSelection += " AND " + selection;
                }
                updatedRecords = database.delete("shares", shareIdSelection,
                        selectionArgs);
                break;

            case 2000:
                updatedRecords = database.delete("members", selection, selectionArgs);
                break;

            case 3000:
                updatedRecords = database.delete("resources", selection,
                        selectionArgs);
                break;

            case 4000:
                updatedRecords = database.delete("owners", selection, selectionArgs);
                break;

            case 5000:
                updatedRecords = database.delete("links", selection, selectionArgs);
                break;

            case 6000:
                updatedRecords = database.delete("resourceSummaryGroup", selection,
                        selectionArgs);
                break;

            case 7000:
                updatedRecords = database.delete("recipientFields", selection,
                        selectionArgs);
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
            }
            // getTransaction is non-null because delete opened a transaction before calling this;
            // inside a batch the per-URI notification is skipped and only the batch's end
            // notification is sent.
            if (updatedRecords > 0 && !getTransaction().isNested()) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return updatedRecords;
    }

    @Override
    public Uri insertRow(Uri uri, ContentValues values) {
        // Returns the inserted row's URI, or null if nothing was inserted. Null or empty values
        // are skipped, and unmatched codes such as 1001 do nothing.
        int match = mUriMatcher.match(uri);
        SQLiteDatabase database;
        // Stays -1 when no case matched or the values were skipped, and SQLiteDatabase.insert
        // itself returns -1 on a failed insert such as a duplicate key, so all three cases end as
        // null.
        long rowId = -1;
        switch (match) {
        case 1000:
            database = csDatabaseHelper.getWritableDatabase();
            if (database != null && values != null && values.size() > 0) {
                rowId = database.insert("shares", null, values);
            }
            break;

        case 2000:
            database = csDatabaseHelper.getWritableDatabase();
            if (database != null && values != null && values.size() > 0) {
                rowId = database.insert("members", null, values);
            }
            break;

        case 3000:
            database = csDatabaseHelper.getWritableDatabase();
            if (database != null && values != null && values.size() > 0) {
                rowId = database.insert("resources", null, values);
            }
            break;

        case 4000:
            database = csDatabaseHelper.getWritableDatabase();
            if (database != null && values != null && values.size() > 0) {
                rowId = database.insert("owners", null, values);
            }
            break;

        case 5000:
            database = csDatabaseHelper.getWritableDatabase();
            if (database != null && values != null && values.size() > 0) {
                rowId = database.insert("links", null, values);
            }
            break;

        case 6000:
            database = csDatabaseHelper.getWritableDatabase();
            if (database != null && values != null && values.size() > 0) {
                rowId = database.insert("resourceSummaryGroup", null, values);
            }
            break;

        case 7000:
            database = csDatabaseHelper.getWritableDatabase();
            if (database != null && values != null && values.size() > 0) {
                rowId = database.insert("recipientFields", null, values);
            }
            break;
        }
        // Example: inserting into shares with new row id 7 returns the request URI with /7
        // appended.
        return rowId >= 0 ? ContentUris.withAppendedId(uri, rowId) : null;
    }

    /**
     * Calling super first keeps code 100 for the batch marker. Item codes 2001, 3001, 4001 and
     * 7001 are registered but no switch below handles them, so they fall to each method's default
     * or to no case.
     */
    @Override
    public void registerUris() {
        super.registerUris();

        String authority = csDbSchema.getAuthority();
        mUriMatcher.addURI(authority, "shares", 1000);
        mUriMatcher.addURI(authority, "shares/#", 1001);
        mUriMatcher.addURI(authority, "members", 2000);
        mUriMatcher.addURI(authority, "members/#", 2001);
        mUriMatcher.addURI(authority, "resources", 3000);
        mUriMatcher.addURI(authority, "resources/#", 3001);
        mUriMatcher.addURI(authority, "owners", 4000);
        mUriMatcher.addURI(authority, "owners/#", 4001);
        mUriMatcher.addURI(authority, "links", 5000);
        // URI paths and table names differ here: resourceSummaryGroups maps to the
        // resourceSummaryGroup table, and recipients below maps to recipientFields.
        mUriMatcher.addURI(authority, "resourceSummaryGroups",
                6000);
        mUriMatcher.addURI(authority, "recipients", 7000);
        mUriMatcher.addURI(authority, "recipients/#", 7001);
    }

    /**
     * Notifies the bare content URI built from the authority; the base class calls this once for
     * each finished transaction that changed rows.
     */
    @Override
    public void notifyUriChanged() {
        getContext().getContentResolver().notifyChange(csDbSchema.getContentUri(),
                null);
    }

    /**
     * Reads from the readable database with a query built for the matched table; unknown codes,
     * including item codes other than 1001, throw IllegalArgumentException.
     */
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        ensureInitialized();
        int match = mUriMatcher.match(uri);
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        SQLiteDatabase database = csDatabaseHelper.getReadableDatabase();
        Cursor cursor = null;
        if (null != database) {
            switch (match) {
            case 1000:
                queryBuilder.setTables("shares");
                // Share lists default to the newest last_modified_date first when the caller gives
                // no order.
                if (TextUtils.isEmpty(sortOrder)) {
                    sortOrder = "last_modified_date" + " DESC";
                }
                break;

            case 1001:
                String shareIdSelection = new StringBuilder().append("share_uid").
                        append(" = ").
                        append(uri.getLastPathSegment()).toString();
                queryBuilder.setTables("shares");
                // SQLiteQueryBuilder joins this filter with the caller's selection using AND, so
                // shares/42 queries only rows whose share_uid is 42.
                queryBuilder.appendWhere(shareIdSelection);
                break;

            case 2000:
                queryBuilder.setTables("members");
                break;

            case 3000:
                queryBuilder.setTables("resources");
                break;

            case 4000:
                queryBuilder.setTables("owners");
                break;

            case 5000:
                queryBuilder.setTables("links");
                break;

            case 6000:
                queryBuilder.setTables("resourceSummaryGroup");
                break;

            case 7000:
                queryBuilder.setTables("recipientFields");
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
            }
            // No grouping or having clause is passed; for tables other than shares, a missing
            // sortOrder leaves the row order to SQLite.
            cursor = queryBuilder.query(database, projection, selection, selectionArgs,
                    null, null, sortOrder);

            if (null != cursor) {
                // Registering the request URI lets this cursor's observers hear notifyChange calls
                // for that URI, such as the one deleteRows sends outside a batch.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
        }
        return cursor;
    }

    /**
     * Returns the number of rows changed. Unlike delete and query, an unknown code, including
     * 1001, only logs and returns 0, so update leaves the transaction clean and throws nothing.
     */
    @Override
    public int updateRows(Uri uri, ContentValues values, String selection,
                             String[] selectionArgs) {
        int match = mUriMatcher.match(uri);
        int updatedRecords = 0;
        SQLiteDatabase database = csDatabaseHelper.getWritableDatabase();
        if (database != null) {
            switch (match) {
            case 1000:
                // A null selection updates every row of the table.
                updatedRecords = database.update("shares", values,
                        selection, selectionArgs);
                break;

            case 2000:
                updatedRecords = database.update("members", values,
                        selection, selectionArgs);
                break;

            case 3000:
                updatedRecords = database.update("resources", values,
                        selection, selectionArgs);
                break;

            case 4000:
                updatedRecords = database.update("owners", values, selection,
                        selectionArgs);
                break;

            case 5000:
                updatedRecords = database.update("links", values, selection,
                        selectionArgs);
                break;

            case 6000:
                updatedRecords = database.update("resourceSummaryGroup",
                        values, selection, selectionArgs);
                break;

            case 7000:
                updatedRecords = database.update("recipientFields", values,
                        selection, selectionArgs);
                break;

            default:
                mLog.d("CsContentProvider", 
                               "updateInTransaction, not supported uri: %s and match: %d",
                               uri, match);
            }
        }
        return updatedRecords;
    }

    /**
     * Returns no MIME type for any URI.
     */
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    /**
     * Empty SQLiteTransactionListener callbacks: begin, commit and rollback trigger no work.
     */
    @Override
    public void onBegin() {
    }

    @Override
    public void onCommit() {
    }

    @Override
    public void onRollback() {
    }
}
