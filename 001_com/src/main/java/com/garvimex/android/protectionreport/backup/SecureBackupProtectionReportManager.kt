/*
 * Singleton that follows backup runs and storage usage for the protection report. On completion
 * its backup observer overwrites the stored per-type byte counts with each transfer's bytes, and
 * on error it subtracts them. After a start or an error it posts an emission of the records cache
 * to the main thread one second later. The usage observer copies total and used storage into
 * fields. The three lateinit properties must be assigned before any callback runs, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package com.garvimex.android.protectionreport.backup

import android.os.Handler
import android.os.Looper
import com.garvimex.android.minonia.gateway.BackupGatewayImpl
import com.minonia.android.cloud.sdk.dataclasses.Utils
import com.minonia.android.model.observers.UsageObserver
import com.minonia.android.model.usage.Usage
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer

object SecureBackupProtectionReportManager {

    /**
     * Written only by usageObserve, so both values stay 0 until the first usage callback.
     */
    var usedStorage: Long = 0L
    var totalStorage: Long = 0L

    lateinit var backupGateway: BackupGatewayImpl
    lateinit var emitterImpl: BackupProtectionReportEmitterImpl
    lateinit var backupProtectionReportPref: BackupProtectionReportPrefImpl

    val backUpObserving = object : BackUpObserving {
        override fun onStarted(backUpService: BackUpService) {
            // Emit the stored backup records shortly after the callback
            Handler(Looper.getMainLooper()).postDelayed(
                { emitterImpl.emitCache(backupProtectionReportPref.getRecordsCache()) }, 1000L
            )
        }

        override fun onProgress(backUpService: BackUpService, process: Float) {
            // Do nothing
        }

        override fun onError(backUpService: BackUpService, errorCode: Int) {
            // The subtraction is saved before the delayed emission is posted. The cache emitted a
            // second later therefore comes from the records cache key and not from this updated
            // record.
            updateRecords(backUpService.dataClassTransfers, isSubtracted = true)

            Handler(Looper.getMainLooper()).postDelayed(
                { emitterImpl.emitCache(backupProtectionReportPref.getRecordsCache()) }, 1000L
            )
        }

        override fun onCancelled(backUpService: BackUpService) {
            TODO("Not yet implemented")
        }

        // Stores each transfer's byte count as the new per-type value. Unlike onError, this emits
        // nothing.
        override fun onCompleted(backUpService: BackUpService) {
            updateRecords(backUpService.dataClassTransfers, isSubtracted = false)
        }

        private fun updateRecords(
            list: List<DataClassTransfer>,
            isSubtracted: Boolean
        ) {
            // Reads, changes and saves the record once per transfer, so a later transfer sees
            // earlier changes. On completion, the last transfer of a type sets that type's value.
            list.forEach { dataClassTransfer ->
                val preference = getPref()

                // Type names other than the four matched below leave the record unchanged, though
                // it is still saved again.
                val typeName =
                    Utils.Companion.typeName(dataClassTransfer.id)
                val dataClassTransferTransferredBytes = dataClassTransfer.transferredBytes

                (preference as BackupProtectionReportPrefImpl).run {
                    val record = getRecord()
                    when (typeName) {
                        "PHOTO" -> record.apply {
                            // The result stops at zero, e.g. stored "100" minus 150 bytes
                            // becomes "0". A non-numeric stored value makes toLong() throw
                            // NumberFormatException.
                            photos =
                                if (!isSubtracted) dataClassTransferTransferredBytes.toString() else (
                                    this.photos.toLong() - dataClassTransferTransferredBytes
                                ).coerceAtLeast(0L).toString()
                        }

                        "VIDEO" -> record.apply {
                            // Uses the same overwrite-or-subtract rule as PHOTO, floored at zero.
                            videos =
                                if (!isSubtracted) dataClassTransferTransferredBytes.toString() else (
                                    this.videos.toLong() - dataClassTransferTransferredBytes
                                ).coerceAtLeast(0L).toString()
                        }

                        "MUSIC" -> record.apply {
                            music =
                                if (!isSubtracted) dataClassTransferTransferredBytes.toString() else (
                                    this.music.toLong() - dataClassTransferTransferredBytes
                                ).coerceAtLeast(0L).toString()
                        }

                        "DOCUMENT" -> record.apply {
                            documents =
                                if (!isSubtracted) dataClassTransferTransferredBytes.toString() else (
                                    this.documents.toLong() - dataClassTransferTransferredBytes
                                ).coerceAtLeast(0L).toString()
                        }
                    }

                    saveRecord(record)
                }
            }
        }
    }

    val usageObserve = object : UsageObserver {
        // Total comes from the usage's total allowed storage and used storage from the callback argument. The quota argument
        // is not read.
        override fun onUsageChanged(usage: Usage, quota: Long, usedStorage: Long) {
            this@SecureBackupProtectionReportManager.totalStorage = usage.totalAllowedStorage
            this@SecureBackupProtectionReportManager.usedStorage = usedStorage
        }
    }

    /**
     * Returns the interface type, so callers must cast to BackupProtectionReportPrefImpl to read
     * or save records.
     */
    fun getPref(): BackupProtectionReportPref = backupProtectionReportPref
}
