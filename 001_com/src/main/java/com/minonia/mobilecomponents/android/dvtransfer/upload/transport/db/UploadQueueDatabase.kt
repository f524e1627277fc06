/*
 * Declares the Room database at version 2 with the upload_queue table as its only entity. The step
 * from version 1 to 2 is an automatic migration, which needs the exported schema files of both
 * versions. Callers reach the table only through uploadQueueDao().
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity

@Database(
    entities = [UploadQueueEntity::class],
    version = 2,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
    ],
    exportSchema = true,
)
abstract class UploadQueueDatabase : RoomDatabase() {
    abstract fun uploadQueueDao(): UploadQueueDao

    companion object
}
