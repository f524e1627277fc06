/*
 * Holds one upload_queue row; requestId is the primary key, so a later insert with the same id
 * replaces it.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "upload_queue")
data class UploadQueueEntity(
    @PrimaryKey
    val requestId: String,
    val checksum: String,
    val fileId: String
) {
    companion object
}
