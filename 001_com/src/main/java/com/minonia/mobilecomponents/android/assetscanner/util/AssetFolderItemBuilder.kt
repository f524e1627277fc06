/*
 * Turns the current row of a media store audio cursor into an AssetFolderItem. buildFolderItem
 * reads text columns through getStringColumn, the date through parseDateModified, and the mime
 * type and size through setMimeTypeAndSize. It then asks MediaStoreHelper for a size when the
 * row's size is not positive. Columns missing from the projection are tolerated: the helpers log a
 * warning and return null or -1 instead of reading, so the item just lacks that value.
 */
package com.minonia.mobilecomponents.android.assetscanner.util

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mockable.java.io.FileFactory
import java.io.FileNotFoundException
import java.util.Date
import javax.inject.Inject

class AssetFolderItemBuilder @Inject constructor(private val log: Log,
                                                 fileFactory: FileFactory,
                                                 private val storage: Storage,
                                                 val mediaStoreHelper: MediaStoreHelper) {

    /**
     * Reads only the row the cursor points at and never moves it, so the caller positions the
     * cursor first.
     */
    fun buildFolderItem(cursor: Cursor): AssetFolderItem {
        val asset = AssetFolderItem()
        var uri: Uri? = null

        //1- Retrieve the column index
        val artistColumnIdx: Int = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST)
        val titleColumnIdx: Int = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE)
        val durationColumnIdx: Int = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)
        val albumIdColumnIdx: Int = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID)

        //2- Fetch the value
        val title: String? = getStringColumn(cursor, titleColumnIdx)
        // Title falls back to an empty string, while artist and duration are stored as read,
        // possibly null.
        asset.addAttribute("title", title ?: "")
        val artist: String? = getStringColumn(cursor, artistColumnIdx)
        asset.addAttribute("artistName", artist)
        val duration: String? = getStringColumn(cursor, durationColumnIdx)
        asset.addAttribute("duration", duration)
        val filePath: String? = MediaStoreHelper.getFilePath(cursor)
        if (filePath != null) {
            // asset.uri holds the parsed file path, while the content uri built in step 3 is kept
            // separately in the local uri.
            asset.uri = Uri.parse(filePath)
        }
        val filename: String? = getStringColumn(cursor, cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
        asset.name = filename ?: ""
        asset.date = parseDateModified(cursor)

        //3- Get the media content Uri
        val documentIdColumnIdx: Int = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
        // Without an _ID column, the item gets no identifier, idPathFile or albumId, and the size
        // fallback in step 4 is skipped because uri stays null.
        if (documentIdColumnIdx >= 0) {
            val mediaStoreUri: Uri? = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val basePath: Uri = storage.getContentUri(MediaStore.Audio.Media::class.java)
            // This id is read with getLong for the content uri, as is the identifier below.
            val documentId: Long = cursor.getLong(documentIdColumnIdx)
            if (mediaStoreUri != null) {
                uri = mediaStoreHelper.getFileUri(mediaStoreUri, basePath, documentId, true)
            }
            asset.identifier = cursor.getLong(documentIdColumnIdx)
            if (uri != null) {
                asset.addAttribute("idPathFile", uri.toString())
                // albumId is only stored together with idPathFile, so a row whose content uri
                // could not be built loses it too.
                if (albumIdColumnIdx >= 0) {
                    asset.addAttribute("albumId", cursor.getString(albumIdColumnIdx))
                }
            }
        }

        //4- Fetch the metadata: mimeType and size
        setMimeTypeAndSize(cursor, asset)
        // The fallback needs both the content uri and the file path, and it must come after
        // setMimeTypeAndSize, since it only acts on the size that method set.
        if (uri != null && filePath != null) {
            replaceFileSizeIfNecessary(asset, uri, filePath)
        }
        return asset
    }

    /**
     * Stored values are seconds, scaled to milliseconds: "5" becomes Date(5000). DATE_ADDED is
     * used when DATE_MODIFIED is missing or null, and null is returned when both are. A
     * non-numeric value throws NumberFormatException from toLong.
     */
    fun parseDateModified(cursor: Cursor): Date? {
        val dateModifiedColumnIdx: Int = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_MODIFIED)
        var tstamp: String? = getStringColumn(cursor, dateModifiedColumnIdx)
        if (tstamp == null) {
            tstamp = getStringColumn(cursor, cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_ADDED))
        }
        return if (tstamp != null) Date(tstamp.toLong() * 1000L) else null
    }

    /**
     * Returns -1 as the missing-column marker, which replaceFileSizeIfNecessary treats like any
     * other non-positive size.
     */
    fun getLongColumn(cursor: Cursor, index: Int): Long {
        if (index < 0) {
            log.w(logTag, "Either cursor is null or column is missing from projection")
            return -1L
        }
        return cursor.getLong(index)
    }

    fun getStringColumn(cursor: Cursor, index: Int): String? {
        if (index < 0) {
            log.w(logTag, "Either cursor is null or column is missing from projection")
            return null
        }
        return cursor.getString(index)
    }

    /**
     * Keeps any positive size, and replaces 0 or the -1 marker with the helper's result. A
     * FileNotFoundException leaves the old value in place, while other exceptions propagate out of
     * buildFolderItem.
     */
    fun replaceFileSizeIfNecessary(asset: AssetFolderItem, uri: Uri, filePath: String?) {
        if (asset.size > 0) {
            return
        }
        try {
            val fileSize: Long = mediaStoreHelper.getFileSizeOf(uri, filePath)
            log.d(logTag, "replaceFileSizeIfNecessary, file size = $fileSize")
            asset.size = fileSize
        } catch (e: FileNotFoundException) {
            log.e(logTag, "file not found at path: $uri, $filePath", e)
        }
    }

    /**
     * Set mimeType and size
     */
    fun setMimeTypeAndSize(cursor: Cursor, asset: AssetFolderItem) {
        val contentTypeColumnIdx: Int = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.MIME_TYPE)
        val contentType: String? = getStringColumn(cursor, contentTypeColumnIdx)
        // A missing or null mime type is stored as "?" rather than left out.
        asset.addAttribute("mimeType", contentType ?: "?")
        val sizeColumnIdx: Int = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE)
        asset.size = getLongColumn(cursor, sizeColumnIdx)
    }

    companion object {
        const val logTag = "AssetFolderItemBuilder"
    }
}
