/*
 * Answers file questions through Android's MediaStore in one of two modes picked by
 * isScopedStorage: scoped storage reads through content URIs and the ContentResolver, and legacy
 * storage uses plain file paths. findMediaPath queries a collection for one matching row. It then
 * builds that row's URI with getMediaUri and its slash-delimited path with getFullPathFromCursor.
 * getMediaUri opens a URI through getFileSizeFromUri before it keeps it. No mutable state is kept;
 * each call reads the API level and storage mode again.
 */
package com.bridato.syncdrive.android.model.datalayer.store

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.FileProviderHandler
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaStoreHelper @Inject constructor(
    private val log: Log,
    private val context: Context,
    dataStorage: DataStorage,
    fileProviderHandler: FileProviderHandler
) {

    companion object {
        val logTag: String = MediaStoreHelper::class.java.simpleName

        /**
         * True only on API 29 or later without legacy external storage; below 29 the &&
         * short-circuits, so the Q-only isExternalStorageLegacy is never called.
         */
        @TargetApi(Build.VERSION_CODES.Q)
        fun isScopedStorage(): Boolean {
             return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()
              // returns true in case of scoped storage
            // for api < 29 false will be returned
        }

        /**
         * RELATIVE_PATH holds a folder relative to the volume, while DATA holds an absolute file
         * path.
         */
        fun getRelativePathColumn(): String {
            return if (isScopedStorage()) MediaStore.Files.FileColumns.RELATIVE_PATH else MediaStore.Files.FileColumns.DATA
        }
    }

    /**
     * Under scoped storage filePath is ignored and closing the returned stream also closes the
     * read-only descriptor; otherwise fileUri is ignored. A null descriptor becomes
     * FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    fun openInputStream(fileUri: Uri, filePath: String): FileInputStream {
        return if (isScopedStorage()) {
            context.contentResolver.openFileDescriptor(fileUri, "r")?.let { parcelDescriptor -> ParcelFileDescriptor.AutoCloseInputStream(parcelDescriptor) }
                ?: throw FileNotFoundException("FileDescriptor from Uri is null")
        } else {
            FileInputStream(File(filePath))
        }
    }

    /**
     * The URI is opened only to stat it; use closes the descriptor whether statSize is returned or
     * the exception is thrown.
     */
    @Throws(FileNotFoundException::class)
    fun getFileSizeFromUri(uri: Uri): Long {
        return context.contentResolver.openFileDescriptor(uri, "r").use { descriptor ->
            if (descriptor == null || descriptor.fileDescriptor?.valid() != true) {
                throw FileNotFoundException("File not found at Uri: $uri")
            }
            descriptor.statSize
        }
    }

    /**
     * Scoped storage trusts the size already on the item; otherwise the file is measured, and a
     * null path or a missing file yields 0, the latter logged.
     */
    fun getDescriptionItemSize(descriptionItem: DescriptionItem): Long {
        return if (isScopedStorage()) {
            descriptionItem.size
        } else {
            try {
                descriptionItem.getFilePath()?.let { getFileSizeFromPath(it) } ?: 0
            } catch (e: FileNotFoundException) {
                log.error(logTag, "file not found at path: %s", e, descriptionItem.getFilePath())
                0
            }
        }
    }

    @Throws(FileNotFoundException::class)
    fun getFileSizeFromPath(path: String): Long {
        val file = File(path)
        if (file.exists()) {
            return file.length()
        }
        throw FileNotFoundException("File not found at path: $path")
    }

    /**
     * Builds fileId's URI under mediaStoreUri; if that fails or cannot be opened, it retries under
     * uri without checking the result. If uri is null or that build throws, the earlier value,
     * possibly null, is kept. On scoped storage with requireOriginal the result is wrapped, or
     * left unwrapped if wrapping throws.
     */
    @SuppressLint("NewApi")
    fun getMediaUri(mediaStoreUri: Uri, uri: Uri?, fileId: Long, requireOriginal: Boolean): Uri? {
        var targetUri: Uri? = try {
            ContentUris.withAppendedId(mediaStoreUri, fileId)
        } catch (e: Exception) {
            log.c(logTag, "Exception constructing Uri from MediaStore", e)
            null
        }

        // Fall back to the given uri when the MediaStore uri cannot be built or opened
        if (targetUri == null || !try { getFileSizeFromUri(targetUri) ; true } catch (ignore: Exception) { false }) {

            if (uri != null) {
                try {
                    targetUri = ContentUris.withAppendedId(uri, fileId)
                } catch (e: Exception) {
                    log.error(logTag, "Exception constructing Uri from OEM MediaStore implementation", e)
                }
            }
        }

        // do not feed a null URI in the next method!
        if (targetUri != null && isScopedStorage() && requireOriginal) {
            try {
                targetUri = MediaStore.setRequireOriginal(targetUri)
            } catch (e: Exception) {
                log.error(logTag,"Exception calling MediaStore.setRequireOriginal - Uri: %s", e, targetUri)
            }
        }

        return targetUri
    }

    /**
     * Joins with one leading slash and one separator: relative path DCIM/Camera or DCIM/Camera/
     * with name a.jpg both give /DCIM/Camera/a.jpg. The cursor must sit on a row that has both
     * columns.
     */
    fun getFullPathFromCursor(cursor: Cursor): String {
        val relativePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.RELATIVE_PATH))
        val fullPath = StringBuilder(relativePath)
        if (!relativePath.startsWith("/")) {
            fullPath.insert(0,"/")
        }
        if (!relativePath.endsWith("/")) {
            fullPath.append("/")
        }
        fullPath.append(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)))
        return fullPath.toString()
    }

    /**
     * Downloads exists only from API 29, so before that DOWNLOAD, like any unknown type, uses the
     * generic Files collection. A NullPointerException from the lookup returns Uri.EMPTY.
     */
    fun getContentUriForType(typeOfItem: String, volume: String): Uri {
        return try {
            when (typeOfItem) {
                "PICTURE" -> MediaStore.Images.Media.getContentUri(volume)
                "MOVIE" -> MediaStore.Video.Media.getContentUri(volume)
                "SONG" -> MediaStore.Audio.Media.getContentUri(volume)
                "DOWNLOAD" -> {
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                            MediaStore.Downloads.getContentUri(volume)
                        }
                        else -> {
                            MediaStore.Files.getContentUri(volume)
                        }
                    }
                }
                else -> {
                    MediaStore.Files.getContentUri(volume)
                }
            }
        } catch (e: NullPointerException) {
            Uri.EMPTY
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun findMediaPath(providerUri: Uri, fileName: String, relativePath: String,
                      fileSize: String, requireOriginal: Boolean): Path? {
        var path: Path? = null
        val projection = arrayOf(
            MediaStore.MediaColumns.RELATIVE_PATH,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED)
        // Each condition uses LIKE on the bound caller values, so a % or _ in them acts as a
        // wildcard, and the size is compared as text.
        val selection = MediaStore.MediaColumns.RELATIVE_PATH + " like ? AND " +
            MediaStore.MediaColumns.DISPLAY_NAME + " like ? AND " +
            MediaStore.MediaColumns.SIZE + " like ?"

        val selectionArgs = arrayOf(
            relativePath,
            fileName,
            fileSize
        )

       val cursor: Cursor? = context.contentResolver.query(providerUri, projection, selection, selectionArgs, null, null)

       if (cursor == null) return null

       cursor.use {
           // Only the first row is used; no sort order is given, so the provider decides which of
           // several matches wins.
           if (it.moveToFirst()) {
               // With no fallback uri, a URI that cannot be opened is still returned unchanged.
               val contentUri = getMediaUri(providerUri, null, it.getLong(it.getColumnIndex(MediaStore.MediaColumns._ID)), requireOriginal)
                path = Path(getFullPathFromCursor(it),contentUri,
                    it.getLong(it.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                        it.getLong(it.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)))
               }
           }

        return path
    }

}
