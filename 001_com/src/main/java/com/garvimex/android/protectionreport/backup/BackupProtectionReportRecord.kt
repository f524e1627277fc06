package com.garvimex.android.protectionreport.backup

import androidx.annotation.Keep

/**
 * Backup report values held as strings. updateRecords parses the per-type byte counts with
 * toLong(). Defaults are "0", and the backup type defaults to "MANUAL".
 */
@Keep
data class BackupProtectionReportRecord(
    var usedStorage: String = "0",
    var totalStorage: String = "0",
    var photos: String = "0",
    var videos: String = "0",
    var music: String = "0",
    var documents: String = "0",
    var backupType: String = "MANUAL",
    var storedAtInMs: String = "0",
)
