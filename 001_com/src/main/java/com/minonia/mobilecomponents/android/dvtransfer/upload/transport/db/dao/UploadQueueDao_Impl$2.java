package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UploadQueueDao_Impl$2 extends SharedSQLiteStatement {
    @Override
    public final String b() {
        // check_sum is not unique, so every row sharing the checksum is removed.
        return "DELETE FROM upload_queue WHERE check_sum = ?";
    }
    
    public UploadQueueDao_Impl$2(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
