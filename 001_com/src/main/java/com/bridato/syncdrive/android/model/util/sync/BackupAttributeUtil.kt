/*
 * Fills in backup-complete analytics models: resetAttributes prepares a model when a run starts,
 * and fillAttributes or fillMediaAttributes completes it when the run ends. Reset zeroes the
 * counts and sizes, stamps the start time and stores the current connection type in the isPaused
 * and isCancelled flags. fillAttributes later turns those flags into a connection-type label. The
 * reachability must be a BaseReachability, or the casts throw.
 */
package com.bridato.syncdrive.android.model.util.sync

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAttributeModel
import com.bridato.syncdrive.android.model.util.sync.analytics.MediaBackupCompleteAttributeModel
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.reachability.impl.BaseReachability
import javax.inject.Inject

class BackupAttributeUtil @Inject constructor(
        private val apiConfigManager: ApiConfigManager,
        private val reachability: Reachability) {

    fun fillAttributes(attributeModel: BackupCompleteAttributeModel, scheduledTrigger: Boolean, error: Int) {
        var connectionType = "Multiple"
        // isPaused is tested first, so the Cellular check runs only when it is false. With no
        // match the label stays Multiple, as for a run reset on WiFi that ends on Cellular.
        if (attributeModel.isPaused) {
            if ((reachability as BaseReachability).matchesConnectionType("WiFi")) {
                connectionType = "Wifi"
            }
        } else if (attributeModel.isCancelled && (reachability as BaseReachability).matchesConnectionType("Cellular")) {
            connectionType = "Cellular"
        }

        attributeModel.trigger = if (scheduledTrigger) "Scheduled" else "User"
        attributeModel.endTime = System.currentTimeMillis()
        attributeModel.connectionType = connectionType
        attributeModel.errorCode = error
    }

    fun fillMediaAttributes(attributeModel: MediaBackupCompleteAttributeModel, itemBytes: Long, itemSuccessCount: Int, itemFailCount: Int, scheduledTrigger: Boolean) {
        // Runs the shared fill with error code 0, then adds the media size and counts.
        fillAttributes(attributeModel, scheduledTrigger, 0)
        attributeModel.sizeBytes = itemBytes
        attributeModel.succeededCount = itemSuccessCount
        attributeModel.failedCount = itemFailCount
    }

    fun resetAttributes(attributeModel: BackupCompleteAttributeModel) {
        attributeModel.succeededCount = 0
        attributeModel.failedCount = 0
        attributeModel.errorCode = 0
        attributeModel.photosCount = 0
        attributeModel.videosCount = 0
        attributeModel.musicCount = 0
        attributeModel.documentsCount = 0
        attributeModel.startTime = System.currentTimeMillis()
        attributeModel.endTime = 0L
        attributeModel.sizeBytes = 0L
        attributeModel.state = "Foreground"
        attributeModel.trigger = "Scheduled"
        attributeModel.isPaused = false
        attributeModel.isCancelled = false
        attributeModel.connectionType = "Wifi"
        attributeModel.startTime = System.currentTimeMillis()
        // WiFi at reset sets isPaused and Cellular sets isCancelled, and fillAttributes reads them
        // back.
        attributeModel.isPaused = (reachability as BaseReachability).matchesConnectionType("WiFi")
        attributeModel.isCancelled = (reachability as BaseReachability).matchesConnectionType("Cellular")

        attributeModel.state = "Background"
    }
}
