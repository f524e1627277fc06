/*
 * Builds upload packages for either a single file or an installed app's base and split APKs, then
 * either uploads them at once or records them in a submit queue table. Each public invoke wraps a
 * request factory in QueueUpdateCollector, which calls the factory only when it runs, so hashing
 * and metadata gathering happen on the collecting coroutine. For false-positive request types,
 * SubmitFilesCollector uploads each file and re-emits its progress, scaled to the whole package,
 * into the caller's FlowCollector, ending with Finished. For other types, files already queued,
 * uploading or finished are skipped, oversized files are dropped unless the type is REPUTATION,
 * and the rest are inserted as ENQUEUED rows before Idle is emitted.
 */
package com.avast.android.sdk.antivirus.partner.internal

import android.content.pm.PackageInfo
import android.os.Build
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * The guid is passed to every request factory and sent uppercased as install_guid in each base
 * file's metadata.
 */
internal class FileSubmitter(
    private val guid: String,
    private val submitter: DetectionWrapper,
    private val dependencies: SubmitStatusUpdater,
    val config: WorkScheduler,
) {

    /**
     * Builds the package for a lone file, so splitFiles is always empty and the file's SHA-256
     * serves as both the package hash and the sha256 metadata value.
     */
    private class FileSubmitRequestFactory(
        private val file: File,
        private val request: SubmitInfo,
        private val guid: String,
    ) : () -> SubmitPackage {
        override fun invoke(): SubmitPackage {
            val sha256 = FileHasher.computeSha256(file)
            // mutableMapOf keeps insertion order, so the metadata list below follows this key
            // order. date_submit is whole Unix seconds, e.g. 1,234,567 ms gives "1234".
            val submitMetadata = mutableMapOf(
                "submit_unid" to UUID.randomUUID().toString().uppercase(),
                "os_build_android" to (Build.VERSION.RELEASE ?: ""),
                "date_submit" to (System.currentTimeMillis() / 1000).toString(),
                "mobile_device" to "${Build.MANUFACTURER} ${Build.MODEL}(${Build.BRAND})",
                "sha256" to sha256,
                "submit_type" to request.type.name,
                "install_guid" to guid.uppercase(),
            )
            // vps_version is added only when the request carries a value; a null leaves the key
            // out rather than writing an empty string.
            request.virusDefinitionsVersion?.let {
                submitMetadata["vps_version"] = it
            }
            return SubmitPackage(
                baseFile = SubmitMetadata(
                    file = file,
                    hash = sha256,
                    metadata = submitMetadata.map {
                        SubmitKeyValue(it.key, it.value)
                    },
                    size = file.length()
                ),
                splitFiles = listOf()
            )
        }
    }

    /**
     * Builds the package for an installed app: the base APK at sourceDir plus one entry per split
     * APK.
     */
    private class PackageSubmitRequestFactory(
        private val packageInfo: PackageInfo,
        private val request: SubmitInfo,
        private val guid: String,
    ) : () -> SubmitPackage {
        override fun invoke(): SubmitPackage {
            val basePath = packageInfo.applicationInfo.sourceDir
            val baseFile = File(basePath)
            // The base hash is computed first because each split entry below reuses it as its
            // parent hash.
            val hash = FileHasher.computeSha256(baseFile)

            val submitMetadata = mutableMapOf(
                "submit_unid" to UUID.randomUUID().toString().uppercase(),
                "os_build_android" to (Build.VERSION.RELEASE ?: ""),
                "date_submit" to (System.currentTimeMillis() / 1000).toString(),
                "mobile_device" to "${Build.MANUFACTURER} ${Build.MODEL}(${Build.BRAND})",
                "sha256" to hash,
                "submit_type" to request.type.name,
                "install_guid" to guid.uppercase(),
            )

            request.virusDefinitionsVersion?.let {
                submitMetadata["vps_version"] = it
            }
            // program_version and app_name are optional and are left out when null.
            packageInfo.versionName?.let {
                submitMetadata["program_version"] = it
            }
            packageInfo.applicationInfo?.packageName?.let {
                submitMetadata["app_name"] = it
            }

            val splitFiles: ArrayList<SubmitMetadata> = ArrayList()
            // A null split array yields no split entries. With two splits, the base metadata gains
            // file_split_file_name.0, file_split_file_name.1, file_split_sha256.0 and
            // file_split_sha256.1, indexed as in the array.
            packageInfo.applicationInfo.splitPublicSourceDirs?.let {
                it.forEachIndexed { idx, path ->
                    val file = File(path)
                    val fileHash = FileHasher.computeSha256(file)
                    submitMetadata["file_split_file_name.$idx"] = path
                    submitMetadata["file_split_sha256.$idx"] = fileHash

                    // A split carries only these two parent-linking keys, not the device and
                    // submit keys of the base file.
                    val map = mapOf("file_split_parent_sha256" to hash, "file_split_parent_file_name" to basePath)

                    splitFiles.add(
                        SubmitMetadata(
                            file = file,
                            hash = fileHash,
                            metadata = map.map { SubmitKeyValue(it.key, it.value) },
                            size = file.length()
                        )
                    )
                }
            }

            // The base metadata is converted only after the loop, so it includes the per-split
            // name and hash keys added above.
            return SubmitPackage(
                baseFile = SubmitMetadata(
                    file = baseFile,
                    hash = hash,
                    metadata = submitMetadata.map { SubmitKeyValue(it.key, it.value) },
                    size = baseFile.length()
                ),
                splitFiles = splitFiles
            )
        }
    }

    /**
     * Either submits the files right away or enqueues them for a later submission
     */
    private inner class QueueUpdateCollector(
        private val produceRequest: () -> SubmitPackage,
        private val request: SubmitInfo,
    ) {
        suspend operator fun invoke(collector: FlowCollector<SubmitState>) {
            // The factory runs here, so file hashing happens inside the collecting coroutine
            // rather than when invoke is called.
            val submitPackage = produceRequest()
            // The base file always comes first, followed by the splits in array order.
            val fileList = listOf(submitPackage.baseFile) + submitPackage.splitFiles
            val submitFlag = request.type
            when (submitFlag) {
                DetectionFlag.FALSE_POSITIVE_JUNK,
                DetectionFlag.FALSE_POSITIVE_SPYWARE,
                DetectionFlag.FALSE_POSITIVE,
                -> {
                    // The upload runs in a new flow, and emitAll forwards everything it emits
                    // (Uploaded, Submitting, Error, Finished) to the caller.
                    val collectorFlow = flow { SubmitFilesCollector(fileList, submitFlag)(this) }
                    collector.emitAll(collectorFlow)
                }

                else -> {
                    // One timestamp is shared by every row inserted in this call.
                    val currentTime = System.currentTimeMillis()
                    // Each file is looked up in the queue table by hash. The query runs
                    // synchronously on the current thread.
                    val filteredItems = fileList.filter { fileItem ->
                        val dao = dependencies.submitFileDatabase as SubmitDao
                        // The argument count of 1 matches the single placeholder bound at index 1.
                        val query = RoomSQLiteQuery.acquire(
                            "SELECT * FROM schedule_submit_files WHERE file_sha256 = ?",
                            1
                        )
                        query.bindString(1, fileItem.hash)
                        val database = dao.database
                        database.assertNotSuspendingTransaction()
                        val cursor = queryDatabase(database, query, false, null)
                        // Only the first matching row is read. When no row matches, the entry is
                        // null.
                        val existingEntry = try {
                            val sha256Index = getColumnIndexOrThrow(cursor, "file_sha256")
                            val filePathIndex = getColumnIndexOrThrow(cursor, "file_path")
                            val metadataIndex = getColumnIndexOrThrow(cursor, "metadata")
                            val statusIndex = getColumnIndexOrThrow(cursor, "status")
                            val attemptCountIndex = getColumnIndexOrThrow(cursor, "attempt_count")
                            val timestampIndex = getColumnIndexOrThrow(cursor, "timestamp")
                            if (cursor.moveToFirst()) {
                                SubmitFileEntity(
                                    // Every column of the table is NOT NULL, so each value is read as it is.
                                    fileSha256 = cursor.getString(sha256Index),
                                    filePath = cursor.getString(filePathIndex),
                                    metadata = dao.converter.decodeList(cursor.getString(metadataIndex)),
                                    status = SubmitDao.statusFromString(cursor.getString(statusIndex))!!,
                                    attemptCount = cursor.getInt(attemptCountIndex),
                                    timestamp = cursor.getLong(timestampIndex)
                                )
                            } else {
                                null
                            }
                        } finally {
                            // The cursor and the pooled query are released even when a column
                            // lookup throws.
                            cursor.close()
                            query.release()
                        }
                        // STARTED, SUBMITTING, ENQUEUED and FINISHED rows drop the file so it is
                        // not queued twice. ERROR or no row fall through, so a file that failed
                        // earlier is queued again.
                        when (existingEntry?.status) {
                            UploadState.STARTED,
                            UploadState.SUBMITTING,
                            UploadState.ENQUEUED,
                            -> {
                                Logs.submitFileLog.debug("${fileItem.hash} being submitted.")
                                return@filter false
                            }

                            UploadState.ERROR,
                            -> Unit

                            UploadState.FINISHED -> {
                                Logs.submitFileLog.debug("${fileItem.hash} already submitted.")
                                return@filter false
                            }

                            null -> Unit
                        }
                        Logs.submitFileLog.debug("Updating queue: ${fileItem.hash}: ${existingEntry?.status}.")
                        // Only non-false-positive types reach this branch, so the list test passes
                        // just for REPUTATION. Other types need a size strictly below
                        // MAX_FILE_SIZE, so a 10,485,760-byte file is dropped while a
                        // 10,485,759-byte file passes.
                        submitFlag in arrayOf(
                            DetectionFlag.FALSE_POSITIVE_JUNK,
                            DetectionFlag.FALSE_POSITIVE_SPYWARE,
                            DetectionFlag.FALSE_POSITIVE,
                            DetectionFlag.REPUTATION,
                        ) || fileItem.size < MAX_FILE_SIZE
                    }
                    // Each remaining file becomes a new ENQUEUED row with zero attempts, written
                    // in its own transaction.
                    filteredItems.forEach { submitItem ->
                        val submitEntry = SubmitFileEntity(
                            filePath = submitItem.file.absolutePath,
                            fileSha256 = submitItem.hash,
                            metadata = submitItem.metadata,
                            status = UploadState.ENQUEUED,
                            attemptCount = 0,
                            timestamp = currentTime
                        )
                        val dao = dependencies.submitFileDatabase as SubmitDao
                        val database = dao.database
                        database.assertNotSuspendingTransaction()
                        database.beginTransaction()
                        // setTransactionSuccessful marks the commit. If insert throws,
                        // endTransaction in finally ends the transaction without it, so no partial
                        // row is kept.
                        try {
                            dao.insertAdapter.insert(submitEntry)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    }
                    // No upload starts in this branch. Idle tells the caller that the files were
                    // only queued.
                    collector.emit(SubmitState.Idle)
                }
            }
        }
    }

    /**
     * Does submitting itself and updates result state
     */
    private inner class SubmitFilesCollector(
        private val files: List<SubmitMetadata>,
        private val submitType: DetectionFlag,
    ) {
        suspend operator fun invoke(collector: FlowCollector<SubmitState>) {

            // Uploaded is emitted once, before any file is checked.
            collector.emit(SubmitState.Uploaded)
            // The sum of all package sizes is the denominator for the overall progress.
            val totalSize = files.sumOf { it.size }
            var uploadedSize = 0L
            files.forEach { metadata ->
                if (!metadata.file.exists()) {
                    Logs.submitFileLog.debug("File is not found.")
                    collector.emit(SubmitState.Error(ReputationException(ErrorCategory.FILE_NOT_FOUND)))
                    return@forEach
                }
                // The size was recorded when the package was built, so 0 means it could not be
                // read. Skipping it here also means totalSize is positive whenever progress is
                // divided below.
                if (metadata.size == 0L) {
                    Logs.submitFileLog.debug("File is not accessible.")
                    collector.emit(SubmitState.Error(ReputationException(ErrorCategory.FILE_NOT_ACCESSIBLE)))
                    return@forEach
                }
                Logs.submitFileLog.debug("Submitting file: ${metadata.hash}")
                val fileSize = metadata.size
                // False-positive types go to the false-positive endpoint, and every other type
                // goes to the APK endpoint.
                val submitFlow = submitter.delegate.uploadFile(
                    metadata.file,
                    metadata.size,
                    metadata.metadata,
                    when (submitType) {
                        DetectionFlag.FALSE_POSITIVE_JUNK,
                        DetectionFlag.FALSE_POSITIVE_SPYWARE,
                        DetectionFlag.FALSE_POSITIVE,
                        -> SubmitEndpoint.SUBMIT_ENDPOINT_ANDROID_FALSE_POSITIVE

                        else -> SubmitEndpoint.SUBMIT_ENDPOINT_ANDROID_APK
                    }
                )
                // Only Submitting states from the upload are forwarded, rescaled. collect consumes
                // every other state it emits without passing it on.
                submitFlow.onEach {
                    if (it is SubmitState.Submitting) {
                        // For files of 300 and 700 bytes, the second file at progress 0.5 gives
                        // (300 + 700 × 0.5) / 1000 = 0.65.
                        val progress = (uploadedSize + fileSize * it.progress) / totalSize

                        collector.emit(
                            SubmitState.Submitting(
                                progress = progress
                            )
                        )
                    }
                }.collect()
                // The counter advances after the upload flow completes, so the next file's
                // progress starts where this file ended.
                uploadedSize += metadata.size
            }
            // Finished is emitted after the loop, even when some files produced an Error.
            collector.emit(SubmitState.Finished)
        }
    }

    /**
     * Submits an installed app's base and split APKs, built from its PackageInfo.
     */
    suspend operator fun invoke(collector: FlowCollector<SubmitState>, packageInfo: PackageInfo, request: SubmitInfo) {
        val factory = PackageSubmitRequestFactory(packageInfo, request, guid)
        QueueUpdateCollector(factory, request)(collector)
    }

    /**
     * Submits a single file with no splits.
     */
    suspend operator fun invoke(collector: FlowCollector<SubmitState>, file: File, request: SubmitInfo) {
        val factory = FileSubmitRequestFactory(file, request, guid)
        QueueUpdateCollector(factory, request)(collector)
    }

    companion object {
        const val ZERO = 0

        // Files of this size or larger are not enqueued, 10 MiB
        private const val MAX_FILE_SIZE = 10_485_760L
    }
}
