/*
 * Gives the app one way to read media files whether the device uses scoped storage or legacy
 * storage: under scoped storage it works on content Uris through the ContentResolver, otherwise on
 * absolute file paths. Each call checks the storage mode again rather than caching it. The class
 * opens streams, reads sizes, checks whether files exist, reads EXIF data and wraps descriptors as
 * OkHttp request bodies. It also finds MediaStore rows by relative path, name and size: findPath
 * picks collection Uris, queryPath queries each one, and the matching row becomes a Path with a
 * per-item Uri. markNotPending clears the pending flag on an item.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactory
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler
import com.bridato.syncdrive.android.model.util.PackageNameHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * Holds no mutable state of its own, so one shared instance serves all callers.
 */
@Singleton
class MediaStoreHelper @Inject constructor(
    private val logger: Log,
    private val context: Context,
    private val fileProviderHandler: FileProviderHandler,
    private val packageNameHelper: PackageNameHelper
) {
    companion object {
        private val TAG = MediaStoreHelper::class.java.simpleName

        /**
         * True only on API 29 or higher when the app is not in legacy external storage mode; on
         * older APIs the && short-circuits before isExternalStorageLegacy is called.
         */
        @TargetApi(29)
        fun isScopedStorage() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()
    }

    /**
     * Appends a slash only when one is missing, e.g. "Download" becomes "Download/" and "a/" stays
     * "a/".
     */
    private fun String.ensureTrailingSlash() = if (!this.endsWith("/")) "$this/" else this

    /**
     * @param fileUri File Uri from MediaStore
     * @param filePath Absolute file path for legacy devices
     */
    @Throws(FileNotFoundException::class)
    fun openFileStream(fileUri: Uri, filePath: String) =
        if (isScopedStorage()) {
            // A null descriptor becomes FileNotFoundException, so the caller gets either a stream
            // or an exception, never null.
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(fileUri, "r")
                ?: throw FileNotFoundException("FileDescriptor from Uri is null")
            // Closing the returned stream also closes the descriptor, so the caller only has to
            // close the stream.
            ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor)
        } else {
            // In legacy mode fileUri is ignored and only filePath is read.
            FileInputStream(File(filePath))
        }

    @Throws(FileNotFoundException::class)
    fun openInputStream2(fileUri: Uri, filePath: String, customFileInputStreamFactory: CustomFileInputStreamFactory): InputStream? {
        // Unlike openFileStream, this can return null, because the resolver's openInputStream
        // result is passed through unchecked.
        return if (isScopedStorage()) {
            context.contentResolver.openInputStream(fileUri)
        } else {
            customFileInputStreamFactory.createInputStream(
                File(
                    filePath
                )
            )
        }
    }

    @Throws(DvtException::class)
    fun createRequestBody(contentType: MediaType?, fileDescriptor: ParcelFileDescriptor?, filePath: String): RequestBody {
        // A null descriptor is logged and turned into DvtException with code "err_filenotfound",
        // naming filePath.
        if (fileDescriptor == null) {
            logger.d(
                TAG,
                "< createFinalize(): File not found at the Uri - ModelException.ERR_FILENOTFOUND"
            )
            throw DvtException("err_filenotfound", "File not found: $filePath")
        }
        return object : RequestBody() {
            override fun contentType() = contentType

            /**
             * The length comes from the descriptor's stat size, so the upload declares the file's
             * full size up front.
             */
            override fun contentLength() = fileDescriptor.statSize

            override fun writeTo(sink: BufferedSink) {
                // The source is closed when use exits, which also closes fileDescriptor, so the
                // descriptor is used up by the first writeTo.
                ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor).source().use { source ->
                    sink.writeAll(source)
                }
            }
        }
    }

    fun getAppDownloadPath(): String {
        // The app label is read through packageNameHelper's context; if the package is not found,
        // the error is logged and the label is null.
        val applicationName: String? = try {
            val packageManager = packageNameHelper.context.packageManager
            packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(packageNameHelper.context.packageName, 0)
            ).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            packageNameHelper.log.e("PackageNameHelper", "ERROR in getApplicationName()", e)
            null
        }
        // With DIRECTORY_DOWNLOADS "Download" and label X, this gives "Download/" + X + "/"; a
        // null label is joined as the text "null".
        return (Environment.DIRECTORY_DOWNLOADS.ensureTrailingSlash() + applicationName).ensureTrailingSlash()
    }

    @Throws(IllegalArgumentException::class)
    fun getExifInterface(uri: Uri, filePath: String): ExifInterface {
        if (isScopedStorage()) {
            // ExifInterface only supports FileDescriptor/InputStream for API 24 or higher
            val message = "Retrieving exif from FileDescriptor under API 24 is not supported"
            // use closes the descriptor as soon as the ExifInterface constructor returns, so EXIF
            // data must be read during construction.
            context.contentResolver.openFileDescriptor(uri, "r")?.use {
                return ExifInterface(it.fileDescriptor ?: throw IllegalArgumentException(message))
            }
            // Reached when the resolver returns no descriptor for the Uri.
            throw IllegalArgumentException(message)
        } else {
            // Legacy mode reads EXIF straight from the absolute path, and uri is ignored.
            return ExifInterface(filePath)
        }
    }

    @Throws(FileNotFoundException::class)
    fun getStatSize(uri: Uri): Long {
        // Throws FileNotFoundException in two cases: when the resolver gives no descriptor, and
        // when the descriptor's FileDescriptor is null or invalid; otherwise returns statSize and
        // closes the descriptor.
        return context.contentResolver.openFileDescriptor(uri, "r")?.use { parcelFileDescriptor ->
            parcelFileDescriptor.fileDescriptor?.takeIf { fd ->
                fd.valid()
            }?.let {
                parcelFileDescriptor.statSize
            } ?: throw FileNotFoundException("File not found at Uri: $uri")
        } ?: throw FileNotFoundException("File not found at Uri: $uri")
    }

    @Throws(FileNotFoundException::class)
    fun getFileLength(uri: Uri, path: String): Long {
        return if (isScopedStorage()) {
            getStatSize(uri)
        } else {
            val file = File(path)
            // The explicit existence check is needed because File.length() returns 0 for a missing
            // file, which would look like an empty file.
            if (file.exists()) {
                file.length()
            } else {
                throw FileNotFoundException("File not found at path: $path")
            }
        }
    }

    @SuppressLint("NewApi")
    fun getMediaUri(mediaStoreUri: Uri, relativePathUri: Uri?, fileId: Long, requireOriginal: Boolean): Uri? {
        var resultUri: Uri? = null
        try {
            // Appends the row id to the collection Uri, e.g. id 42 gives ".../42".
            resultUri = ContentUris.withAppendedId(mediaStoreUri, fileId)
            // Probes the file; any failure here is ignored
            try {
                // The result is discarded, and resultUri is returned even when this probe fails.
                getStatSize(resultUri)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            logger.e(TAG, "Exception constructing Uri from MediaStore", e)
        }
        // The original-media Uri is requested only under scoped storage and only when asked for;
        // if that fails, the error is logged and the plain Uri is returned.
        if (resultUri != null && isScopedStorage() && requireOriginal) {
            try {
                resultUri = MediaStore.setRequireOriginal(resultUri)
            } catch (e: Exception) {
                logger.e(TAG, "Exception calling MediaStore.setRequireOriginal - Uri: %s", e, resultUri)
            }
        }
        return resultUri
    }

    private fun getRelativePath(cursor: Cursor): String {
        // The cursor must include RELATIVE_PATH and DISPLAY_NAME columns.
        val relativePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH))
        // Adds slashes only where missing and then appends the name, e.g. "DCIM/Camera/" with
        // "a.jpg" gives "/DCIM/Camera/a.jpg".
        return StringBuilder(relativePath)
            .apply {
                if (!relativePath.startsWith("/")) {
                    this.insert(0, "/")
                }
                if (!relativePath.endsWith("/")) {
                    this.append("/")
                }
                this.append(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)))
            }.toString()
    }

    /**
     * Returns the base Uri for the requested itemType/volumeName
     */
    private fun getContentUriForType(typeOfItem: String, volume: String): Uri {
        return try {
            // Unknown type strings fall back to the Files collection, and DOWNLOAD uses the
            // Downloads collection only on API 29 or higher.
            when (typeOfItem) {
                "PICTURE" -> MediaStore.Images.Media.getContentUri(volume)
                "MOVIE" -> MediaStore.Video.Media.getContentUri(volume)
                "SONG" -> MediaStore.Audio.Media.getContentUri(volume)
                "DOWNLOAD" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Downloads.getContentUri(volume)
                } else {
                    MediaStore.Files.getContentUri(volume)
                }
                else -> MediaStore.Files.getContentUri(volume)
            }
        } catch (e: NullPointerException) {
            // A NullPointerException from the platform lookup yields Uri.EMPTY instead of
            // propagating.
            return Uri.EMPTY
        }
    }

    fun fileExists(uri: Uri?, path: String?): Boolean {
        return try {
            // Legacy mode needs a path to an existing regular file, so a directory counts as
            // absent.
            if (!isScopedStorage()) {
                if (path == null) {
                    false
                } else {
                    File(path).let { it.exists() && it.isFile }
                }
            } else {
                if (uri == null) {
                    false
                } else {
                    try {
                        // Under scoped storage a file exists only if its descriptor can be opened
                        // and stat'ed; any exception counts as absent.
                        getStatSize(uri)
                        true
                    } catch (e: Exception) {
                        false
                    }
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    @TargetApi(29)
    fun markNotPending(uri: Uri) {
        val values = ContentValues()
        // Setting IS_PENDING to 0 publishes an item that was inserted as pending, so other apps
        // can see it.
        values.put(MediaStore.Files.FileColumns.IS_PENDING, 0)
        context.contentResolver.update(uri, values, null, null)
    }

    @TargetApi(29)
    private fun queryPath(
        providerUri: Uri,
        fileName: String,
        relativePath: String,
        fileSize: String,
        requireOriginal: Boolean
    ): Path? {
        val projection = arrayOf(
            MediaStore.MediaColumns.RELATIVE_PATH,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_MODIFIED
        )
        // The parameters go into LIKE patterns, so % and _ in the name or path act as wildcards,
        // and the size is matched as text.
        val selection = "${MediaStore.MediaColumns.RELATIVE_PATH} like ? AND " +
            "${MediaStore.MediaColumns.DISPLAY_NAME} like ? AND " +
            "${MediaStore.MediaColumns.SIZE} like ?"
        val selectionArgs = arrayOf(relativePath, fileName, fileSize)
        // Only the first matching row is used; a null cursor or no rows gives null.
        context.contentResolver.query(providerUri, projection, selection, selectionArgs, null, null)?.use { cursor ->
            return if (cursor.moveToFirst()) {
                // The Path combines the slash-prefixed path with the name, the row's content Uri,
                // the size and the last-modified value.
                Path(
                    getRelativePath(cursor),
                    getMediaUri(
                        providerUri,
                        null,
                        cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID)),
                        requireOriginal
                    ),
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                    cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
                )
            } else {
                null
            }
        }
        return null
    }

    /**
     * Returns a Path object for the requested path+filename+filesize.
     * The external content provider is checked first, then the internal one.
     */
    fun findPath(
        fileName: String,
        relativePath: String,
        fileSize: String,
        typeOfItem: String,
        requireOriginal: Boolean
    ): Path? {
        // The external volume is queried before the internal one, and the first match is returned.
        arrayOf(getContentUriForType(typeOfItem, MediaStore.VOLUME_EXTERNAL),
            getContentUriForType(typeOfItem, MediaStore.VOLUME_INTERNAL))
            .forEach { providerUri ->
                queryPath(providerUri, fileName, relativePath, fileSize, requireOriginal)?.let { return it }
            }
        return null
    }
}
