package com.avast.android.sdk.networksecurity.partner.detection

/**
 * Type under which the network connection check is provided.
 */
interface NetworkConnectionCheck {
    /** True when a request can reach the network now. */
    fun isHttpPingPossible(): Boolean
}
