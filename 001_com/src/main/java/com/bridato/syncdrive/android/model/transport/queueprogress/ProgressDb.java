/*
 * SQLite helper for queueprogress.db at schema version 2, holding one chunkprogress table. Each
 * row maps a content token to its file checksum and chunk index. The token is the primary key, so
 * it is unique across all files.
 */
package com.bridato.syncdrive.android.model.transport.queueprogress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ProgressDb extends SQLiteOpenHelper {

    public ProgressDb(Context context) {
        super(context, "queueprogress.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + ProgressColumns.TABLE_NAME + " (" + ProgressColumns.FILE_CHECKSUM
                + " TEXT NOT NULL," + ProgressColumns.CONTENT_TOKEN + " TEXT NOT NULL PRIMARY KEY, " + ProgressColumns.CHUNK_INDEX + " INTEGER )");
    }

    /**
     * Only the exact step from 1 to 2 does anything; any other pair of versions leaves the schema
     * untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // version 1 used a different table; replace it with the chunk progress table
        if (1 == oldVersion && 2 == newVersion) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS progress");
            // Same statement as onCreate, so fresh installs and upgrades end with one schema; keep
            // both in step when changing columns.
            sqLiteDatabase.execSQL("CREATE TABLE " + ProgressColumns.TABLE_NAME + " (" + ProgressColumns.FILE_CHECKSUM
                    + " TEXT NOT NULL," + ProgressColumns.CONTENT_TOKEN + " TEXT NOT NULL PRIMARY KEY, " + ProgressColumns.CHUNK_INDEX + " INTEGER )");
        }
    }


    public interface ProgressColumns {

        public static final String TABLE_NAME = "chunkprogress";
        public static final String FILE_CHECKSUM = "file_checksum";
        public static final String CONTENT_TOKEN = "content_token";
        static final String CHUNK_INDEX = "chunk_index";
        /**
         * Projection used by readChunkTokens, which looks columns up by name, so their order here
         * does not matter to it.
         */
        static final String[] fullColumns = { FILE_CHECKSUM, CONTENT_TOKEN, CHUNK_INDEX };
        static final String[] checksumColumns = { FILE_CHECKSUM };
    }

}
