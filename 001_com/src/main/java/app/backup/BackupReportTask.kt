/*
 * Runs one of several jobs chosen by taskId: ids 0 and 1 put the current thread back to default
 * priority, and 0 also logs a React Native thread-priority marker, while ids 2 and 3 do nothing.
 * Any other id closes out the current backup protection report. It copies storage figures and a
 * timestamp into the stored record, archives that record in a JSON records cache keyed by the
 * timestamp, and replaces it with a blank record. If an emitter is set, it receives the cache,
 * which is then emptied; when a gateway reports no pending transfers, the backup service is
 * stopped.
 */
package app.backup

import android.content.Intent
import android.os.Process
import com.facebook.react.bridge.ReactMarker
import com.facebook.react.bridge.ReactMarkerConstants
import com.google.gson.Gson
import com.garvimex.android.protectionreport.backup.BackupProtectionReportPrefImpl
import com.garvimex.android.protectionreport.backup.BackupProtectionReportRecord
import com.garvimex.android.protectionreport.backup.BackupProtectionReportRecordsCache
import com.garvimex.android.protectionreport.backup.SecureBackupProtectionReportManager
import com.garvimex.android.minonia.scheduler.BackUpService

class BackupReportTask(val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT)
                ReactMarker.logMarker(ReactMarkerConstants.CHANGE_THREAD_PRIORITY, "js_default")
            }
            1 -> Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT)
            // The transport runtime's receiver schedules a no-op callback here.
            2 -> {}
            3 -> {}
            else -> {
                // Each of the three read-modify-save steps reads the record again, so each save
                // keeps the fields written by the step before it.
                val pref4 = SecureBackupProtectionReportManager.backupProtectionReportPref as BackupProtectionReportPrefImpl
                val record4 = pref4.getRecord()
                record4.totalStorage = SecureBackupProtectionReportManager.totalStorage.toString()
                pref4.saveRecord(record4)
                val pref3 = SecureBackupProtectionReportManager.backupProtectionReportPref as BackupProtectionReportPrefImpl
                val record3 = pref3.getRecord()
                record3.usedStorage = SecureBackupProtectionReportManager.usedStorage.toString()
                pref3.saveRecord(record3)
                val pref2 = SecureBackupProtectionReportManager.backupProtectionReportPref as BackupProtectionReportPrefImpl
                val record2 = pref2.getRecord()
                // One timestamp serves as both storedAtInMs and the cache key, so an archived
                // record can be matched to its entry.
                val currentTimeMillis = System.currentTimeMillis()
                record2.storedAtInMs = currentTimeMillis.toString()
                pref2.saveRecord(record2)
                val cache = pref2.getRecordsCache()
                cache.cache[currentTimeMillis] = pref2.getRecord()
                val json = Gson().toJson(cache)
                pref2.preferenceHelper!!.setString("cache_backup_protection_report_key", json)
                // The record is archived before it is blanked; doing these steps the other way
                // round would put an empty record in the cache.
                pref2.saveRecord(BackupProtectionReportRecord())
                val emitterImpl = SecureBackupProtectionReportManager.emitterImpl
                // Without an emitter, the stored cache stays in place and gains one entry per run.
                if (emitterImpl != null) {
                    emitterImpl.emitCache((SecureBackupProtectionReportManager.backupProtectionReportPref as BackupProtectionReportPrefImpl).getRecordsCache())
                    val pref1 = SecureBackupProtectionReportManager.backupProtectionReportPref as BackupProtectionReportPrefImpl
                    val json1 = Gson().toJson(BackupProtectionReportRecordsCache())
                    pref1.preferenceHelper!!.setString("cache_backup_protection_report_key", json1)
                }
                val backupGateway = SecureBackupProtectionReportManager.backupGateway
                if (backupGateway != null && backupGateway.pendingTransfers == 0) {
                    val context = backupGateway.application
                    context.stopService(
                        Intent(
                            context,
                            BackUpService::class.java
                        )
                    )
                }
            }
        }
    }

    private fun reset() {}
}
