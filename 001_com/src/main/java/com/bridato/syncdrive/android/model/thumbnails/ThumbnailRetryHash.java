/*
 * Records which error code a URL has failed with, keyed by the hex CRC32 of the URL's bytes.
 * Temporary errors live only in an in-memory map and count for fifteen minutes; lasting ones are
 * written to a SQLite table and also cached in that map. Every read and write holds the static
 * lock, which also guards the shared CRC32 object and the database handle. openDatabase opens the
 * database on demand and re-arms a task that closes it thirty seconds after the last use.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.minonia.android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 *
 * Remembers error codes recorded for URLs, in memory and in a database.
 */
@Singleton
public class ThumbnailRetryHash {

    /**
     * Takes the lock so that a timed close cannot happen in the middle of an insert, a query or a
     * clear.
     */
    public final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            synchronized (lock) {
                closeDatabase();
            }
        }
    };

    /**
     * Static, so every instance shares one lock, just as they share openHelper.
     */
    public static final Object lock = new Object();
    public final Context context;
    public final Log log;
    public final CRC32 crc;
    public SQLiteDatabase database;
    public final Handler handler;

    public static OpenHelper openHelper;

    public final Map<String, RamHashData> ramCache;

    @Inject
    public ThumbnailRetryHash(Context context, Log log) {
        this.context = context;
        this.log = log;
        crc = new CRC32();
        // Handler() binds to the constructing thread's Looper, so the instance must be built on a
        // thread that has one, and closeTask runs on that thread.
        handler = new Handler();
        // Insertion-ordered: once a put brings the size to 31, the entry inserted first is
        // dropped; re-putting an existing key does not move it to the end.
        ramCache = new LinkedHashMap<String, RamHashData>() {
            @Override
            public boolean removeEldestEntry(Map.Entry<String, RamHashData> eldest) {
                return MAX_CACHE_SIZE < size();
            }
        };

    }

    private static final String TABLE_RETRYHASH = "retryHash";
    private static final String RETRYHASH_WHERE_URLHASH_ERRORTYPE = "urlHash = ? AND errCode = ?";
    private static final int MAX_CACHE_SIZE = 30;
    private static final long CLOSE_DATABASE_DELAY = 30 * 1000;

    public static class RamHashData {
        public int errCode;
        public long timestamp;
        public boolean temporary;

        public RamHashData(int errCode, long timestamp, boolean temporary) {
            this.errCode = errCode;
            this.timestamp = timestamp;
            this.temporary = temporary;
        }
    }

    /**
     * Uses the one shared CRC32 object, so callers hold the lock; getBytes uses the platform
     * default charset, and toHexString drops leading zeros, so hashes vary in length.
     */
    public final String hashUrl(String url) {
        crc.reset();
        crc.update(url.getBytes());
        final String hashUrl = Long.toHexString(crc.getValue());
        crc.reset();
        return hashUrl;
    }

    public final void closeDatabase() {
        if (database != null && database.isOpen()) {
            log.debug("ThumbnailRetryHash", "closeDatabase. close", new Object[0]);
            database.close();
            database = null;
        }
    }

    // Opens the database if needed and schedules it to be closed after a delay
    public final boolean openDatabase() {
        // Returns true only when this call opened the database; either way, the close is pushed
        // back to thirty seconds from now.
        boolean ret = false;
        if (database == null || !database.isOpen()) {
            // openHelper is static, so the first instance's context serves all instances.
            if (openHelper == null) {
                openHelper = new OpenHelper(context);
            }
            database = openHelper.getWritableDatabase();
            ret = true;
        }

        handler.removeCallbacks(closeTask);
        handler.postDelayed(closeTask, CLOSE_DATABASE_DELAY);

        return ret;
    }

    public class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context) {
            super(context, "thumbnail.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // urlHash is UNIQUE, so the table keeps one error code per URL hash, and a second
            // insert for the same hash fails.
            db.execSQL(String.format(
                    "CREATE TABLE %s (%s INTEGER PRIMARY KEY, %s TEXT UNIQUE, %s INTEGER)",
                    TABLE_RETRYHASH, "id", "urlHash", "errCode"));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            log.warn("ThumbnailRetryHash", "Upgrading database, this will drop tables and " +
                    "recreate.");
            // Every stored error is lost; the table is recreated empty.
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_RETRYHASH));
            onCreate(db);
        }
    }

    public long insertError(String url, int errCode, boolean temporary) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }

        log.debug("ThumbnailRetryHash", "insertUrlErrCode(%s): %d", url, errCode);

        synchronized (lock) {
            final String hashUrl = hashUrl(url);
            // Temporary errors never reach the database; Long.MAX_VALUE sets this case apart from
            // row ids and from the -1 failure value.
            if (temporary) {
                ramCache.put(hashUrl, new RamHashData(errCode, System.currentTimeMillis(), true));
                return Long.MAX_VALUE;
            }

            openDatabase();
            long id = -1;
            final ContentValues values = new ContentValues();
            try {
                values.put("urlHash", hashUrl(url));
                values.put("errCode", errCode);
                // For a hash already in the table, SQLiteDatabase.insert returns -1 instead of
                // throwing, so the memory entry below is still written.
                id = database.insert(ThumbnailRetryHash.TABLE_RETRYHASH, null, values);
                ramCache.put(hashUrl, new RamHashData(errCode, System.currentTimeMillis(), false));
            } catch (Exception e) {
                log.error("ThumbnailRetryHash", "insertItemHash(%s): %s", url, e);
            }
            return id;
        }
    }

    public boolean containsError(String url, int errCode) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        synchronized (lock) {
            final String hashUrl = hashUrl(url);
            RamHashData ramHashData = ramCache.get(hashUrl);
            // A memory entry holding a different code does not settle the answer; the lookup goes
            // on to the database.
            if (ramHashData != null && ramHashData.errCode == errCode) {
                if (ramHashData.temporary) {
                    // Counts as present within 15 minutes either side of its time: stored at t and
                    // checked at t+16 min, 960000 > 900000, so the entry is removed and false is
                    // returned without asking the database.
                    if (DateUtils.MINUTE_IN_MILLIS * 15 >= Math.abs(System.currentTimeMillis() -
                            ramHashData.timestamp)) {
                        return true;
                    } else {
                        ramCache.remove(hashUrl);
                        return false;
                    }
                } else {
                    return true;
                }
            }

            openDatabase();
            Cursor c = null;

            try {
                c = database.query(ThumbnailRetryHash.TABLE_RETRYHASH, new String[] {
                                "urlHash", "errCode"
                        },
                        ThumbnailRetryHash.RETRYHASH_WHERE_URLHASH_ERRORTYPE,
                        new String[] {
                                hashUrl(url), String.valueOf(errCode)
                        },
                        null, null, null);

                // A database hit is cached in memory as non-temporary; a failed query is logged,
                // and the method returns false.
                if (c != null && c.getCount() > 0) {
                    ramCache.put(hashUrl, new RamHashData(errCode, System.currentTimeMillis(), false));
                    log.debug("ThumbnailRetryHash", "%s doesn't have a thumbnail", url);
                    return true;
                }
            } catch (Exception e) {
                log.error("ThumbnailRetryHash", "containsUrl(%s): %s", url, e);
            } finally {
                closeCursor(c);
            }

            return false;
        }
    }

    public final void closeCursor(Cursor c) {
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }

    public void clear() {

        synchronized (lock) {
            ramCache.clear();
            try {
                openDatabase();
                // A null where-clause deletes every row.
                int deleted = database.delete(ThumbnailRetryHash.TABLE_RETRYHASH, null, null);
                log.debug("ThumbnailRetryHash", "deleted: %d", deleted);
            } catch (Exception e) {
                log.warn("ThumbnailRetryHash", "clearDb, e: %s", e);
            } finally {
                // Closes at once; the close task still pending from openDatabase then finds
                // database null and does nothing.
                closeDatabase();
            }
        }
    }
}
