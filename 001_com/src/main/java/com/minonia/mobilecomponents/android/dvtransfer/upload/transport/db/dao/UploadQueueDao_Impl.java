package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.UploadQueueDatabase_Impl;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity;

public final class UploadQueueDao_Impl implements UploadQueueDao {
    public final UploadQueueDatabase_Impl database;
    public final EntityInsertionAdapter insertAdapter;
    public final SharedSQLiteStatement deleteByCheckSumStatement;
    
    public UploadQueueDao_Impl(final UploadQueueDatabase_Impl uploadQueueDatabase) {
        database = uploadQueueDatabase;
        insertAdapter = new UploadQueueDao_Impl$1(uploadQueueDatabase);
        deleteByCheckSumStatement = new UploadQueueDao_Impl$2(uploadQueueDatabase);
        // The delete-all statement is created but not kept.
        new UploadQueueDao_Impl$3(uploadQueueDatabase);
    }
    
    /**
     * The cleanup call in finally runs even when the insert throws.
     */
    public final void insert(final UploadQueueEntity uploadQueueEntity) {
        database.b();
        database.c();
        try {
            insertAdapter.e(uploadQueueEntity);
            database.o();
        }
        finally {
            database.j();
        }
    }
    
    /**
     * A null checksum is bound as SQL NULL. Because "check_sum = NULL" is never true, nothing is
     * deleted in that case.
     */
    public final void deleteByCheckSum(final String s) {
        database.b();
        final SharedSQLiteStatement deleteByCheckSumStatement = this.deleteByCheckSumStatement;
        final SupportSQLiteStatement statement = deleteByCheckSumStatement.a();
        if (s == null) {
            statement.n(1);
        }
        else {
            statement.j(1, s);
        }
        database.c();
        try {
            statement.c();
            database.o();
        }
        finally {
            database.j();
            deleteByCheckSumStatement.c(statement);
        }
    }
    
    /**
     * Returns null when no row matches or the stored value is NULL. check_sum is not unique, so
     * when several rows share it, the first row the cursor yields wins.
     */
    public final String getRequestIdByCheckSum(final String s) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.d(1, "SELECT request_id FROM upload_queue WHERE check_sum= ?");
        if (s == null) {
            query.n(1);
        }
        else {
            query.j(1, s);
        }
        database.b();
        final Cursor cursor = DBUtil.b(database, query, false);
        try {
            String string;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                string = cursor.getString(0);
            }
            else {
                string = null;
            }
            return string;
        }
        finally {
            // Both cleanup calls run even if reading the cursor throws.
            cursor.close();
            query.e();
        }
    }
}
