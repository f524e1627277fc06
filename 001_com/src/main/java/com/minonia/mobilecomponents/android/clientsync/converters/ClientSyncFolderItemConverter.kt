package com.minonia.mobilecomponents.android.clientsync.converters

import android.database.Cursor

import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem

import java.util.Date

import javax.inject.Inject

class ClientSyncFolderItemConverter @Inject constructor() {

    /**
     * Returns null only for index -1, the value getColumnIndex reports for a missing column.
     */
    private fun getLongOrNull(cursor: Cursor, index: Int): Long? =
        if (index != -1) cursor.getLong(index) else null

    /**
     * Columns are read by fixed position, so the cursor's projection must list them in exactly the
     * order these indices assume. Column 11 counts as favorite only when it is exactly 1. Column 1
     * makes the item actionable for any value other than 1. Columns 9 and 10 are epoch
     * milliseconds. A null column 30 becomes "".
     */
    fun fromCursor(cursor: Cursor): ClientSyncFolderItem =
        ClientSyncFolderItem(
            fileId = getLongOrNull(cursor, 0) ?: -1L,
            repository = cursor.getString(3),
            fileName = cursor.getString(5),
            filePath = cursor.getString(2),
            contentType = cursor.getString(4),
            oldFileName = cursor.getString(6),
            oldFilePath = cursor.getString(7),
            fileSize = getLongOrNull(cursor, 20) ?: 0L,
            updateFileStatus = cursor.getString(12),
            fileCloudId = cursor.getString(13),
            lastUpdate = cursor.getString(8),
            lastReadDate = Date(cursor.getLong(9)),
            lastModificationTime = Date(cursor.getLong(10)),
            favorite = cursor.getInt(11) == 1,
            displayName = cursor.getString(14),
            photoThumbnail = cursor.getString(15),
            photoThumbnailLocalPath = cursor.getString(16),
            photoUnMappable = cursor.getString(17),
            photoResolution = cursor.getString(18),
            trashTime = getLongOrNull(cursor, 19),
            exifTags = cursor.getString(21),
            speedTags = cursor.getString(22),
            size = cursor.getDouble(25),
            duration = cursor.getDouble(26),
            head = cursor.getString(23),
            retentionDetailsSet = cursor.getInt(24),
            retentionCreatedAt = cursor.getString(27),
            retentionStatus = cursor.getString(28),
            retentionExpiresAt = cursor.getString(29),
            isActionableItem = cursor.getInt(1) != 1,
            lastSaveInfo = cursor.getString(30) ?: ""
        )
}
