package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao

import androidx.room.Dao

/**
 * Room generates this DAO's implementation; UploadQueueDatabase hands it out.
 */
@Dao
interface UploadQueueDao
