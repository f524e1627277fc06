/*
 * Turns ConnectivityManager network callbacks into calls on whichever NetworkListener is set. With
 * none set, the events are dropped.
 */
package com.garvimex.android.avast.wifiSecurity.gateway

import android.net.ConnectivityManager
import android.net.Network
import com.garvimex.android.avast.wifiSecurity.callback.NetworkListener

class ConnectivityManagerGatewayImpl(val connectivityManager: ConnectivityManager) :
    ConnectivityManager.NetworkCallback() {

    var listener: NetworkListener? = null

    override fun onAvailable(network: Network) {
        listener?.onNetworkConnected()
    }

    override fun onLost(network: Network) {
        listener?.onNetworkDisconnected()
    }
}
