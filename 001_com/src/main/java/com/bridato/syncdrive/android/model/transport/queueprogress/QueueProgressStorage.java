/*
 * Keeps, per file checksum, the content token of each uploaded chunk, so they can be loaded back
 * into an UploadStatus's successfulChunks. store, readChecksumList, deleteByChecksum, deleteAll
 * and readChunkTokens are synchronized on the instance. Each opens the database through
 * openDatabase, does one operation and closes cursor and database in finally. SQL failures are
 * logged and swallowed, so callers get no exception and no failure signal.
 */
package com.bridato.syncdrive.android.model.transport.queueprogress;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.SparseArray;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RemoteFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.transport.queueprogress.ProgressDb.ProgressColumns;
import com.minonia.android.util.Log;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance per injection graph means one ProgressDb helper and one lock shared by the
 * synchronized methods.
 */
@Singleton
public class QueueProgressStorage {

    public final Log log;

    public final ProgressDb progressDb;

    @Inject
    public QueueProgressStorage(Context context, Log log) {
        this.log = log;
        // The file is not opened here; getWritableDatabase or getReadableDatabase in openDatabase
        // opens it and runs onCreate or onUpgrade on first use.
        this.progressDb = new ProgressDb(context);
    }

    /**
     * chunkRef.chunkId is stored as the content token. A second row with the same token breaks the
     * primary key. bindString rejects a null checksum or chunkId with IllegalArgumentException,
     * which is caught here along with SQLException.
     */
    public synchronized void store(RemoteFileManagerImpl.UploadStatus uploadStatus, TransportCallback.ChunkRef chunkRef) {
        SQLiteDatabase db = null;
        log.debug("QueueProgressStorage", "store starts");
        long started = System.currentTimeMillis();
        try {
            db = openDatabase(true);
            insertChunk(db, uploadStatus.checksum, chunkRef.chunkId, chunkRef.index);
        } catch (SQLException | IllegalArgumentException e) {
            log.error("QueueProgressStorage", "exception while writing to db : %s", e.getMessage());
        } finally {
            // db stays null if opening failed, so only an opened database is closed.
            if (null != db) {
                db.close();
            }
        }
        log.debug("QueueProgressStorage", "store took %d ms", System.currentTimeMillis() - started);
    }

    /**
     * Returns the distinct checksums that have at least one stored chunk. If reading fails, it
     * returns whatever was collected before the failure, possibly empty but never null.
     */
    public synchronized Set<String> readChecksumList() {
        log.debug("QueueProgressStorage", "readCheckSumList starts");
        long started = System.currentTimeMillis();
        Set<String> checkSumList = new HashSet<String>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openDatabase(false);
            // distinct is true, so a checksum with many chunk rows appears once.
            cursor = db.query(true, ProgressColumns.TABLE_NAME, ProgressColumns.checksumColumns, null, null, null,
                    null, null, null);
            while (null != cursor && cursor.moveToNext()) {
                try {
                    checkSumList.add(cursor.getString(cursor.getColumnIndex(ProgressColumns.FILE_CHECKSUM)));
                } catch (Exception e) {
                    log.error("QueueProgressStorage", "exception while reading checksum values : %s", e.getMessage());
                    // Rethrown as SQLException so the outer catch ends the loop; the finally block
                    // still closes cursor and database.
                    throw new SQLException("Column value could not be read");
                }
            }
        } catch (SQLException e) {
            log.error("QueueProgressStorage", "exception during db read : %s", e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            if (null != db) {
                db.close();
            }
        }
        log.debug("QueueProgressStorage", "read took %d ms ", (System.currentTimeMillis() - started));
        return checkSumList;
    }

    /**
     * Removes every chunk row for the checksum. A null checksum is only logged, and no database is
     * opened.
     */
    public synchronized void deleteByChecksum(String checkSum) {
        SQLiteDatabase db = null;
        if (null == checkSum) {
            log.debug("QueueProgressStorage", "delete called with null checksum ");
        } else {
            log.debug("QueueProgressStorage", "delete starts for checksum : %s ", checkSum);
            long started = System.currentTimeMillis();
            try {
                db = openDatabase(true);
                deleteChecksum(db, checkSum);
            } catch (SQLException e) {
                log.error("QueueProgressStorage", "exception while deleting : %s , exception : %s ", checkSum,
                        e.getMessage());
            } finally {
                if (null != db) {
                    db.close();
                }
            }
            log.debug("QueueProgressStorage", "delete took %d ms", System.currentTimeMillis() - started);
        }
    }

    public synchronized void deleteAll() {
        SQLiteDatabase db = null;
        log.debug("QueueProgressStorage", "deleteAll starts");
        long started = System.currentTimeMillis();
        try {
            db = openDatabase(true);
            // A null where clause deletes every row but keeps the table.
            db.delete(ProgressColumns.TABLE_NAME, null, null);
        } catch (SQLException e) {
            log.error("QueueProgressStorage", "exception while clearing progress db, exception  : %s", e.getMessage());
        } finally {
            if (null != db) {
                db.close();
            }
        }
        log.debug("QueueProgressStorage", "delete took %d ms", (System.currentTimeMillis() - started));
    }

