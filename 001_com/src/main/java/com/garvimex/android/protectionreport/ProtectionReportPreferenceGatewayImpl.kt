/*
 * Reads the stored protection-report JSON and prunes entries older than 60 days. Pruning happens
 * at most once per day, and the pruned JSON and the pruning time are written back to preferences.
 */
package com.garvimex.android.protectionreport

import android.text.format.DateUtils
import com.google.gson.Gson
import com.garvimex.util.PreferenceHelper
import java.util.ArrayList

class ProtectionReportPreferenceGatewayImpl(
    val preferenceHelper: PreferenceHelper
) {

    fun getScannedData(): String {
        var scannedData: String = preferenceHelper.sharedPreferences.getString("scanned_data", "")!!
        // Nothing stored yields the empty string, with no parsing and no write.
        if (scannedData != "") {
            // This defaults to 0, so the first call after install always filters.
            val lastTime = preferenceHelper.sharedPreferences.getLong("last_filtered_time_in_ms", 0L)
            // Reports older than 60 days are dropped at most once a day
            if (System.currentTimeMillis() - lastTime < DateUtils.DAY_IN_MILLIS) return scannedData
            val gson = Gson()
            val report = gson.fromJson(
                scannedData,
                BulkProtectionReportModel::class.java
            )
            // Gson can leave this null when the JSON lacks protectionReports, and the filter then
            // stores an empty list.
            val reports: ArrayList<BulkProtectionReportItem>? = report.protectionReports
            val now = System.currentTimeMillis()
            val model = BulkProtectionReportModel(
                reports?.filter {
                    // Keeps an entry aged at most 60 × 86,400,000 = 5,184,000,000 ms, and a
                    // non-numeric scannedAtInMs throws NumberFormatException out of this method.
                    now - it.scannedAtInMs.toLong() <= (DateUtils.DAY_IN_MILLIS * 60L)
                }?.toCollection(ArrayList()) ?: ArrayList()
            )
            val editor = preferenceHelper.sharedPreferences.edit()
            editor.putLong("last_filtered_time_in_ms", now)
            editor.apply()
            scannedData = gson.toJson(
                model
            )
            preferenceHelper.putString("scanned_data", scannedData)
        }
        return scannedData
    }
}
