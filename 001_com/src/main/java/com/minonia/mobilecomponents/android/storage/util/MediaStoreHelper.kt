/*
 * Opens streams, measures sizes, checks existence and builds content URIs for media files. Several
 * methods choose between two routes: under scoped external storage they go through the
 * ContentResolver with a content URI, and in legacy mode they use java.io.File on a filesystem
 * path. MediaStoreUtils works out the mode once per process, so callers pass both a URI and a path
 * and the helper picks one. getFileSizeFromUri is the shared probe: getFileUri, fileExists and
 * getFileSizeOf all rely on it opening a read descriptor. queryMediaStoreFile runs a LIKE query
 * and builds a MediaStoreFile through getFileUri and the companion's path helpers.
 */
package com.minonia.mobilecomponents.android.storage.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.storage.dao.MediaStoreFile
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStream
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

abstract class MediaStoreHelper(
    val log: Log,
    val context: Context,
    val fileProviderHandler: FileProviderHandler
) {

    @Throws(FileNotFoundException::class)
    fun openFileInputStream(fileUri: Uri, filePath: String): FileInputStream {
        // Scoped mode reads through the resolver by URI, so the path is ignored. Legacy mode opens
        // the path directly, so the URI is ignored.
        return if (MediaStoreUtils.isExternalStorageScoped) {
            context.contentResolver.openInputStream(fileUri) as FileInputStream
        } else {
            FileInputStream(File(filePath))
        }
    }

    /**
     * Unlike openFileInputStream, the scoped branch returns the resolver's stream as it is, with
     * no cast. In legacy mode the stream is registered with the factory's tracking collection.
     */
    @Throws(FileNotFoundException::class)
    fun openInputStream2(
        fileUri: Uri,
        filePath: String,
        customFileInputStreamFactory: CustomFileInputStreamFactory
    ): InputStream? {
        return if (MediaStoreUtils.isExternalStorageScoped) {
            context.contentResolver.openInputStream(fileUri)
        } else {
            val file = File(filePath)
            // The factory passed in must be a CustomFileInputStream.Factory, because its streams
            // collection is needed; any other implementation fails this cast.
            val factory = customFileInputStreamFactory as CustomFileInputStream.Factory
            try {
                // Register the new stream with the factory's collection so it can be tracked
                val streamInputCollection = factory.streams
                val stream = CustomFileInputStream(file)
                // The stream keeps a back-reference to the shared collection. The collection holds
                // it only through a WeakReference, so tracking does not stop the stream from being
                // garbage collected.
                stream.streams = streamInputCollection
                @Suppress("UNCHECKED_CAST")
                (streamInputCollection.references as MutableList<Any>).add(WeakReference(stream))
                stream.tracked = true
                stream
            } catch (e: FileNotFoundException) {
                // In legacy mode a missing file surfaces as a RuntimeException wrapping the
                // FileNotFoundException, not as the declared exception.
                throw RuntimeException("Failed to create CustomFileInputStream", e)
            }
        }
    }

    /**
     * Returns [fallbackLength] when scoped storage is enabled; otherwise reads the length
     * from the file at [path], or returns 0 if there is no such file.
     */
    fun getFileLength(fallbackLength: Long, path: String?): Long {
        return if (MediaStoreUtils.isExternalStorageScoped) fallbackLength else {
            var length = 0L
            // A null path skips the lookup, and a lookup that fails is only logged; both leave the
            // length at 0.
            if (path != null) {
                try {
                    length = getFileSize(path)
                } catch (e: FileNotFoundException) {
                    log.e(TAG, "file not found at path: %s", e, path)
                }
            }
            length
        }
    }

    @Throws(FileNotFoundException::class)
    internal fun getFileSizeFromUri(uri: Uri): Long {
        // use closes the ParcelFileDescriptor once statSize is read. A null or invalid descriptor
        // is reported as FileNotFoundException, so callers can treat "cannot open" and "not found"
        // alike.
        return context.contentResolver.openFileDescriptor(uri, "r").use {
            val fileDescriptor = it?.fileDescriptor
            if (it == null || fileDescriptor == null || !fileDescriptor.valid()) {
                throw FileNotFoundException("File not found at Uri: $uri")
            }
            it.statSize
        }
    }

    @Throws(FileNotFoundException::class)
    fun getFileSizeOf(uri: Uri, path: String?): Long {
        // In legacy mode the path must be non-null; a null path throws NullPointerException before
        // any file access.
        return if (MediaStoreUtils.isExternalStorageScoped) getFileSizeFromUri(uri) else getFileSize(path!!)
    }

    fun getFileUri(mediaStoreUri: Uri, uri: Uri?, mediaStoreId: Long, requireOriginalUri: Boolean): Uri {
        // Appends the row id as the last path segment; for example, a collection URI with id 42
        // gives that collection's URI ending in /42.
        var fileUri = ContentUris.withAppendedId(mediaStoreUri, mediaStoreId)
        if (uri != null) {
            log.d(TAG, "getFileUri, phoneStorageUri = $uri")
            try {
                // This probe only checks whether the primary URI opens. If it throws anything, the
                // id is appended to the alternative collection URI instead. If that also fails,
                // the primary URI is kept.
                getFileSizeFromUri(fileUri)
            } catch (e: Exception) {
                try {
                    fileUri = ContentUris.withAppendedId(uri, mediaStoreId)
                } catch (ex: Exception) {
                    log.e(TAG, "Exception constructing Uri from OEM MediaStore implementation", ex)
                }
            }
        }
        // The original-media marker is added only under scoped storage, only when asked for, and
        // only if not already present. If setRequireOriginal throws, the unmarked URI is returned.
        if (MediaStoreUtils.isExternalStorageScoped && requireOriginalUri && !MediaStore.getRequireOriginal(fileUri)) {
            try {
                fileUri = MediaStore.setRequireOriginal(fileUri)
            } catch (e: Exception) {
                log.e(TAG, "Exception calling MediaStore.setRequireOriginal - Uri: %s", e, fileUri)
            }
        }
        return fileUri
    }

    fun fileExists(uri: Uri?, path: String?): Boolean {
        return try {
            // Scoped mode counts a file as present when its URI opens for reading. Legacy mode
            // needs a regular file, so a directory at the path gives false. Any exception on
            // either route gives false.
            if (MediaStoreUtils.isExternalStorageScoped) {
                uri?.let {
                    getFileSizeFromUri(it)
                    true
                } ?: false
            } else {
                path?.let {
                    val file = File(path)
                    file.exists() && file.isFile
                } ?: false
            }
        } catch (_: Exception) {
            false
        }
    }

    fun markNotPending(uri: Uri) {
        val values = ContentValues().apply {
            // Clearing is_pending makes MediaStore stop treating the item as pending. If the
            // update fails, it is logged and not rethrown, so callers get no signal.
            put("is_pending", 0)
        }
        try {
            context.contentResolver.update(uri, values, null, null)
        } catch (e: Exception) {
            log.e(TAG, "Unable to update uri: $uri", e)
        }
    }

    /**
     * All three filters use LIKE, so % or _ in the arguments act as wildcards. Only the first
     * matching row is used; no row, a null cursor, or a null displayName or size gives null.
     */
    fun queryMediaStoreFile(providerUri: Uri, displayName: String?, relativePath: String, size: String?, requireOriginalUri: Boolean): MediaStoreFile? {
        // The projection covers every column read below, so these getColumnIndex lookups find
        // their columns.
        val projection = arrayOf(
            MediaStore.MediaColumns.RELATIVE_PATH,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED
        )
        if (displayName == null || size == null) {
            return null
        }
        return context.contentResolver.query(
            providerUri,
            projection,
            "${MediaStore.MediaColumns.RELATIVE_PATH} like ? AND ${MediaStore.MediaColumns.DISPLAY_NAME} like ? AND ${MediaStore.MediaColumns.SIZE} like ?",
            arrayOf(relativePath, displayName, size),
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Builds the result from the first matching row. The path is normalised as
                // "/relative/path/name". getFileUri gets no alternative URI, so there is no
                // fallback probe. DATE_MODIFIED is stored in seconds, so 1700000000 becomes
                // 1700000000000 ms.
                MediaStoreFile(
                    getRelativeDisplayPath(cursor),
                    getFileUri(providerUri, null, cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)), requireOriginalUri),
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                    TimeUnit.SECONDS.toMillis(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)))
                )
            } else {
                null
            }
        }
    }

    companion object {
        /**
         * Log tag used by every message in this class.
         */
        val TAG: String = "MediaStoreHelper"

        /**
         *  @return true if scoped storage enabled, false if legacy mode enabled.
         */
        val isExternalStorageScoped: Boolean
            get() = MediaStoreUtils.isExternalStorageScoped

        /** The column that holds a file's path: RELATIVE_PATH under scoped storage, DATA in legacy mode. */
        val pathColumn: String
            get() = if (isExternalStorageScoped) MediaStore.MediaColumns.RELATIVE_PATH else MediaStore.MediaColumns.DATA

        /**
         * Scoped mode returns the normalised relative path plus display name, so the cursor must
         * contain both columns. Legacy mode returns the DATA column, or null when the cursor lacks
         * that column.
         */
        fun getFilePath(cursor: Cursor): String? {
            return if (isExternalStorageScoped) {
                getRelativeDisplayPath(cursor)
            } else {
                val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (columnIndex >= 0) cursor.getString(columnIndex) else null
            }
        }

        /**
         * Gives the same column as pathColumn: RELATIVE_PATH when scoped, DATA in legacy mode.
         */
        val PATH_COLUMN: String
            get() = if (isExternalStorageScoped) MediaStore.MediaColumns.RELATIVE_PATH else MediaStore.MediaColumns.DATA

        /**
         * Maps the media type flag to the matching MediaStore collection on [volume];
         * returns [Uri.EMPTY] if the lookup fails.
         */
        fun getMediaContentUri(mediaType: Long, volume: String): Uri {
            return try {
                // Flag 4 selects the audio collection, 1 images, 2 video and 16 downloads. Any
                // other value, for example 3, falls back to the general Files collection.
                when (mediaType) {
                    4L -> MediaStore.Audio.Media.getContentUri(volume)
                    1L -> MediaStore.Images.Media.getContentUri(volume)
                    2L -> MediaStore.Video.Media.getContentUri(volume)
                    16L -> MediaStore.Downloads.getContentUri(volume)
                    else -> MediaStore.Files.getContentUri(volume)
                }
            } catch (e: NullPointerException) {
                Uri.EMPTY
            }
        }

        /**
         * Only checks that something exists at the path before reading its length, and throws
         * FileNotFoundException otherwise.
         */
        @Throws(FileNotFoundException::class)
        private fun getFileSize(path: String): Long {
            val file = File(path)
            if (!file.exists()) {
                throw FileNotFoundException("File not found at path: $path")
            }
            return file.length()
        }

        /**
         * Makes sure there is exactly one slash at each end of RELATIVE_PATH that lacks one, then
         * appends the display name. For example, "DCIM/Camera" with "a.jpg" gives
         * "/DCIM/Camera/a.jpg", and "/DCIM/" with "b.png" gives "/DCIM/b.png".
         */
        private fun getRelativeDisplayPath(cursor: Cursor): String {
            val relativePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH))
            val path = StringBuilder(relativePath)
            if (!relativePath.startsWith("/")) {
                path.insert(0, "/")
            }
            if (!relativePath.endsWith("/")) {
                path.append("/")
            }
            return path.append(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))).toString()
        }
    }
}
