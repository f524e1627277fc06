package com.garvimex.android.avast.wifiSecurity.manager

import com.garvimex.android.avast.wifiSecurity.controller.AutoScanControllerImpl
import com.garvimex.android.avast.wifiSecurity.controller.InitialisationControllerImpl
import com.garvimex.android.avast.wifiSecurity.controller.ManualScanControllerImpl

/**
 * Holds the three controllers without adding any members of its own.
 */
internal class AvastWifiSecuritySdkManagerImpl(
    private val initialisationController: InitialisationControllerImpl,
    private val manualScanController: ManualScanControllerImpl,
    private val autoScanController: AutoScanControllerImpl
) : AvastWifiSecuritySdkManager
