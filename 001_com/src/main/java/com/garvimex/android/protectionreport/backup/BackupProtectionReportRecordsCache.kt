package com.garvimex.android.protectionreport.backup

import androidx.annotation.Keep
import java.util.HashMap

/**
 * Backup records keyed by Long and serialized whole with Gson. Only the values are emitted.
 */
@Keep
data class BackupProtectionReportRecordsCache(
    var cache: HashMap<Long, BackupProtectionReportRecord> = HashMap(),
)
