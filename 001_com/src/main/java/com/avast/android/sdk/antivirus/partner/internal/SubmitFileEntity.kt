/*
 * Defines a row of the schedule_submit_files table; file_sha256 is the primary key, so there is at
 * most one row per file hash, and the metadata list is converted to and from a column by
 * JsonListParser.
 */
package com.avast.android.sdk.antivirus.partner.internal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters

@Entity(
  tableName = "schedule_submit_files",
  primaryKeys = ["file_sha256"],
)
@TypeConverters(JsonListParser::class)
data class SubmitFileEntity(
  @ColumnInfo(name = "file_sha256") val fileSha256: String,
  @ColumnInfo(name = "file_path") val filePath: String,
  @ColumnInfo(name = "metadata") val metadata: List<SubmitKeyValue>,
  @ColumnInfo(name = "status") val status: UploadState,
  @ColumnInfo(name = "attempt_count") val attemptCount: Int,
  @ColumnInfo(name = "timestamp") val timestamp: Long,
)
