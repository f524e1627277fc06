package com.minonia.mobilecomponents.android.assetscanner.helper

import android.annotation.TargetApi
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.collection.ArraySet
import androidx.collection.arraySetOf
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.folderitem.AssetFolderItem
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Helper class which provides some database access convenience methods.
 */
@Singleton
class MediaStoreHelper @Inject constructor(
    private val log: Log,
    private val context: Context
) {

    companion object {
        fun getPathColumn(): String {
            // RELATIVE_PATH holds only the folder within its volume, so scoped storage reads it
            // instead of DATA.
            return if (isScopedStorageEnabled()) {
                MediaStore.MediaColumns.RELATIVE_PATH
            } else {
                MediaStore.MediaColumns.DATA
            }
        }

        /**
         * Provides access to check whether scoped storage is enabled.
         *
         * @return Boolean Returns true or false depending on whether it is enabled or not.
         */
        @TargetApi(Build.VERSION_CODES.Q)
        fun isScopedStorageEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                !Environment.isExternalStorageLegacy()
    }

    /**
     * Provides the file path based on the cursor parameter
     *
     * @param cursor: Cursor: Provides a row of data from the media store.
     */
    fun getFilePath(cursor: Cursor): String? {
        return if (isScopedStorageEnabled()) {
            // Under scoped storage the path is the slash-wrapped relative folder plus the display
            // name, not an absolute path.
            getRelativeFilePath(cursor)
        } else {
            val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            // getColumnIndex gives -1 for a missing column, so null is returned instead of passing
            // -1 to getString.
            return if (columnIndex < 0) null else cursor.getString(columnIndex)
        }
    }

    /**
     * Retrieve the file size for a given item based on its Uri parameter.
     *
     * @param fileUri Uri: The URI of the file we want to get the size for.
     */
    fun getFileSize(fileUri: Uri): Long {
        // use closes the descriptor on both the return and the throw.
        context.contentResolver.openFileDescriptor(fileUri, "r").use { fd ->
            if (fd?.fileDescriptor == null || !fd.fileDescriptor.valid()) {
                // A null or invalid descriptor is reported as a missing file.
                throw FileNotFoundException("File not found at Uri: $fileUri")
            }
            return fd.statSize
        }
    }

    /**
     * Retrieve the size for a file item
     *
     * @param assetFolderItem AssetFolderItem: Contains the asset folder details.
     */
    fun getItemSize(assetFolderItem: AssetFolderItem): Long {
        if (isScopedStorageEnabled()) {
            // Scoped storage returns the size stored on the item without touching the file.
            return assetFolderItem.size
        }
        try {
            assetFolderItem.uri?.let {
                // The URI's string form is read as a filesystem path.
                return getFileSizeAtPath(it.toString())
            }
        } catch (e: FileNotFoundException) {
            log.e(
                "MediaStoreHelper",
                "file not found at path: %s",
                e,
                assetFolderItem.uri.toString()
            )
        }
        // -1 means the size is unknown: a null URI or a missing file.
        return -1
    }

    /**
     * Retrieves a file size from a given path. If the path is null or file does not exist, then
     * an exception is thrown.
     *
     * @param path String: The path of the file we need the size for.
     */
    fun getFileSizeAtPath(path: String?): Long {
        if (path != null) {
            val file = File(path)
            if (file.exists()) {
                return file.length()
            }
        } else {
            log.d("MediaStoreHelper", "path is null")
        }
        // Thrown both for a null path and for a path with no file.
        throw FileNotFoundException("File not found at path: $path")
    }

    /**
     * Provides the relative file path based on the cursor parameter
     *
     * @param cursor Cursor: Representing a row from DB
     */
    fun getRelativeFilePath(cursor: Cursor): String {
        val relativePathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)
        val relativePath = cursor.getString(relativePathIndex)
        // Example: "DCIM/Camera" and "a.jpg" give "/DCIM/Camera/a.jpg"; a path already wrapped in
        // slashes gains none.
        val filepath = StringBuilder(relativePath)
            .apply {
                if (!relativePath.startsWith("/")) {
                    insert(0, "/")
                }
                if (!relativePath.endsWith("/")) {
                    append("/")
                }
            }
            .append(
                cursor.getString(
                    cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                )
            )
            .toString()
        return filepath
    }

    /**
     * Provides access to fetching the external volume names available.
     *
     * @return ArraySet<String> Returns the external volume names available.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun getStorageVolumes2(): ArraySet<String> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A null result is treated as no external volumes.
            val externalVolumeNames: Set<String>? = MediaStore.getExternalVolumeNames(context)
            val arraySet = arraySetOf<String>()
            if (externalVolumeNames != null) {
                arraySet.addAll(externalVolumeNames)
            }
            log.d(
                "MediaStoreHelper",
                "Inside getStorageVolumes() external volume names :$arraySet"
            )
            // The internal volume is added after logging, so the log lists only external names.
            arraySet.add(MediaStore.VOLUME_INTERNAL)
            return arraySet
        } else {
            // Before Q the set is always the two fixed volume names.
            return arraySetOf(MediaStore.VOLUME_INTERNAL, MediaStore.VOLUME_EXTERNAL)
        }
    }
}
