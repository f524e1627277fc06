/*
 * Runs scans on demand and relays their results and network changes to the JavaScript layer as
 * events. scanWifiSecurity registers this controller as the gateway's single scan listener and
 * then starts the scan. The result returns through onScanResult, which emits it as
 * WifiSecurityScanEvent and records the protection status. Connects and disconnects are emitted as
 * NetworkEvent with a NetworkResult field.
 */
package com.garvimex.android.avast.wifiSecurity.controller

import com.avast.android.sdk.networksecurity.partner.HnsSdk
import com.garvimex.android.avast.wifiSecurity.callback.NetworkListener
import com.garvimex.android.avast.wifiSecurity.callback.WifiScanListener
import com.garvimex.android.avast.wifiSecurity.gateway.AvastWifiSecurityGatewayImpl
import com.garvimex.android.avast.wifiSecurity.gateway.ConnectivityManagerGatewayImpl
import com.garvimex.android.avast.wifiSecurity.gateway.WifiManagerGatewayImpl
import com.garvimex.android.avast.wifiSecurity.gateway.WifiScanResultGatewayImpl
import com.garvimex.android.util.JSONConverter
import org.json.JSONException
import org.json.JSONObject

class ManualScanControllerImpl(
    val avastWifiSecurityGateway: AvastWifiSecurityGatewayImpl,
    val wifiScanResultGateway: WifiScanResultGatewayImpl,
    val wifiManagerGateway: WifiManagerGatewayImpl,
    val connectivityManagerGateway: ConnectivityManagerGatewayImpl
) : WifiScanListener, NetworkListener {

    /**
     * Hands this controller the results of a network scan started now through the SDK.
     */
    fun scanWifiSecurity(gateway: AvastWifiSecurityGatewayImpl) {
        // The listener is assigned before startScan so the result has somewhere to go. This also
        // displaces the auto controller, which can take the slot back 2000 ms after its next
        // connect.
        gateway.scanListener = this
        HnsSdk.hnsSdkCore.startScan(gateway)
    }

    @Throws(JSONException::class)
    override fun onScanResult(scanResult: JSONObject) {
        // The full result goes to JavaScript unfiltered. Unlike the auto controller, there is no
        // whitelist check, notification or analytics.
        wifiScanResultGateway.jsModuleManager.emitEvent(
            "WifiSecurityScanEvent",
            JSONConverter.toWritableMap(scanResult)
        )
        // This will look both at insecure and secure networks
        val protectionStatus =
            if (WifiScanResultGatewayImpl.countVulnerabilities(scanResult) > 0) {
                "Insecure"
            } else {
                "Secure"
            }

        // Example: a flagged entry plus a NoneResult entry count 1 and record Insecure. An empty
        // or missing SecurityScanResult records Secure.
        wifiScanResultGateway.protectionReportEmitter.recordSecurityCheck(
            protectionStatus
        )
    }

    /**
     * A disconnect only informs JavaScript; no notification is touched.
     */
    override fun onNetworkDisconnected() {
        val disconnectedMsg = JSONObject()
        disconnectedMsg.put("NetworkResult", "Disconnected")
        wifiScanResultGateway.jsModuleManager.emitEvent(
            "NetworkEvent",
            JSONConverter.toWritableMap(disconnectedMsg)
        )
    }

    override fun onNetworkConnected() {
        val connectedMsg = JSONObject()
        connectedMsg.put("NetworkResult", "Connected")
        wifiScanResultGateway.jsModuleManager.emitEvent(
            "NetworkEvent",
            JSONConverter.toWritableMap(connectedMsg)
        )
    }
}
