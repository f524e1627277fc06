/*
 * Gson root object of the stored scanned_data JSON, wrapping the list of scan records.
 */
package com.garvimex.android.protectionreport

import androidx.annotation.Keep

@Keep
data class BulkProtectionReportModel(
    val protectionReports: ArrayList<BulkProtectionReportItem>
)
