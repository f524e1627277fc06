/*
 * Moves the upload_queue schema from version 1 to 2 by adding a file_id text column, filling
 * existing rows with an empty string.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class UploadQueueDatabase_AutoMigration_1_2_Impl extends Migration {
    public UploadQueueDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase _db) {
        _db.execSQL("ALTER TABLE `upload_queue` ADD COLUMN `file_id` TEXT NOT NULL DEFAULT ''");
    }
}
