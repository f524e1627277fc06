/*
 * Stores downloaded content as MediaStore entries under the helper's download directory and maps
 * stored files back to Path values. Folders ending in "_CACHE" are handed to the inherited
 * local-file logic instead. resolvePath tries a known MediaStore uri first, then a name-and-type
 * lookup in the download directory, then the plain filesystem and dataStorage.
 * downloadToMediaStore either returns an entry that already exists, or inserts a new row and
 * streams the content into it. While streaming it updates the inherited transferStatus and
 * downloadedSize, honours the inherited paused and cancelled flags, and finally publishes the row
 * and reads it back.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.store

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.minonia.android.util.Converter
import com.minonia.android.util.IOUtils
import com.minonia.android.util.Log
import com.bridato.syncdrive.android.network.repo.FileContentInfo
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadTransferStatus
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileTask
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage
import com.minonia.mobilecomponents.android.storage.R
import com.minonia.mobilecomponents.android.storage.Storage
import com.minonia.mobilecomponents.android.storage.dao.MediaStoreFile
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils
import com.minonia.mockable.android.os.Build
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Use this when needing to deal with media files.
 */
class MediaStoreFileManagerImpl @Inject constructor(
    private val context: Context,
    private val converter: Converter,
    build: Build,
    private val log: Log,
    dataStorage: DataStorage,
    fileOutputStreamFactory: FileOutputStreamFactory,
    randomAccessFileFactory: RandomAccessFileFactory,
    dvtConfigurable: DvtConfigurable,
    private val dvtMediaStoreHelper: DvtMediaStoreHelper,
    storage: Storage
) : LocalFileManagerImpl(
    build,
    log,
    dataStorage,
    dvtConfigurable,
    fileOutputStreamFactory,
    randomAccessFileFactory,
    storage
) {

    /**
     * @param filePath the path of the file
     * @param size     the expected size of the file
     * @param typeOfItem the type of item we are looking for
     * @param mediaStoreFileUri the MediaStore uri of the file, if known
     * @return 'true' if the file exists and has the given size
     */
    override fun isSameSize(filePath: String, size: Long, typeOfItem: String?, mediaStoreFileUri: Uri?) =
        resolvePath(filePath, typeOfItem!!, mediaStoreFileUri)?.let { size == it.size } ?: false

    /**
     * Falls through in order: a non-null result from findPath on the given uri wins. Otherwise a
     * non-empty converted file name means a MediaStore lookup under the download directory.
     * Otherwise the raw path is checked on disk, then through dataStorage, and null means nothing
     * was found.
     */
    override fun resolvePath(filePath: String, typeOfItem: String, mediaStoreFileUri: Uri?): Path? {
        if (mediaStoreFileUri != null) {
            val path = dvtMediaStoreHelper.findPath(mediaStoreFileUri, true)
            if (path != null) {
                return path
            }
        }
        val fileName = converter.convert(Path.retrieveFileNameFromPath(filePath))
        var parent = Path.retrieveParentFromPath(filePath)
        return if (!TextUtils.isEmpty(fileName)) {
            val directory = if (!TextUtils.isEmpty(parent)) {
                // A parent of "/Music" becomes "Music", so the directory searched is the download
                // directory text followed directly by "Music".
                if (parent!!.startsWith("/")) {
                    parent = parent.substring(1)
                }
                dvtMediaStoreHelper.getDownloadDirectory() + parent
            } else {
                dvtMediaStoreHelper.getDownloadDirectory()
            }
            dvtMediaStoreHelper.findPathByType(fileName!!, directory!!, typeOfItem, true)
        } else {
            // Reached only when the converted file name is empty, so filePath is treated as a
            // literal filesystem path; the resulting Path carries a file uri, the byte length and
            // the last-modified time.
            val file = File(filePath)
            if (file.exists()) {
                Path(filePath, Uri.fromFile(file), file.length(), file.lastModified())
            } else {
                val name = Path.retrieveFileNameFromPath(filePath)
                log.info("LocalFileManager", "fileExists: fileName=%s, typeOfItem=%s", name, typeOfItem)
                // The name is first given the extension for typeOfItem if it has none, then
                // dataStorage looks for an existing local copy under that name.
                val downloadFileName = configurable.addExtensionIfMissing(name, typeOfItem)
                val localPath = dataStorage.findExistingFile(downloadFileName, typeOfItem)
                if (localPath != null) {
                    val localFile = File(localPath)
                    Path(localPath, Uri.fromFile(localFile), localFile.length(), localFile.lastModified())
                } else {
                    null
                }
            }
        }
    }

    /**
     * This manager reports every query as invalid, whatever its contents.
     */
    override fun isValidItem(query: ItemQueryDto): Boolean = false

    override fun createContentFile(
        downloadStatus: TransferStatus,
        contentInfo: FileContentInfo,
        downloadFolder: String?,
        fileTaskCallback: FileTask.Callback<*>?,
        downloadedFiles: Array<File>,
        typeOfItem: String
    ): Path? = if (downloadFolder?.endsWith("_CACHE") == true) {
        // Only folder names ending in "_CACHE" take the inherited path.
        super.createContentFile(
            downloadStatus,
            contentInfo,
            downloadFolder,
            fileTaskCallback,
            downloadedFiles,
            typeOfItem
        )
    } else {
        // Every other case, including a null folder, goes to the MediaStore. There the
        // downloadFolder argument is not used, and the helper's download directory is used
        // instead.
        downloadToMediaStore(
            downloadStatus, contentInfo, fileTaskCallback, downloadedFiles, typeOfItem
        )
    }

    /**
     * Runs at most twice: attempt starts at 1, and a failed insertion on attempt 2 throws instead
     * of recursing again.
     */
    private tailrec fun downloadToMediaStore(
        downloadStatus: TransferStatus,
        contentInfo: FileContentInfo,
        fileTaskCallback: FileTask.Callback<*>?,
        downloadedFiles: Array<File>,
        typeOfItem: String,
        attempt: Int = 1
    ): Path? {
        saving = true
        // Assigns only when a different status object is passed; the cast throws if that object is
        // not a DownloadTransferStatus.
        if (transferStatus !== downloadStatus) {
            transferStatus = downloadStatus as DownloadTransferStatus
        }
        val downloadFolder = dvtMediaStoreHelper.getDownloadDirectory()
        val contentResolver = context.contentResolver
        val fileName = contentInfo.filename

        // If media file already exists return the path.
        // if not, set up the insertion of a new file
        dvtMediaStoreHelper.findPathByType(fileName, "%$downloadFolder", typeOfItem, true)?.let { path ->
            val size = path.size
            // An existing entry is reported as complete by setting transferred and total to the
            // same size. downloadedSize is cleared, and no content is read.
            transferStatus.mTransferredSize = size
            transferStatus.mTotalSize = size
            fileTaskCallback!!.onStatusChanged(transferStatus)
            downloadedSize = 0L
            return path
        }
        // insert a new MediaStore entry for the file to download
        val contentType = contentInfo.contentType.mimeType
        val values = ContentValues()
        values.put("title", fileName)
        values.put("_display_name", fileName)
        values.put("mime_type", contentType)
        val file: File?
        if (MediaStoreUtils.isExternalStorageScoped()) {
            // Under scoped storage the row is created with is_pending set to 1 until
            // markNotPending runs. date_expires is in seconds: at 5,000,000 ms it becomes
            // (5,000,000 + 60,000) / 1000 = 5,060, one minute ahead.
            values.put("relative_path", downloadFolder)
            values.put("is_pending", 1)
            values.put("date_expires", (System.currentTimeMillis() + 60000L) / 1000)
            file = null
        } else {
            // Without scoped storage the absolute target path is written into "_data". A name such
            // as "../x" that resolves outside the download folder is rejected before any row is
            // inserted.
            file = File(File(downloadFolder), fileName)
            if (!isWithinFolder(file, File(downloadFolder))) {
                throw DvtException("ERROR_002_LCL_FILE", "Invalid file name")
            }
            values.put("_data", file.absolutePath)
            values.put("date_added", System.currentTimeMillis() / 1000)
        }
        val helperResolver = dvtMediaStoreHelper.context.contentResolver
        var fileUri: Uri? = try {
            // Inserts through the helper's own context resolver; a null return and a thrown
            // exception both leave fileUri null so the next fallback runs.
            helperResolver.insert(MediaStoreHelper.getMediaContentUri(16L, MediaStoreUtils.externalVolumeLazy.value), values)
        } catch (e: Exception) {
            dvtMediaStoreHelper.log.error(
                MediaStoreHelper.TAG, "Error in getNewFileUri(): Unable to insert into external uri", e
            )
            null
        }
        // retry on the fallback volume
        if (fileUri == null) {
            fileUri = try {
                // The same values are offered to the internal volume only after the external
                // insert produced no uri.
                helperResolver.insert(MediaStoreHelper.getMediaContentUri(16L, MediaStoreUtils.internalVolumeLazy.value), values)
            } catch (e: Exception) {
                dvtMediaStoreHelper.log.error(
                    MediaStoreHelper.TAG, "Error in getNewFileUri(): Unable to insert into external uri", e
                )
                null
            }
        }
        // without scoped storage, fall back to a FileProvider uri for the target file
        if (fileUri == null && file != null) {
            // Only possible on the non-scoped branch, since file is null otherwise. The authority
            // is the package name followed by the provider_prefix string resource.
            val fileProviderHandler = dvtMediaStoreHelper.fileProviderHandler
            fileUri = try {
                val handlerContext = fileProviderHandler.context
                FileProvider.getUriForFile(
                    handlerContext,
                    handlerContext.packageName + handlerContext.getString(R.string.provider_prefix),
                    file
                )
            } catch (e: Exception) {
                fileProviderHandler.log.error("FileProviderHandler", "getUriFromBuildVersion", e)
                null
            }
        }

        if (fileUri != null) {
            log.info(logTag, "saveFile fileUri is $fileUri")
            // The input stream is closed both by use and by closeQuietly in the finally block. The
            // output stream comes from the activity context's resolver, not the helper's.
            contentInfo.stream.use { contentStream ->
                val stream = contentResolver.openOutputStream(fileUri)
                    ?: throw DvtException("ERROR_002_LCL_FILE", "MediaStore Uri invalid")
                stream.use { outStream ->
                    try {
                        try {
                            val buffer = ByteArray(32768)
                            var nread: Int
                            log.info(logTag, "entering while loop")
                            // Copies in 32 KiB chunks. After each chunk, downloadedSize grows by
                            // the bytes read and the callback receives the running total against
                            // contentType.size.
                            while (contentStream.read(buffer).also { nread = it } >= 0) {
                                outStream.write(buffer, 0, nread)
                                downloadedSize += nread
                                val size = contentInfo.contentType.size
                                transferStatus.mTransferredSize = downloadedSize
                                transferStatus.mTotalSize = size
                                fileTaskCallback!!.onStatusChanged(transferStatus)
                                // Blocks on this instance's monitor while paused is true. It
                                // resumes only after another thread calls notify or notifyAll on
                                // this object, or when an interrupt breaks out of the loop.
                                synchronized(this@MediaStoreFileManagerImpl) {
                                    while (paused) {
                                        try {
                                            (this@MediaStoreFileManagerImpl as Object).wait()
                                        } catch (e: InterruptedException) {
                                            break
                                        }
                                    }
                                }
                                // Cancellation is checked once per chunk. The row is taken out of
                                // pending state, then deleted, so no partial entry remains.
                                if (cancelled) {
                                    log.info(
                                        logTag, "download cancelled - deleting the file",
                                    )
                                    dvtMediaStoreHelper.markNotPending(fileUri)
                                    val deleteCount = context.contentResolver.delete(fileUri, null, null)
                                    log.info(
                                        logTag, "download cancelled - file data deleted: $deleteCount"
                                    )
                                    // a cancelled download yields no file
                                    return null
                                }
                            }
                            log.info(
                                logTag,
                                "after while loop - Total bytes read: $downloadedSize -- Available: " +
                                        contentInfo.contentType.size
                            )
                        } catch (e: Exception) {
                            // Any failure while copying, including read and write errors, deletes
                            // the row and resets downloadedSize. It is then rethrown as
                            // DvtException carrying the original message.
                            log.error(logTag, "Exception Downloading file: %s", e.message)
                            dvtMediaStoreHelper.markNotPending(fileUri)
                            val deleteCount = context.contentResolver.delete(fileUri, null, null)
                            log.info(
                                logTag, "Exception Downloading file - file data deleted: $deleteCount"
                            )
                            downloadedSize = 0L
                            throw DvtException("ERROR_002_LCL_FILE", e.message)
                        }
                    } finally {
                        IOUtils.closeQuietly(contentStream)
                    }
                }
            }
            log.info(logTag, "Download completed, publishing the file")
            // Publishing clears the pending state. The row is then queried for its relative path,
            // size and modification time, and a missing or empty cursor yields a null result.
            dvtMediaStoreHelper.markNotPending(fileUri)
            val mediaStoreFile: MediaStoreFile? = dvtMediaStoreHelper.context.contentResolver
                .query(
                    fileUri,
                    arrayOf("relative_path", "_display_name", "_size", "date_modified"),
                    null, null, null, null
                )
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val relativePath = MediaStoreHelper.getFilePath(cursor)
                        val size = cursor.getLong(cursor.getColumnIndex("_size"))
                        // date_modified is stored in seconds, so 1,234 becomes 1,234,000 ms.
                        val lastModified =
                            TimeUnit.SECONDS.toMillis(cursor.getLong(cursor.getColumnIndex("date_modified")))
                        // The returned uri asks for the original media bytes through
                        // setRequireOriginal rather than the plain inserted uri.
                        val originalUri = MediaStore.setRequireOriginal(fileUri)
                        MediaStoreFile(relativePath, originalUri, size, lastModified)
                    } else {
                        null
                    }
                }
            return mediaStoreFile?.run {
                Path(
                    relativePath, uri, size, lastModified
                )
            }
        }

        // Only reached when no uri could be obtained from either volume or the FileProvider.
        if (attempt >= 2) {
            throw DvtException("ERROR_002_LCL_FILE", "MediaStore Uri invalid")
        }
        // retry once under a unique, time-stamped file name
        contentInfo.filename = fileName.substringBeforeLast('.', fileName) +
                "-" + System.currentTimeMillis() +
                (if (fileName.contains('.')) "." + fileName.substringAfterLast('.') else "")
        // contentInfo.filename is changed in place, so callers see the new name. "photo.jpg"
        // becomes "photo-<millis>.jpg", and a name without a dot such as "README" becomes
        // "README-<millis>".
        return downloadToMediaStore(
            downloadStatus, contentInfo, fileTaskCallback, downloadedFiles, typeOfItem,
            attempt + 1
        )
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the check. The appended separator
     * keeps "/dl2/a" from matching the folder "/dl", since the base compared is "/dl/".
     */
    private fun isWithinFolder(file: File, folder: File): Boolean {
        val basePath = folder.canonicalPath.let { if (it.endsWith(File.separator)) it else it + File.separator }
        return file.canonicalPath.startsWith(basePath)
    }

    companion object {
        /**
         * Tag used for this class's own log lines; helper failures are logged under
         * MediaStoreHelper.TAG.
         */
        const val logTag = "MediaStoreFileManagerImpl"
    }
}
