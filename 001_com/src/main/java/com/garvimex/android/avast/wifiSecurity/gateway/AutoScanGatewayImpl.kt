/*
 * Holds the application instance and has no behaviour of its own.
 */
package com.garvimex.android.avast.wifiSecurity.gateway

import com.garvimex.android.MainApplication

class AutoScanGatewayImpl(
    val application: MainApplication
)
