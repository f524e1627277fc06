/*
 * Acts as the SDK's ScanListener and keeps the one WifiScanListener that results are meant for.
 * Both controllers overwrite scanListener, so only the last one assigned is held.
 */
package com.garvimex.android.avast.wifiSecurity.gateway

import com.avast.android.sdk.networksecurity.partner.ScanListener
import com.avast.android.sdk.networksecurity.partner.detection.SdkInitializer
import com.garvimex.android.MainApplication
import com.garvimex.android.avast.wifiSecurity.callback.WifiScanListener
import com.garvimex.android.avast.wifiSecurity.utils.NetworkScanResultParser
import com.garvimex.android.util.bugtracker.BugTracker

class AvastWifiSecurityGatewayImpl(val application: MainApplication) :
    ScanListener {

    var scanListener: WifiScanListener? = null
    val networkScanResultParser = NetworkScanResultParser()

    /**
     * Any exception from the readiness flag is reported to BugTracker and treated as not ready, so
     * callers skip their work rather than crash.
     */
    fun isSdkReady(): Boolean =
        try {
            SdkInitializer.initialized.get()
        } catch (exception: Exception) {
            BugTracker.getInstance()
                .recordError("An exception occured in Avast Network Security SDK: ", exception)

            false
        }
}