    /**
     * Fills uploadStatus.successfulChunks with the stored tokens keyed by chunk index. If reading
     * fails, the field is left unchanged.
     */
    public synchronized void readChunkTokens(RemoteFileManagerImpl.UploadStatus uploadStatus) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        log.debug("QueueProgressStorage", "read starts");
        long started = System.currentTimeMillis();
        try {
            db = openDatabase(false);
            // The checksum is bound as an argument rather than pasted into the SQL.
            String whereClause = String.format("%s = ?", ProgressColumns.FILE_CHECKSUM);
            String[] whereArgs = { uploadStatus.checksum };

            // Rows arrive in ascending chunk index, which suits SparseArray.append; for example,
            // stored indexes 2, 0, 1 are read as 0, 1, 2. If two rows share an index, append falls
            // back to put and the later token replaces the earlier one.
            cursor = db.query(ProgressColumns.TABLE_NAME, ProgressColumns.fullColumns, whereClause, whereArgs, null,
                    null, ProgressColumns.CHUNK_INDEX + " ASC");

            SparseArray<String> arrayOfContentTokens = new SparseArray<String>();

            while (null != cursor && cursor.moveToNext()) {
                try {
                    int chunkIndex = cursor.getInt(cursor.getColumnIndex(ProgressColumns.CHUNK_INDEX));
                    String contentToken = cursor.getString(cursor.getColumnIndex(ProgressColumns.CONTENT_TOKEN));
                    log.debug("QueueProgressStorage", "retrieving content token for index : %d , : %s", chunkIndex,
                            contentToken);
                    arrayOfContentTokens.append(chunkIndex, contentToken);
                } catch (Exception e) {
                    log.error("QueueProgressStorage", "exception while reading  : %s", e.getMessage());
                    throw new SQLException("Column value could not be read");
                }
            }

            // Reached even when no rows match, so the field then becomes an empty array rather
            // than keeping its old value.
            uploadStatus.successfulChunks = arrayOfContentTokens;

        } catch (SQLException e) {
            log.error("QueueProgressStorage", "exception during db read : %s", e.getMessage());
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            if (null != db) {
                db.close();
            }
        }
        log.debug("QueueProgressStorage", "read took %d ms (incl. DataProcessor time)",
                (System.currentTimeMillis() - started));
    }

    /**
     * Not synchronized itself; the public operations above call it while holding the instance
     * lock. The timing includes any create or upgrade run on first open.
     */
    public SQLiteDatabase openDatabase(boolean writable) throws SQLException {
        long startTs = System.currentTimeMillis();
        SQLiteDatabase progressDb = writable ? this.progressDb.getWritableDatabase() : this.progressDb
                .getReadableDatabase();
        log.debug("QueueProgressStorage", "- opening db took %d ms", System.currentTimeMillis() - startTs);
        return progressDb;
    }

    /**
     * Compiles a parameterised insert on each call and always closes the statement in finally. A
     * negative executeInsert result is only logged and the bindings cleared, so store cannot tell
     * it from a good insert.
     */
    public final void insertChunk(SQLiteDatabase db, String fileCheckSum, String contentToken, int chunkIndex)
            throws SQLException, IllegalArgumentException {
        log.debug("QueueProgressStorage", "Compiling insert (fileChecksum=%s, contentToken=%s, chunkIndex=%d)",
                fileCheckSum, contentToken, chunkIndex);
        String insertSql = "insert into " + ProgressColumns.TABLE_NAME + " (" + ProgressColumns.FILE_CHECKSUM + ", "
                + ProgressColumns.CONTENT_TOKEN + ", " + ProgressColumns.CHUNK_INDEX + ") values (?,?,?)";
        SQLiteStatement compiledStatement = db.compileStatement(insertSql);
        try {
            log.debug("QueueProgressStorage", "Binding params to insert  (fileChecksum=%s, contentToken=%s, chunkIndex=%d)",
                    fileCheckSum, contentToken, chunkIndex);
            compiledStatement.bindString(1, fileCheckSum);
            compiledStatement.bindString(2, contentToken);
            // The int index is widened for bindLong and read back with getInt.
            compiledStatement.bindLong(3, chunkIndex);
            long insertResult = compiledStatement.executeInsert();
            if (0L > insertResult) {
                log.debug("QueueProgressStorage",
                        "Invalid insert return value for  (fileChecksum=%s, contentToken=%s, chunkIndex=%d)",
                        fileCheckSum, contentToken, chunkIndex);
                compiledStatement.clearBindings();
            }
        } finally {
            compiledStatement.close();
        }
    }

    /**
     * Returns how many rows were removed, which deleteByChecksum ignores. It does not synchronize,
     * so callers must hold the lock or own db.
     */
    public int deleteChecksum(SQLiteDatabase db, String checksum) throws SQLException {
        String whereClause = String.format("%s = ?", ProgressColumns.FILE_CHECKSUM);
        String[] whereArgs = { checksum };
        return db.delete(ProgressColumns.TABLE_NAME, whereClause, whereArgs);
    }
}
