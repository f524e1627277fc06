/*
 * Copies rows between an Android content provider and JSON arrays for subclasses that name a
 * backup category. query reads every matching row into a JSONArray of string values, keeping only
 * allowed columns. restore inserts each JSON object back through the content resolver and returns
 * a map from each entry's old _id to the Uri of its new row. Both check an optional cancel signal
 * before each row and report per-row progress, tagged with getDataType, through an optional
 * listener; countRows falls back to 0 on any error.
 */
package com.garnenex.backup.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.garnenex.backup.data.BackupCategory;
import com.garnenex.backup.provider.progress.BackupProgressListener;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Maybe;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProviderDataManager {
    protected static LogTag logger = new LogTag("ProviderDataManager");

    /**
     * Only these columns are copied by query. An empty set yields one empty JSON object per row.
     */
    protected HashSet<String> allowedColumns = new HashSet<String>();

    /**
     * Set once by the constructor; every resolver call below goes through it.
     */
    Context context = null;

    public ProviderDataManager(Context context) {
        this.context = context;
    }

    public JSONArray query(Uri uri, String query, String[] params,
                            Maybe<BackupProgressListener> progressListener, Maybe<BackupManager.CancelSignal> signal) {
        return queryWithColumns(uri, query, params, allowedColumns, progressListener, signal);
    }

    /**
     * Reads the rows matching the selection and args in the provider's default order, giving one
     * JSON object per row. A failure while querying or moving the cursor is logged and ends the
     * read, and the rows collected so far are returned. A cancel seen before a row also returns
     * what has been read.
     */
    public JSONArray queryWithColumns(Uri uri, String query, String[] params,
                                      HashSet<String> validColumns, Maybe<BackupProgressListener> progressListener,
                                      Maybe<BackupManager.CancelSignal> signal) {
        JSONArray ar = new JSONArray();

        Cursor cursor = null;
        try {
            // read all data from provider and write to json array.
            final Cursor allRows = context.getContentResolver().query(uri, null, query, params, null);

            cursor = allRows;
            while (cursor.moveToNext()) {

                //Check if it's cancelled
                if (signal.hasValue() && signal.getValue().isCancelled()) {
                    // Returning inside the try still runs the finally block, so the cursor is
                    // closed on cancel too.
                    return ar;
                }

                final JSONObject dataRow = new JSONObject();

                for (String col : cursor.getColumnNames()) {
                    try {
                        if (validColumns.contains(col)) {
                            // Values are read as strings whatever the column type. A null cell
                            // makes put remove the key, so the row object simply lacks that
                            // column.
                            dataRow.put(col, cursor.getString(cursor.getColumnIndex(col)));
                        }
                    } catch (Exception e) {
                        ErrorReporter2.getInstance().logError("Failure reading data: " + uri.toString() + "with query: " + query, e);
                    }
                }

                ar.put(dataRow);
                if(progressListener.hasValue())
                {
                    // Cursor position is 0-based, so the third of 10 rows reports current 3 and
                    // total 10.
                    BackupProgressListener.ProgressInfo info =
                            new BackupProgressListener.ProgressInfo(getDataType(), BackupProgressListener.ProgressInfo.Phase.BACKUP, cursor.getPosition()+1, cursor.getCount(), true);
                    progressListener.getValue().onProgress(info);
                }

            }
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Failure reading data: " + uri.toString() + "with query: " + query, e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return ar;
    }


    /**
     * Inserts each JSON object as a new row under uri. A null array returns an empty map; a cancel
     * stops before the next entry and returns the map so far, keeping the rows already inserted.
     */
    public HashMap<String, String> restore(Uri uri, JSONArray data,
                                           Maybe<BackupProgressListener> progressListener,
                                           Maybe<BackupManager.CancelSignal> signal) {
        if (data == null)
            return new HashMap<String, String>();

        HashMap<String, String> idMap = new HashMap<String, String>();
        try {
            // Columns come from the target table's own schema, so JSON keys the table lacks are
            // ignored. An exception here other than JSONException leaves the method.
            final String[] columns = getColumnNames(uri);

            final ContentValues[] valuesArray = new ContentValues[data.length()];
            for (int i = 0; i < data.length(); i++) {
                if (signal.hasValue()) {
                    if (signal.getValue().isCancelled()) {
                        break;
                    }
                }

                final ContentValues values = new ContentValues();
                // An element that isn't a JSON object throws JSONException, which ends the whole
                // loop through the outer catch.
                final JSONObject entry = data.getJSONObject(i);

                final String entryString = "Restoring item: " + entry.toString();

                for (String col : columns) {
                    // optString gives an empty string for a missing key, so absent columns are
                    // skipped by the check below.
                    final String value = entry.optString(col);

                    // don't insert empty values and drop _id field so Android can handle re-numbering.  We will return an _id->uri map for other ops.
                    if (value != null && value.length() > 0 && !col.equals("_id")) {
                        values.put(col, value);
                    }
                }

                // write to content provider
                try {
                    final Uri result = context.getContentResolver().insert(uri, values);
                    // A null result adds no map entry, and a later entry with the same old _id
                    // replaces the earlier mapping.
                    if (result != null) {
                        idMap.put(entry.optString("_id"), result.toString());
                    }

                    if (progressListener.hasValue()) {
                        BackupProgressListener.ProgressInfo info =
                                new BackupProgressListener.ProgressInfo(getDataType(), BackupProgressListener.ProgressInfo.Phase.RESTORE, i + 1, data.length(), true);
                        progressListener.getValue().onProgress(info);
                    }

                } catch (Exception e) {
                    ErrorReporter2.getInstance().logError("Failed to restore contact: " + values.toString(), e);
                }

                valuesArray[i] = values;
            }
        } catch (JSONException e) {
            ErrorReporter2.getInstance().logError("Failed to relieve json object when writing to self: " + uri.toString(), e);
        }

        return idMap;
    }

    protected String[] getColumnNames(Uri uri) {
        // Queries every column with no selection only to read the names; the cursor is closed
        // before returning.
        final Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        final String[] columnNames = cursor.getColumnNames();
        cursor.close();
        return columnNames;
    }

    public static int countRows(Context context, Uri uri) {
        int count;
        try {
            // Projects only _id to keep the cursor small; any exception, including a null cursor,
            // is logged and counted as 0.
            final Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            ErrorReporter2.getInstance().logError("Handled content provider exception for: " + uri, e);
            count = 0;
        }

        return count;
    }

    /**
     * Category placed in every ProgressInfo sent by query and restore.
     */
    protected abstract BackupCategory getDataType();
}
