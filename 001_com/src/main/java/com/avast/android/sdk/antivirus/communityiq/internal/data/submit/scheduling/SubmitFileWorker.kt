/*
 * Runs as a background coroutine worker that drains the queue of files waiting for sample upload.
 * doWork reads the guid and api key from input data and loads every ENQUEUED row in timestamp
 * order. partitionByReputation then decides which rows to upload, and the rest are marked FINISHED
 * in one UPDATE. submitFiles checks each remaining file on disk and uploads it, changing attempt
 * counts and statuses through executeForSha. Afterwards the DAO's delete-older statement runs with
 * a cutoff fourteen days back, and the worker succeeds only when no ENQUEUED rows remain,
 * otherwise it asks to be retried.
 */
package com.avast.android.sdk.antivirus.communityiq.internal.data.submit.scheduling

import android.content.Context
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.avast.android.sdk.antivirus.communityiq.internal.data.core.CommunityIqDatabase
import com.avast.android.sdk.antivirus.partner.internal.FileHasher
import com.avast.android.sdk.antivirus.partner.internal.Logs
import com.avast.android.sdk.antivirus.partner.internal.ReputationClient
import com.avast.android.sdk.antivirus.partner.internal.SampleSubmitter
import com.avast.android.sdk.antivirus.partner.internal.SubmitDao
import com.avast.android.sdk.antivirus.partner.internal.SubmitEndpoint
import com.avast.android.sdk.antivirus.partner.internal.SubmitFileEntity
import com.avast.android.sdk.antivirus.partner.internal.SubmitStatusUpdater
import com.avast.android.sdk.antivirus.partner.internal.UploadState
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpEngine
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class SubmitFileWorker (
    context: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(context, parameters) {
    /**
     * Both network clients built in doWork reuse this client's engine, so closing the client at
     * the end of doWork ends the transport for both.
     */
    val httpClientLazy = lazy { HttpClient(OkHttp) }
    
    // Repository of the files scheduled for submission
    val repository: SubmitStatusUpdater
    
    init {
        // doWork and submitFiles cast this repository's submitFileDatabase back to SubmitDao to
        // reach its database and prepared statements.
        repository = SubmitStatusUpdater(
            CommunityIqDatabase.getInstance(context).getDao(),
        )
    }
    
    /**
     * Looks up reputations for all hashes in one batch call and pairs each result with its entity
     * by index, so reputations[i] must belong to entities[i]. An entity is skipped only when its
     * flags are known and the 8 bit is clear. For example, flags 12 gives 12 and 8 = 8 and is
     * submitted, flags 4 gives 0 and is skipped, and null flags are submitted.
     */
    suspend fun partitionByReputation(
        client: ReputationClient,
        entities: ArrayList<SubmitFileEntity>,
    ): Pair<List<SubmitFileEntity>, List<SubmitFileEntity>> {
        // An empty queue returns two empty lists without a network call.
        if (entities.isEmpty()) return Pair(emptyList(), emptyList())
        try {
            val resultShas = ArrayList(entities.map { it.fileSha256 })
            val reputations = client.lookupFileReputation(resultShas)
            
            val toSubmit = mutableListOf<SubmitFileEntity>()
            val skipped = mutableListOf<SubmitFileEntity>()
            
            entities.forEachIndexed { i, entity ->
                val flags = reputations[i].flags
                // 8 is the BIT_SNX reputation flag
                if (flags != null && (flags and 8L) == 0L) {
                    skipped.add(entity)
                } else {
                    toSubmit.add(entity)
                }
            }
            return Pair(toSubmit, skipped)
        } catch (e: Exception) {
            Logs.submitFileLog.error(
                "Getting reputation flags failed: ${e.message}",
            )
            // On any lookup failure every entity is submitted and nothing is marked FINISHED.
            return Pair(entities, emptyList())
        }
    }
    
    /**
     * A missing guid or api key fails the work outright instead of scheduling a retry.
     */
    override suspend fun doWork(): Result {
        val guid = inputData.getString("guid")
        if (guid == null) Logs.submitFileLog.error("Guid is null")
        if (guid == null) return Result.failure()
        
        val apiKey = inputData.getString("api_key")
        if (apiKey == null) Logs.submitFileLog.error("ApiKey is null")
        if (apiKey == null) return Result.failure()
        
        val sampleSubmitter = SampleSubmitter(guid, httpClientLazy.value.engine as OkHttpEngine)
        val reputationClient = ReputationClient(guid, apiKey, httpClientLazy.value.engine as OkHttpEngine)
        // Every exit after this point, including thrown exceptions, goes through the finally that
        // closes the HTTP client.
        try {
        
        val dao = repository.submitFileDatabase as SubmitDao
        val db = dao.database
        
        // The query has no bind arguments, hence 0, and the pooled query object is handed back in
        // the finally below.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM schedule_submit_files WHERE status = 'ENQUEUED' ORDER BY timestamp",
            0,
        )
        // These are blocking Room calls, and this check guards against issuing them from inside a
        // suspending Room transaction.
        db.assertNotSuspendingTransaction()
        val cursor = query(db, query, false)
        val enqueuedFiles = try {
            // Columns are resolved once by name, and a missing column throws before any row is
            // read.
            val shaIndex = getColumnIndexOrThrow(cursor, "file_sha256")
            val pathIndex = getColumnIndexOrThrow(cursor, "file_path")
            val metadataIndex = getColumnIndexOrThrow(cursor, "metadata")
            val statusIndex = getColumnIndexOrThrow(cursor, "status")
            val attemptCountIndex = getColumnIndexOrThrow(cursor, "attempt_count")
            val timestampIndex = getColumnIndexOrThrow(cursor, "timestamp")
            val files = ArrayList<SubmitFileEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // Every column of the table is NOT NULL, so each value is read as it is.
                val fileSha256 = cursor.getString(shaIndex)
                val filePath = cursor.getString(pathIndex)
                val metadataString = cursor.getString(metadataIndex)
                // The metadata column holds the JSON list that the insert adapter wrote.
                val metadata = dao.converter.decodeList(metadataString)
                // The !! throws if statusFromString returns null, which aborts doWork.
                val status = SubmitDao.statusFromString(cursor.getString(statusIndex))!!
                val attemptCount = cursor.getInt(attemptCountIndex)
                val timestamp = cursor.getLong(timestampIndex)
                files.add(SubmitFileEntity(fileSha256, filePath, metadata, status, attemptCount, timestamp))
            }
            files
        } finally {
            cursor.close()
            query.release()
        }
        
        // The first list is uploaded, and the second is closed out without an upload.
        val (submitList, finishedList) = partitionByReputation(reputationClient, enqueuedFiles)
        
        // appendPlaceholders writes one ? per hash, so 3 hashes give IN (?,?,?) bound at indexes 1
        // to 3. SQLite accepts an empty list, which matches no rows.
        finishedList.map { it.fileSha256 }.let { fileShaList ->
            db.assertNotSuspendingTransaction()
            val builder = StringBuilder()
            builder.append("UPDATE schedule_submit_files SET status = 'FINISHED' WHERE file_sha256 IN (")
            appendPlaceholders(builder, fileShaList.size)
            val sql = builder.append(")").toString()
            val statement = db.compileStatement(sql)
            var index = 1
            for (sha in fileShaList) {
                if (sha == null) {
                    statement.bindNull(index)
                } else {
                    statement.bindString(index, sha)
                }
                index++
            }
            // The whole bulk update commits or rolls back as one unit.
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        
        Logs.submitFileLog.error("Submitting files started: ${submitList.size}/${finishedList.size}")
        
        // Files are uploaded one after another, and each upload flow is collected to its end
        // before the next file starts.
        submitFiles(sampleSubmitter, submitList)
        
        Logs.submitFileLog.error("Submitting files finished.")
        
        // Clean up old entries from the database
        val time = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(14)
        
        db.assertNotSuspendingTransaction()
        val deleteOld = dao.deleteOlderStatement
        val deleteStatement = deleteOld.acquire()
        deleteStatement.bindLong(1, time)
        db.beginTransaction()
        try {
            deleteStatement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            // The statement goes back to the shared pool only after the transaction has ended,
            // whether or not it committed.
            deleteOld.release(deleteStatement)
        }
        
        // Any row still ENQUEUED after this run makes the worker return retry instead of success.
        val countQuery = RoomSQLiteQuery.acquire(
            "SELECT count(*) FROM schedule_submit_files WHERE status = 'ENQUEUED'",
            0,
        )
        db.assertNotSuspendingTransaction()
        val countCursor = query(db, countQuery, false)
        val enqueuedCount = try {
            // An empty cursor counts as 0.
            if (countCursor.moveToFirst()) countCursor.getInt(0) else 0
        } finally {
            countCursor.close()
            countQuery.release()
        }
        return if (enqueuedCount == 0) Result.success() else Result.retry()
        } finally {
            httpClientLazy.value.close()
        }
    }
    
    /**
     * Checks run in order: existence, non-zero length, then matching hash. Failing any check logs
     * the reason and falls through to the delete at the end of the loop.
     */
    suspend fun submitFiles(
        sampleSubmitter: SampleSubmitter,
        list: List<SubmitFileEntity>,
    ) {
        for (entity in list) {
            val file = File(entity.filePath)
            val sha256 = entity.fileSha256
            val dao = repository.submitFileDatabase as SubmitDao
            when {
                !file.exists() -> {
                    Logs.submitFileLog.error("File does not exist: ${file.absolutePath}")
                }
                
                file.length() == 0L -> {
                    Logs.submitFileLog.error("File is empty: ${file.absolutePath}")
                }
                
                // Recomputing the hash stops a file whose contents changed since it was enqueued
                // from being uploaded, at the cost of reading the whole file.
                sha256 != FileHasher.computeSha256(file) -> {
                    Logs.submitFileLog.error("Hash mismatch during submitting file.")
                }
                
                else -> {
                    Logs.submitFileLog.error("Got file to submit: $sha256")
                    // The attempt is counted before the upload starts, so it stays recorded even
                    // if the upload never completes. A cancellation below undoes it.
                    executeForSha(dao, dao.incrementAttemptStatement, sha256)
                    val length = file.length()
                    
                    sampleSubmitter.uploadFile(
                        file,
                        length,
                        entity.metadata,
                        SubmitEndpoint.SUBMIT_ENDPOINT_ANDROID_APK,
                    ).onStart {
                        // onStart runs before the upload flow is collected, so the row shows
                        // SUBMITTING while bytes are sent.
                        repository.updateStatus(
                            sha256,
                            UploadState.SUBMITTING,
                        )
                    }.onCompletion { cause ->
                        when (cause) {
                            null -> {
                                repository.updateStatus(
                                    sha256,
                                    UploadState.FINISHED,
                                )
                            }
                            
                            is CancellationException -> {
                                executeForSha(dao, dao.decrementAttemptStatement, sha256)
                            }
                            
                            else -> {
                                executeForSha(dao, dao.markFailedStatement, sha256)
                            }
                        }
                    }.catch { cause ->
                        Logs.submitFileLog.error(
                            "Submit file failed: ${cause::class.java.name}: ${cause.message}",
                        )
                    }.collect()
                    // Skips the delete below, which only the three rejected cases reach.
                    continue
                }
            }
            // The file cannot be submitted
            executeForSha(dao, dao.deleteByHashStatement, sha256)
        }
    }
    
    // Runs a shared statement whose only argument is the file hash
    private fun executeForSha(
        dao: SubmitDao,
        shared: SharedSQLiteStatement,
        sha256: String,
    ) {
        // Binds the hash as the sole argument and runs the statement in its own transaction. The
        // statement is released to its shared pool even when execution throws.
        val db = dao.database
        db.assertNotSuspendingTransaction()
        val statement = shared.acquire()
        statement.bindString(1, sha256)
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
            shared.release(statement)
        }
    }
}
