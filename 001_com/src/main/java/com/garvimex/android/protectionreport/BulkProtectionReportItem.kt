/*
 * One Gson-serialised scan record, where scannedAtInMs must be a numeric epoch-milliseconds
 * string.
 */
package com.garvimex.android.protectionreport

import androidx.annotation.Keep

@Keep
data class BulkProtectionReportItem(
    val itemsScannedCount: Int?,
    val maliciousItemsCount: Int,
    val scannedAtInMs: String,
    val scannableType: String
)
