/*
 * Passes CloudSdk scan callbacks to a ScanManagerImpl as status updates keyed by scan id. The
 * constructor registers this observer with the scanning manager only if the gateway already holds
 * a CloudSdk. Callbacks that arrive before setScanManager are dropped.
 */
package com.garvimex.android.minonia.gateway

import com.bridato.syncdrive.android.model.util.LogImpl
import com.garvimex.android.minonia.manager.ScanManagerImpl
import com.garvimex.android.minonia.manager.ScanStatus
import com.minonia.android.cloud.sdk.CloudSdk
import com.minonia.android.cloud.sdk.scan.ScanningManager
import com.minonia.android.cloud.sdk.scan.ScanningObserver

class ScanGatewayImpl(val cloudSdkGateway: CloudSdkGatewayImpl) : ScanningObserver {

    @JvmField var scanManager: ScanManagerImpl? = null

    /**
     * If a CloudSdk is set on the gateway after construction, this observer is never registered
     * with it.
     */
    init {
        cloudSdkGateway.getCloudSdk()?.let { cloudSdk ->
            (cloudSdk.log as LogImpl).d(CloudSdk.TAG, "register(%s)", this)
            cloudSdk.scanningManager.register(this)
        }
    }

    fun setScanManager(scanManager: ScanManagerImpl) {
        this.scanManager = scanManager
    }

    override fun onScanStarted(scanningManager: ScanningManager, id: Long) {
        scanManager?.updateStatus(id, ScanStatus.IN_PROGRESS)
    }

    override fun onScanCompleted(scanningManager: ScanningManager, id: Long) {
        scanManager?.updateStatus(id, ScanStatus.COMPLETED)
    }

    /**
     * errorCode is not passed on; every scan error becomes FAILED.
     */
    override fun onScanError(scanningManager: ScanningManager, id: Long, errorCode: Long) {
        scanManager?.updateStatus(id, ScanStatus.FAILED)
    }
}
