/*
 * Tracks a scan status for each data class category id and notifies a listener when scanning has
 * finished. On construction it registers itself with the scan gateway and marks all seven ids as
 * NOT_INITIATED. Later calls to updateStatus replace one entry and may trigger the listener.
 */
package com.garvimex.android.minonia.manager

import com.garvimex.android.minonia.RNMinoniaModule
import com.garvimex.android.minonia.gateway.ScanGatewayImpl

class ScanManagerImpl(val scanGateway: ScanGatewayImpl) : ScanManager {
    val scanStatuses = HashMap<Long, ScanStatus>()

    var completionListener: RNMinoniaModule? = null

    init {
        // Gives the gateway a reference back to this manager, so it must run before the gateway
        // reports any status.
        scanGateway.scanManager = this
        // Keys are data class category ids
        with(ScanStatus.NOT_INITIATED) {
            scanStatuses[2L] = this
            scanStatuses[8L] = this
            scanStatuses[1L] = this
            scanStatuses[32L] = this
            scanStatuses[64L] = this
            scanStatuses[16L] = this
            scanStatuses[4L] = this
        }
    }

    fun updateStatus(categoryId: Long, scanStatus: ScanStatus) {
        scanStatuses[categoryId] = scanStatus
        // The listener fires only when a category turns COMPLETED while no other entry is
        // IN_PROGRESS. For example, if 32 completes while 64 is still in progress, nothing fires;
        // when 64 completes later, it fires. Entries left NOT_INITIATED never block it, and a new
        // id is simply added to the map.
        if (scanStatus == ScanStatus.COMPLETED) {
            if (!scanStatuses.containsValue(ScanStatus.IN_PROGRESS)) {
                completionListener?.onScanCompleted()
            }
        }
    }
}
