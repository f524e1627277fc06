/*
 * Records, in the SQLite table chunkprogress, which content token each uploaded chunk of a file
 * received, keyed by a file string and the chunk index, so an interrupted upload can learn which
 * chunks already have tokens. storeChunk adds one row per chunk, loadContentTokens reads a file's
 * rows back into its UploadTransferStatus, readChecksums lists the distinct file keys, and delete
 * or deleteAll drop rows. Every public operation opens its own handle through openDatabase and
 * closes it in a finally block. SQL failures are logged and swallowed, so callers never see them;
 * a failed read simply leaves the status or result incomplete.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.SparseArray;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.queueprogress.ProgressDb;

import java.util.HashSet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The instance is shared, and its synchronized methods lock on it, so database operations from
 * different threads run one at a time.
 */
@Singleton
public class QueueProgressStorage {

    private static final String TAG = "QueueProgressStorage";

    public final ProgressDb progressDb;
    public final Log log;

    @Inject
    public QueueProgressStorage(Context context, Log log) {
        this.log = log;
        // Only the helper is created here, with file name queueprogress.db and version 2; each
        // operation below obtains and closes its own handle through openDatabase.
        progressDb = new ProgressDb(context, "queueprogress.db", null, 2);
    }

    public final synchronized void deleteAll(){
        ((LogImpl) log).debug(TAG, "deleteAll starts", new Object[0]);
        long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        try {
            db = openDatabase(true);
            // A null where clause removes every row in the table, for all files at once.
            db.delete("chunkprogress", null, null);
        } catch (SQLException exception) {
            ((LogImpl) log).error(TAG, "exception while clearing progress db, exception  : %s", exception.getMessage());
        } finally {
            // db stays null when openDatabase itself threw, so the check avoids a
            // NullPointerException that would hide the logged SQLException.
            if (db != null) {
                db.close();
            }
        }
        ((LogImpl) log).debug(TAG, "delete took %d ms", System.currentTimeMillis() - start);
    }

