/*
 * Keeps two stores of retry state. The first is an in-memory map capped at 30 entries in insertion
 * order. The second is a SQLite database, thumbnail.db, holding the retryHash table, which
 * openDatabase opens on demand and cleanupRunnable closes 30 s after the last open. The OpenHelper
 * is static and shared by all instances, and cleanupRunnable closes the database while holding the
 * static LOCK.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThumbnailRetryHash {
    private static final String DROP_SQL = "DROP TABLE IF EXISTS retryHash";
    /**
     * urlHash is UNIQUE, so the table holds at most one row per hash.
     */
    private static final String TABLE_CREATE = "CREATE TABLE retryHash (id INTEGER PRIMARY KEY, urlHash TEXT UNIQUE, errCode INTEGER)";
    private static final String THUMBNAIL_DATABASE_NAME = "thumbnail.db";
    /**
     * Static, so one lock is shared by every instance and by the close task.
     */
    public static final Object LOCK = new Object();
    public final Map retryMap;
    public final Context context;
    public SQLiteDatabase database;
    public final Handler handler;
    public final Log log;
    /**
     * Created by the first openDatabase call and reused afterwards. Since OpenHelper is an inner
     * class, it logs through the instance that first created it.
     */
    public static OpenHelper openHelper = null;
    public final Runnable cleanupRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            synchronized (ThumbnailRetryHash.LOCK) {
                ThumbnailRetryHash.this.closeDatabase();
            }
        }
    };

    @Inject
    public ThumbnailRetryHash(Context context, Log log) {
        this.context = context;
        this.log = log;
        new CRC32();
        // Binds to the Looper of the constructing thread, which is where cleanupRunnable later
        // runs. Creating it on a thread without a Looper throws.
        this.handler = new Handler();
        this.retryMap = new LinkedHashMap() {
            @Override // java.util.LinkedHashMap
            public final boolean removeEldestEntry(Map.Entry eldest) {
                // Insertion order, so reading an entry does not refresh it. For example, a 31st
                // put makes size 31, which is greater than 30, so the eldest entry is dropped and
                // 30 remain.
                return 30 < size();
            }
        };
    }

    public final void closeDatabase() {
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase != null && sQLiteDatabase.isOpen()) {
            ((LogImpl) this.log).debug("ThumbnailRetryHash", "closeDatabase. close", new Object[0]);
            this.database.close();
            // Cleared so openDatabase opens a new handle next time.
            this.database = null;
        }
    }

    public final void openDatabase() {
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase == null || !sQLiteDatabase.isOpen()) {
            if (openHelper == null) {
                openHelper = new OpenHelper(this.context);
            }
            // getWritableDatabase creates the file and runs onCreate on first use, or onUpgrade
            // when the stored version is older.
            this.database = openHelper.getWritableDatabase();
        }
        // Close the database again after 30 s without use
        this.handler.removeCallbacks(this.cleanupRunnable);
        // Because any pending close is removed first, opens at 0 s and 20 s close the database at
        // 50 s, not 30 s.
        this.handler.postDelayed(this.cleanupRunnable, 30000L);
    }

    public class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context) {
            // Version 1 with the default cursor factory; raising the version makes onUpgrade drop
            // and recreate the table.
            super(context, ThumbnailRetryHash.THUMBNAIL_DATABASE_NAME, (SQLiteDatabase.CursorFactory) null, 1);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public final void onCreate(SQLiteDatabase db) {
            db.execSQL(ThumbnailRetryHash.TABLE_CREATE);
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            ((LogImpl) ThumbnailRetryHash.this.log).warn("ThumbnailRetryHash", "Upgrading database, this will drop tables and recreate.", new Object[0]);
            // The drop comes first because the CREATE statement has no IF NOT EXISTS; all stored
            // rows are lost.
            db.execSQL(ThumbnailRetryHash.DROP_SQL);
            db.execSQL(ThumbnailRetryHash.TABLE_CREATE);
        }
    }
}
