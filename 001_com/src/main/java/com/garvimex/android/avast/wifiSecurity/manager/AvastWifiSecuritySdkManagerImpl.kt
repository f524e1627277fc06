package com.garvimex.android.avast.wifiSecurity.manager

import com.garvimex.android.avast.wifiSecurity.controller.AutoScanControllerImpl
import com.garvimex.android.avast.wifiSecurity.controller.InitialisationControllerImpl
import com.garvimex.android.avast.wifiSecurity.controller.ManualScanControllerImpl

/**
 * Holds the three controllers. Auto scan is blocked while the network security SDK is not ready,
 * and running once its network callback has a listener.
 */
class AvastWifiSecuritySdkManagerImpl(
    val initialisationController: InitialisationControllerImpl,
    val manualScanController: ManualScanControllerImpl,
    val autoScanController: AutoScanControllerImpl
) : AvastWifiSecuritySdkManager {

    fun isBlocked(): Boolean = !autoScanController.avastWifiSecurityGateway.isSdkReady()

    fun isRunning(): Boolean = autoScanController.connectivityManagerGateway.listener != null
}
