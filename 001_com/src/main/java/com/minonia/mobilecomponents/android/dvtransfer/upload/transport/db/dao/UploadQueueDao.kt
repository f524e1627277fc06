/*
 * Reads and writes upload_queue rows by checksum. insert replaces any row that has the same
 * primary key (the request id). deleteByCheckSum removes every row with the given checksum.
 * getRequestIdByCheckSum returns a matching row's request id, or null when no row matches.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity

@Dao
interface UploadQueueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(uploadQueueEntity: UploadQueueEntity)

    @Query("DELETE FROM upload_queue WHERE check_sum = ?")
    fun deleteByCheckSum(checkSum: String?)

    @Query("SELECT request_id FROM upload_queue WHERE check_sum= ?")
    fun getRequestIdByCheckSum(checkSum: String?): String?
}
