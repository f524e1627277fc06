/*
 * Maps a queue of file submissions in the schedule_submit_files table through Room. An insertion
 * adapter writes whole SubmitFileEntity rows, and six shared statements delete rows or move a
 * row's status and attempt counter. Every statement except the age-based delete is keyed by
 * file_sha256. Status is stored as text through the companion converters, whose spellings the SQL
 * literals 'ENQUEUED', 'STARTED' and 'ERROR' depend on. The metadata list is stored as JSON text.
 */
package com.avast.android.sdk.antivirus.partner.internal

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.avast.android.sdk.antivirus.communityiq.internal.data.core.CommunityIqDatabase_Impl
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Suppress("DEPRECATION", "UNCHECKED_CAST", "REDUNDANT_VISIBILITY_MODIFIER")
class SubmitDao(
    public val database: CommunityIqDatabase_Impl,
) : PartnerDao {
    val converter: JsonListParser = JsonListParser

    val insertAdapter: EntityInsertionAdapter<SubmitFileEntity> = InsertAdapter(this, database)

    val deleteByHashStatement: SharedSQLiteStatement = DeleteByHashStatement(database)

    val updateStatusStatement: SharedSQLiteStatement = UpdateStatusStatement(database)

    val markFailedStatement: SharedSQLiteStatement = MarkFailedStatement(database)

    val incrementAttemptStatement: SharedSQLiteStatement =
        IncrementAttemptStatement(database)

    val decrementAttemptStatement: SharedSQLiteStatement =
        DecrementAttemptStatement(database)

    val deleteOlderStatement: SharedSQLiteStatement = DeleteOlderStatement(database)

    private class InsertAdapter(
        val dao: SubmitDao,
        database: CommunityIqDatabase_Impl,
    ) : EntityInsertionAdapter<SubmitFileEntity>(database) {
        // OR REPLACE means that a row colliding with an existing one on a unique key replaces it
        // instead of failing the insert. bind() fills the six placeholders by index in the column
        // order listed.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `schedule_submit_files` (`file_sha256`,`file_path`,`metadata`,`status`,`attempt_count`,`timestamp`) VALUES (?,?,?,?,?,?)"

        override fun bind(target: SupportSQLiteStatement?, value: SubmitFileEntity) {
            val statement: SupportSQLiteStatement = target!!
            if (value.fileSha256 == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, value.fileSha256)
            }
            if (value.filePath == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, value.filePath)
            }
            // The metadata list is stored as a JSON array
            val _tmp: String = Json.encodeToString(value.metadata)
            // Column 3 is bound as text in every case, never as SQL NULL; for example, an empty
            // list is stored as [].
            statement.bindString(3, _tmp)
            // The status name stored here must match the literals the UPDATE statements compare
            // and write, so renaming a constant means changing that SQL too.
            val _tmp_1: String? = statusToString(value.status)
            if (_tmp_1 == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, _tmp_1)
            }
            statement.bindLong(5, value.attemptCount.toLong())
            statement.bindLong(6, value.timestamp)
        }
    }

    private class DeleteByHashStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String =
            "DELETE from schedule_submit_files where file_sha256 = ?"
    }

    private class UpdateStatusStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String =
            "UPDATE schedule_submit_files SET status = ? WHERE file_sha256 = ?"
    }

    private class MarkFailedStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        /**
         * A failure is requeued only while attempt_count is below 3. Starting from 0, three rounds
         * of increment and then fail give counts 1, 2, 3 and statuses ENQUEUED, ENQUEUED, ERROR.
         */
        override fun createQuery(): String =
            "UPDATE schedule_submit_files SET status = CASE WHEN attempt_count < 3 THEN 'ENQUEUED' ELSE 'ERROR' END WHERE file_sha256 = ?"
    }

    private class IncrementAttemptStatement(database: RoomDatabase) :
            SharedSQLiteStatement(database) {
        /**
         * Counts the attempt and marks the row STARTED in one statement, so the counter and status
         * change together.
         */
        override fun createQuery(): String =
            "UPDATE schedule_submit_files SET attempt_count = attempt_count + 1, status = 'STARTED' WHERE file_sha256 = ?"
    }

    private class DecrementAttemptStatement(database: RoomDatabase) :
            SharedSQLiteStatement(database) {
        /**
         * Undoes one increment and requeues the row, so an attempt reverted this way does not
         * count toward the limit in MarkFailedStatement.
         */
        override fun createQuery(): String =
            "UPDATE schedule_submit_files SET attempt_count = attempt_count - 1, status = 'ENQUEUED' WHERE file_sha256 = ?"
    }

    private class DeleteOlderStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        /**
         * The bound is inclusive: a row whose timestamp equals the cutoff is also deleted.
         */
        override fun createQuery(): String =
            "DELETE FROM schedule_submit_files WHERE timestamp <= ?"
    }

    public companion object {
        /**
         * null maps to null, so bind() stores SQL NULL; any constant other than the five listed
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun statusToString(value: UploadState?): String? {
            if (value == null) {
                return null
            }
            when(value) {
                UploadState.ENQUEUED -> return "ENQUEUED"
                UploadState.STARTED -> return "STARTED"
                UploadState.SUBMITTING -> return "SUBMITTING"
                UploadState.FINISHED -> return "FINISHED"
                UploadState.ERROR -> return "ERROR"
                else -> {
                    throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " +
                            value)
                }
            }
        }

        /**
         * Matching is exact and case-sensitive, so a stored value such as 'enqueued', or any
         * unlisted text, throws IllegalArgumentException.
         */
        @JvmStatic
        fun statusFromString(value: String?): UploadState? {
            if (value == null) {
                return null
            }
            when(value) {
                "ENQUEUED" -> return UploadState.ENQUEUED
                "STARTED" -> return UploadState.STARTED
                "SUBMITTING" -> return UploadState.SUBMITTING
                "FINISHED" -> return UploadState.FINISHED
                "ERROR" -> return UploadState.ERROR
                else -> {
                    throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
                            value)
                }
            }
        }
    }
}
