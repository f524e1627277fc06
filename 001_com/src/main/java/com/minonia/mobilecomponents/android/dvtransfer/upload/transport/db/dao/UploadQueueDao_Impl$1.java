package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity;

/**
 * request_id is the primary key, so inserting an existing request replaces its checksum and file
 * id instead of adding a second row.
 */
class UploadQueueDao_Impl$1 extends EntityInsertionAdapter<UploadQueueEntity> {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `upload_queue` (`request_id`,`check_sum`,`file_id`) VALUES (?,?,?)";
    }
    
    @Override
    public final void d(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
        final UploadQueueEntity uploadQueueEntity = (UploadQueueEntity)o;
        final String requestId = uploadQueueEntity.requestId;
        // Under OR REPLACE, SQLite puts the column default in place of a NULL in a NOT NULL
        // column. A null fileId is stored as '', but a null requestId or checksum has no default
        // and aborts the insert.
        if (requestId == null) {
            supportSQLiteStatement.n(1);
        }
        else {
            supportSQLiteStatement.j(1, requestId);
        }
        final String checksum = uploadQueueEntity.checksum;
        if (checksum == null) {
            supportSQLiteStatement.n(2);
        }
        else {
            supportSQLiteStatement.j(2, checksum);
        }
        final String fileId = uploadQueueEntity.fileId;
        if (fileId == null) {
            supportSQLiteStatement.n(3);
        }
        else {
            supportSQLiteStatement.j(3, fileId);
        }
    }

    public UploadQueueDao_Impl$1(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
