package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UploadQueueDao_Impl$3 extends SharedSQLiteStatement {
    @Override
    public final String b() {
        // With no WHERE clause, this empties the whole upload queue.
        return "DELETE FROM upload_queue";
    }
    
    public UploadQueueDao_Impl$3(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