    public final synchronized void delete(String checksum) {
        // A null key returns early without opening the database, because binding a null argument
        // would fail.
        if(checksum == null){
            ((LogImpl) log).debug(TAG, "delete called with null checksum ", new Object[0]);
            return;
        }
        ((LogImpl) log).debug(TAG, "delete starts for checksum : %s ", checksum);
        long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        try {
            db = openDatabase(true);
            // delete checksum
            String[] deleteArgs = {checksum};
            // Removes every chunk row for this key; a key with no rows is not an error and leaves
            // the table unchanged.
            db.delete("chunkprogress", "file_checksum = ?", deleteArgs);
        } catch (SQLException exception) {
            ((LogImpl) log).error(TAG, "exception while deleting : %s , exception : %s ", checksum, exception.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }

        ((LogImpl) log).debug(TAG, "delete took %d ms", System.currentTimeMillis() - start);
    }

    public final synchronized void loadContentTokens(UploadTransferStatus status) {
        ((LogImpl) log).debug(TAG, "read starts", new Object[0]);
        long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // fetch ContentToken, ChunkIndex from DB for this checksum
            db = openDatabase(false);
            // The lookup key is status.path, the same value storeChunk writes into file_checksum,
            // so the two methods must keep using the same field.
            String[] selectionArgs = {status.path};
            cursor = db.query("chunkprogress", ProgressDb.ProgressColumns.ALL_COLUMNS,
                    "file_checksum = ?", selectionArgs, null, null,
                    "chunk_index ASC");

            SparseArray<String> chunkStatuses = new SparseArray<>();
            while (cursor != null && cursor.moveToNext()) {
                try {
                    int index = cursor.getInt(cursor.getColumnIndex("chunk_index"));
                    String contentToken = cursor.getString(cursor.getColumnIndex("content_token"));
                    ((LogImpl) log).debug(TAG, "retrieving content token for index : %d , : %s", index, contentToken);
                    chunkStatuses.append(index, contentToken);
                } catch (Exception e) {
                    ((LogImpl) log).error(TAG, "exception while reading  : %s", e.getMessage());
                    // Any failure on a single row is rethrown as SQLException, so the outer catch
                    // abandons the whole load rather than keep a partial map.
                    throw new SQLException("Column value could not be read");
                }
            }
            // Reached only when every row was read: after a failure status.chunkStatuses keeps its
            // old value, while a file with no rows gets an empty map.
            status.chunkStatuses = chunkStatuses;
        } catch (SQLException exception) {
            ((LogImpl) log).error(TAG, "exception during db read : %s", exception.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        ((LogImpl) log).debug(TAG, "read took %d ms (incl. DataProcessor time)", System.currentTimeMillis() - start);
    }

    /**
     * Stores chunk.id as the content token and chunk.index as the index under status.path. A null
     * path or id makes bindString throw IllegalArgumentException, which is logged here instead of
     * propagated.
     */
    public final synchronized void storeChunk(UploadTransferStatus status, TransportCallback.ChunkRef chunk) {
        ((LogImpl) log).debug(TAG, "store starts", new Object[0]);
        long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        try {
            // write contentToken into DB for this checksum, index = chunk.index
            db = openDatabase(true);
            // insert ContentToken, ChunkIndex in DB for this checksum
            insertChunk(db, status.path, chunk.id, chunk.index);
        } catch (SQLException | IllegalArgumentException exception) {
            ((LogImpl) log).error(TAG, "exception while writing to db : %s", exception.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        ((LogImpl) log).debug(TAG, "store took %d ms", System.currentTimeMillis() - start);
    }

    public final synchronized HashSet<String> readChecksums() {
        ((LogImpl) log).debug(TAG, "readCheckSumList starts", new Object[0]);
        long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        // Created before the query so the method always returns a set: empty if the query fails,
        // partly filled if a later row fails.
        HashSet<String> checksumList = new HashSet<String>();
        try {
            db = openDatabase(false);
            cursor = db.query(
                    true, // distinct
                    "chunkprogress",
                    ProgressDb.ProgressColumns.CHECKSUM_COLUMNS,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );
            while (cursor != null && cursor.moveToNext()) {
                try {
                    checksumList.add(cursor.getString(cursor.getColumnIndex("file_checksum")));
                } catch (Exception e) {
                    ((LogImpl) log).error(TAG, "exception while reading checksum values : %s", e.getMessage());
                    throw new SQLException("Column value could not be read");
                }
            }
        } catch (SQLException exception) {
            ((LogImpl) log).error(TAG, "exception during db read : %s", exception.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        ((LogImpl) log).debug(TAG, "read took %d ms ", System.currentTimeMillis() - start);
        return checksumList;
    }

    /**
     * Not synchronized itself; every caller in this class is synchronized, and the caller must
     * close the returned handle.
     */
    public final SQLiteDatabase openDatabase(boolean write) {
        long start = System.currentTimeMillis();
        SQLiteDatabase db = null;
        if (write) {
            db = progressDb.getWritableDatabase();
        } else {
            db = progressDb.getReadableDatabase();
        }

        ((LogImpl) log).debug(TAG,"- opening db took %d ms", System.currentTimeMillis() - start);
        return db;
    }

    /**
     * Inserts the content token of one chunk of the file with the given checksum.
     * @param db the open writable database
     * @param checksum the checksum of the file
     * @param contentToken the content token of the chunk
     * @param chunkIndex the index of the chunk
     */
    public final void insertChunk(SQLiteDatabase db, String checksum, String contentToken, int chunkIndex) {
        ((LogImpl) log).debug(TAG, "Compiling insert (fileChecksum=%s, contentToken=%s, chunkIndex=%d)", checksum, contentToken, chunkIndex);
        // Each call compiles its own statement and closes it in finally. The statement is a plain
        // insert, so storing the same checksum and index twice adds a second row rather than
        // replacing the first.
        SQLiteStatement binder = db.compileStatement("insert into chunkprogress (file_checksum, content_token, chunk_index) values (?,?,?)");
        try {
            ((LogImpl) log).debug(TAG, "Binding params to insert  (fileChecksum=%s, contentToken=%s, chunkIndex=%d)", checksum, contentToken, chunkIndex);
            binder.bindString(1, checksum);
            binder.bindString(2, contentToken);
            binder.bindLong(3, chunkIndex);
            // executeInsert returns the new row ID or -1 on failure; -1 is only logged and the
            // bindings cleared, so the caller sees no error.
            if (0x0 > binder.executeInsert()) {
                ((LogImpl) log).debug(TAG, "Invalid insert return value for  (fileChecksum=%s, contentToken=%s, chunkIndex=%d)", checksum, contentToken, chunkIndex);
                binder.clearBindings();
            }
        } finally {
            binder.close();
        }
    }
}
