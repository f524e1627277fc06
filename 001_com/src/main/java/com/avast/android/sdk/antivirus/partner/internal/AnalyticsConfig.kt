package com.avast.android.sdk.antivirus.partner.internal

import android.content.Context
import com.avast.android.burger.Burger

/**
 * The SDK's telemetry settings: the request id registered for the host app, and the Burger
 * instance the engine reports through (none until the host hands one in).
 */
class AnalyticsConfig(val context: Context) {
    @Volatile
    var requestId: Int? = null

    @Volatile
    var burger: Burger? = null
}
