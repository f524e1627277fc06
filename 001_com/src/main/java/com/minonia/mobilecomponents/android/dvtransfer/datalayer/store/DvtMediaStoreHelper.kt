/*
 * Resolves local files for transfer and turns them into upload bodies, on top of the inherited
 * media store lookup. Lookups by item type try the external volume and then the internal one, and
 * the first match becomes a Path. A provider URI lookup also yields a Path. Request bodies come
 * either straight from a File or from a stream opened through openFileInputStream and skipped to
 * an offset. In the stream case the file size is checked against a limit first, and each write
 * reopens the stream.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import com.minonia.android.util.Log
import com.minonia.android.util.PackageNameHelper
import com.bridato.syncdrive.android.network.repo.ContentType
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.storage.dao.MediaStoreFile
import com.minonia.mobilecomponents.android.storage.util.FileProviderHandler
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.max
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.BufferedSink
import okio.source

@Suppress("TooManyFunctions")
open class DvtMediaStoreHelper(
    log: Log,
    context: Context,
    fileProviderHandler: FileProviderHandler,
    val packageNameHelper: PackageNameHelper
) : MediaStoreHelper(log, context, fileProviderHandler) {
    /**
     * Joins the downloads directory name and the application name with exactly one slash between
     * them, and adds a trailing slash. For example, "Download" and app name "X" give
     * "Download/X/".
     */
    fun getDownloadDirectory(): String {
        val downloads = Environment.DIRECTORY_DOWNLOADS
        val directory = (if (!downloads.endsWith("/")) downloads + "/" else downloads) +
            packageNameHelper.getApplicationName2()
        return if (!directory.endsWith("/")) directory + "/" else directory
    }

    fun getFileSize(fileUri: Uri, contentType: ContentType, path: String): Long {
        // Takes the larger of the declared size and the measured size, so either one alone is
        // enough. If both are negative, for example -1 and -1, the result is clamped to 0.
        var fileSize = max(contentType.size, getFileSizeOf(fileUri, path))
        if (fileSize < 0)
            fileSize = 0
        log.info(logTag, "Retrieving file size -- file: $path - size: $fileSize")
        return fileSize
    }

    fun findPathByType(name: String?, relativePath: String, typeOfItem: String, isFolder: Boolean): Path? {
        // Unrecognised type strings fall back to 8L.
        val entryType = when (typeOfItem) {
            "DOWNLOAD" -> 16L
            "SONG" -> 4L
            "MOVIE" -> 2L
            "PICTURE" -> 1L
            else -> 8L
        }

        val contentUris = arrayOf(
            getMediaContentUri(entryType, MediaStoreUtils.externalVolumeLazy.value),
            getMediaContentUri(entryType, MediaStoreUtils.internalVolumeLazy.value),
        )

        var fileInfo: MediaStoreFile? = null

        // The external volume is queried before the internal one, and the loop stops at the first
        // non-null result, so an external match wins.
        for (contentUri in contentUris) {
            fileInfo = queryMediaStoreFile(contentUri, name, relativePath, "%", isFolder)
            if (fileInfo != null) { break }
        }

        // Returns null when no volume had a matching entry.
        return if (fileInfo != null) {
            Path(fileInfo.relativePath, fileInfo.uri, fileInfo.size, fileInfo.lastModified)
        } else {
            null
        }
    }

    fun findPath(providerUri: Uri, isFolder: Boolean): Path? {
        val fileInfo = queryMediaStoreFile(providerUri, "%", "%", "%", isFolder)
        // Returns null when the provider URI has no matching media store entry.
        return if (fileInfo != null) {
            Path(fileInfo.relativePath, fileInfo.uri, fileInfo.size, fileInfo.lastModified)
        } else {
            null
        }
    }

    @Throws(DvtException::class)
    fun createRequestBody(
        metadata: FileRequestItem,
        mediaType: String?,
        sizeLimit: Long,
        offset: Long,
    ): RequestBody {
        val filePath = metadata.fileName
        val mediaType = mediaType?.toMediaTypeOrNull()
        // The plain File body is used only for a fresh upload (offset 0 or less) on unscoped
        // storage. Any positive offset, or scoped storage, goes through the stream path so that
        // bytes can be skipped.
        if (offset <= 0 && !MediaStoreUtils.isExternalStorageScoped()) {
            log.info(logTag, "createRequestBody, file used", *arrayOf())
            return File(filePath).asRequestBody(mediaType)
        } else {
            log.info(logTag, "createRequestBody, input stream used, sizeLimit = $sizeLimit, offset = $offset", *arrayOf())
            return try {
                createRequestBodyForFileInputStream(mediaType, metadata, sizeLimit, offset)
            } catch (e: Exception) {
                log.error(
                    logTag,
                    "< buildMultiPartBodyForFinalize(): Exception creating RequestBody or File not found - ",
                    e,
                )
                throw DvtException("err_filenotfound", "Exception creating RequestBody or File not found: $filePath")
            }
        }
    }

    @Throws(IOException::class)
    fun getExifInterface(uri: Uri?, filePath: String): ExifInterface {
        // The descriptor route is taken only when a URI exists and storage is scoped; otherwise
        // EXIF is read by path. The use block closes the descriptor after the ExifInterface is
        // built, and a null descriptor raises IllegalArgumentException.
        return if (uri != null && MediaStoreUtils.isExternalStorageScoped()) {
            context.contentResolver.openFileDescriptor(uri, "r").use { parcelFileDescriptor ->
                val fileDescriptor =
                    parcelFileDescriptor?.fileDescriptor
                        ?: throw IllegalArgumentException("Retrieving exif from FileDescriptor under API 24 is not supported")
                ExifInterface(fileDescriptor)
            }
        } else {
            ExifInterface(filePath)
        }
    }

    @Suppress("NestedBlockDepth")
    fun createRequestBodyForFileInputStream(
        mediaType: MediaType?,
        metadata: FileRequestItem,
        sizeLimit: Long,
        offset: Long,
    ): RequestBody {
        val filePath = metadata.fileName
        val fileUri = metadata.uri

        // Both the URI and the file name are required, because the stream is opened from both,
        // here and again in every writeTo call.
        if (fileUri == null || filePath == null) {
            log.error(logTag, "createRequestBodyForFileInputStream: fileUri is null", *arrayOf())
            throw DvtException("err_filenotfound", "File not found: $filePath")
        }

        // The cast to FileInputStream is what gives access to the channel used for sizing below.
        val inputStream = openFileInputStream(fileUri, filePath) as FileInputStream

        if (offset > 0) {
            log.info(logTag, "createRequestBodyForFileInputStream, skipping $offset bytes", *arrayOf())
            inputStream.skip(offset)
        }
        // The channel size is the whole file's size, not the bytes left after the skip. The
        // declared size is used only when the channel is null, and the sizing stream is closed
        // either way.
        val fileSize = try {
            inputStream.channel?.size() ?: metadata.contentType.size
        } finally {
            inputStream.close()
        }
        // A sizeLimit below 1 turns the check off. With limit 100 and a file size of 150 the
        // upload fails with err_file_too_large. The whole file size is compared, even when an
        // offset is set.
        if (1 <= sizeLimit && sizeLimit < fileSize) {
            log.error(
                logTag,
                "createRequestBodyForFileInputStream: file size ($fileSize) greater than size limit ($sizeLimit)",
                *arrayOf(),
            )
            throw DvtException("err_file_too_large")
        }
        log.info(logTag, "createRequestBodyForFileInputStream, file size = $fileSize/${metadata.contentType.size}", *arrayOf())
        return object : RequestBody() {
            // Only the bytes after the offset are sent: a file size of 1000 with offset 400 gives
            // a length of 600.
            override fun contentLength() = fileSize - offset

            override fun contentType() = mediaType

            override fun writeTo(sink: BufferedSink) {
                // The sizing stream is closed and each write closes its stream through use(), so every
                // write opens its own stream and skips to the offset again.
                val stream = openFileInputStream(fileUri, filePath) as FileInputStream
                if (offset > 0) {
                    log.info(logTag, "createRequestBodyForFileInputStream, skipping $offset bytes", *arrayOf())
                    stream.skip(offset)
                }
                try {
                    // writeAll copies everything left after the skip, and use closes the source
                    // and the stream beneath it.
                    stream.source().use { source -> sink.writeAll(source) }
                } finally {
                    log.debug(logTag, "createRequestBodyForFileInputStream: stream closed for $filePath", *arrayOf())
                }
            }
        }
    }

    companion object {
        /**
         * Tag used by every log call in this class.
         */
        const val logTag = "DvtMediaStoreHelper"
    }
}
