/*
 * Reads and writes entries in the React Native AsyncStorage SQLite database through the library's
 * shared database supplier. Reads run synchronously and turn every failure into null. The single
 * write stores a scan result under a fixed key on a background thread. Errors in both directions
 * are sent to BugTracker and are not thrown to the caller.
 */
package com.garvimex.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garvimex.android.util.bugtracker.BugTracker;
import com.reactnativecommunity.asyncstorage.AsyncLocalStorageUtil;
import com.reactnativecommunity.asyncstorage.ReactDatabaseSupplier;

public class AsyncStorageUtil {
    public final ReactDatabaseSupplier databaseSupplier;

    public AsyncStorageUtil(Context context) {
        this.databaseSupplier = ReactDatabaseSupplier.getInstance(context);
    }

    /**
     * Returns null in three cases: the supplier yields no database, the key is absent, or reading
     * throws. Only the last case is recorded, and the caller cannot tell the three apart.
     */
    public final String getValue(String key) {
        String value = null;

        try {
            SQLiteDatabase database = this.databaseSupplier.get();
            if (database != null) {
                value = AsyncLocalStorageUtil.getItemImpl(database, key);
            }
        } catch (Exception exception) {
            BugTracker.getInstance().recordError("SQLiteDatabase exception occurred on reading values", exception);
        }

        return value;
    }

    /**
     * Reads key on the calling thread and hands it, with its value (null when absent), to
     * callback.
     */
    public final void getItem(String key, AsyncStorageCallback callback) {
        callback.onItem(key, getValue(key));
    }

    public final void saveScanResult(String value) {
        // The method returns at once and starts a new thread for each call, so two quick calls can
        // finish in either order and the last one to finish wins.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase database = databaseSupplier.get();

                    ContentValues contentValues = new ContentValues();
                    // With conflict-replace, any existing row for this key is swapped for the new
                    // one, so the key always holds only the latest value. Any exception, including
                    // one from get(), is recorded and the value is not stored.
                    contentValues.put("key", "antivirus-scan-result");
                    contentValues.put("value", value);
                    // 5 = SQLiteDatabase.CONFLICT_REPLACE
                    database.insertWithOnConflict("catalystLocalStorage", null, contentValues, 5);
                } catch (Exception exception) {
                    BugTracker.getInstance().recordError("SQLiteDatabase exception occurred on writing values", exception);
                }
            }
        });
        thread.start();
    }
}
