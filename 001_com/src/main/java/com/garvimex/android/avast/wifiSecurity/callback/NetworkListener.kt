/*
 * Callback pair that reports when a network becomes available or is lost.
 */
package com.garvimex.android.avast.wifiSecurity.callback

interface NetworkListener {
    fun onNetworkDisconnected()

    fun onNetworkConnected()
}
