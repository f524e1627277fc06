/*
 * Reads and writes rows of the upload_queue table, each linking a request id to a checksum and a
 * file id. Writes go through statements that are compiled once and reused. The constructor builds
 * the insert adapter and the shared delete-by-checksum statement from the same database the DAO
 * serves. Every write runs inside its own transaction on that database, and the lookup uses a
 * pooled query that is released after its cursor closes.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.UploadQueueDatabase_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity;

public final class UploadQueueDao_Impl implements UploadQueueDao {
    public final UploadQueueDatabase_Impl database;
    /**
     * Compiles the INSERT OR REPLACE once and binds each entity into it.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Hands out its cached statement when it is free; each caller must release it after use.
     */
    public final SharedSQLiteStatement deleteByCheckSumStatement;
    
    public UploadQueueDao_Impl(final UploadQueueDatabase_Impl uploadQueueDatabase) {
        database = uploadQueueDatabase;
        insertAdapter = new InsertAdapter(uploadQueueDatabase);
        deleteByCheckSumStatement = new DeleteByCheckSumStatement(uploadQueueDatabase);
        // The delete-all statement is created but not kept.
        new DeleteAllStatement(uploadQueueDatabase);
    }
    
    @Override
    public final void insert(final UploadQueueEntity uploadQueueEntity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Because of INSERT OR REPLACE, inserting a second entity with the same request_id
            // replaces the earlier row instead of failing.
            insertAdapter.insert(uploadQueueEntity);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }
    
    @Override
    public final void deleteByCheckSum(final String s) {
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement deleteByCheckSumStatement = this.deleteByCheckSumStatement;
        final SupportSQLiteStatement statement = deleteByCheckSumStatement.acquire();
        // A null checksum binds NULL; since check_sum = NULL is never true in SQL, nothing is
        // deleted.
        if (s == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, s);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            // Release sits in finally so the shared statement is handed back even if the delete
            // throws.
            deleteByCheckSumStatement.release(statement);
        }
    }
    
    @Override
    public final String getRequestIdByCheckSum(final String s) {
        // Pooled query with one bind slot, returned to the pool by release() in the finally block.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT request_id FROM upload_queue WHERE check_sum= ?", 1);
        if (s == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, s);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            String string;
            // Only the first row is read. With several rows sharing a checksum, which request_id
            // comes back depends on SQLite's row order, since the query has no ORDER BY. No row
            // gives null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                string = cursor.getString(0);
            }
            else {
                string = null;
            }
            return string;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    static final class InsertAdapter extends EntityInsertionAdapter<UploadQueueEntity> {
        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `upload_queue` (`request_id`,`check_sum`,`file_id`) VALUES (?,?,?)";
        }
        
        @Override
        public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final UploadQueueEntity uploadQueueEntity) {
            // Bind positions 1, 2 and 3 follow the column order in createQuery.
            final String requestId = uploadQueueEntity.getRequestId();
            if (requestId == null) {
                supportSQLiteStatement.bindNull(1);
            }
            else {
                supportSQLiteStatement.bindString(1, requestId);
            }
            final String checksum = uploadQueueEntity.getChecksum();
            if (checksum == null) {
                supportSQLiteStatement.bindNull(2);
            }
            else {
                supportSQLiteStatement.bindString(2, checksum);
            }
            final String fileId = uploadQueueEntity.getFileId();
            if (fileId == null) {
                supportSQLiteStatement.bindNull(3);
            }
            else {
                supportSQLiteStatement.bindString(3, fileId);
            }
        }

        public InsertAdapter(final RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Executed by deleteByCheckSum through acquire and release.
     */
    static final class DeleteByCheckSumStatement extends SharedSQLiteStatement {
        @Override
        public final String createQuery() {
            return "DELETE FROM upload_queue WHERE check_sum = ?";
        }
        
        public DeleteByCheckSumStatement(final RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }

    /**
     * Statement text for clearing the whole queue, in the same shared-statement form as the delete
     * by checksum.
     */
    static final class DeleteAllStatement extends SharedSQLiteStatement {
        @Override
        public final String createQuery() {
            return "DELETE FROM upload_queue";
        }
        
        public DeleteAllStatement(final RoomDatabase roomDatabase) {
            super(roomDatabase);
        }
    }
}
