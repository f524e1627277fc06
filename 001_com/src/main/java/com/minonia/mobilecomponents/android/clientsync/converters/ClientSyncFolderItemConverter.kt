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
     * Columns are read by fixed position, in the order of ClientSyncVaultCache.columnNames, so the
     * cursor's projection must list them in exactly that order. Column 11 counts as favorite only
     * when it is exactly 1. Column 1 makes the item a container for any value other than 1.
     * Columns 9 and 10 are epoch milliseconds. A null column 30 becomes "".
     */
    fun fromCursor(cursor: Cursor): ClientSyncFolderItem =
        ClientSyncFolderItem(
            id = getLongOrNull(cursor, 0) ?: -1L,
            isContainer = cursor.getInt(1) != 1,
            parentPath = cursor.getString(2) ?: "",
            name = cursor.getString(3) ?: "",
            extension = cursor.getString(4),
            repository = cursor.getString(5) ?: "",
            contentToken = cursor.getString(6),
            checksum = cursor.getString(7),
            mimeType = cursor.getString(8),
            dateCreated = Date(cursor.getLong(9)),
            dateTaken = Date(cursor.getLong(10)),
            favorite = cursor.getInt(11) == 1,
            width = cursor.getString(12),
            height = cursor.getString(13),
            album = cursor.getString(14),
            artist = cursor.getString(15),
            title = cursor.getString(16),
            track = cursor.getString(17),
            genre = cursor.getString(18),
            duration = getLongOrNull(cursor, 19),
            size = getLongOrNull(cursor, 20) ?: 0L,
            contentPermissions = cursor.getString(21),
            contentPermissionsDetail = cursor.getString(22),
            smartAlbumId = cursor.getString(23),
            mediaOrientation = cursor.getInt(24),
            latitude = cursor.getDouble(25),
            longitude = cursor.getDouble(26),
            reverseGeo = cursor.getString(27),
            imageInfo = cursor.getString(28),
            localFilePath = cursor.getString(29),
            nodeId = cursor.getString(30) ?: ""
        )
}
