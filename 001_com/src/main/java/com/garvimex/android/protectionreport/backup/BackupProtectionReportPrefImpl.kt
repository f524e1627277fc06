/*
 * Keeps backup report data in preferences as Gson JSON under two keys: a single current record and
 * a records cache. Each read passes the JSON of a default-constructed object as the fallback, so a
 * missing key yields default values instead of null.
 */
package com.garvimex.android.protectionreport.backup

import com.google.gson.Gson
import com.garnenex.common.helper.PreferenceHelper

class BackupProtectionReportPrefImpl(val preferenceHelper: PreferenceHelper) :
    BackupProtectionReportPref {
    fun getRecordsCache(): BackupProtectionReportRecordsCache {
        val defaultItem = BackupProtectionReportRecordsCache()
        val defValue = Gson().toJson(defaultItem)
        val json = preferenceHelper.getString(
            "cache_backup_protection_report_key",
            defValue,
        )
        return Gson().fromJson(json, BackupProtectionReportRecordsCache::class.java)
    }

    fun getRecord(): BackupProtectionReportRecord {
        val defaultItem = BackupProtectionReportRecord()
        val defValue = Gson().toJson(defaultItem)
        val json = preferenceHelper.getString(
            "backup_protection_report_key",
            defValue,
        )
        return Gson().fromJson(json, BackupProtectionReportRecord::class.java)
    }

    /**
     * Overwrites the single stored record, and no earlier values are kept.
     */
    fun saveRecord(record: BackupProtectionReportRecord) {
        val json = Gson().toJson(record)
        preferenceHelper.setString("backup_protection_report_key", json)
    }
}
