/*
 * When it is created, the service starts Wi-Fi network monitoring for the SDK's auto-scan
 * controller. It reads the SDK manager from the application object. Only when the manager is
 * neither blocked nor running does it register the controller's connectivity gateway as a callback
 * for Wi-Fi networks. The service cannot be bound and defines no work after onCreate.
 */
package com.garvimex.android.avast.wifiSecurity.service

import android.app.Service
import android.content.Intent
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.IBinder

import com.garvimex.android.MainApplication
import com.garvimex.android.avast.wifiSecurity.controller.AutoScanControllerImpl
import com.garvimex.android.avast.wifiSecurity.gateway.ConnectivityManagerGatewayImpl
import com.garvimex.android.avast.wifiSecurity.manager.AvastWifiSecuritySdkManager
import com.garvimex.android.avast.wifiSecurity.manager.AvastWifiSecuritySdkManagerImpl

class AutoScanService : Service() {

  /**
   * Returning null means clients cannot bind to the service; it is only started.
   */
  override fun onBind(intent: Intent?): IBinder? {
    return null
  }

  override fun onCreate() {
    super.onCreate()
    // Assumes the application context is a MainApplication; any other type makes the cast throw.
    val sdkManager: AvastWifiSecuritySdkManager? =
      (applicationContext as MainApplication).avastWifiSecurityPackage.sdkManager
    // The request matches only Wi-Fi transport, so the callback hears only about Wi-Fi networks.
    val networkRequest = NetworkRequest.Builder()
      .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
      .build()

    val isBlocked = (sdkManager as AvastWifiSecuritySdkManagerImpl?)?.isBlocked()!!
    if (!isBlocked) {
      val isRunning = (sdkManager as AvastWifiSecuritySdkManagerImpl?)?.isRunning()!!
      // Registration happens only when the manager exists and no scan is already running, which
      // avoids a second registration of the same gateway.
      if (!isRunning && sdkManager != null) {
        val autoScanController =
          (sdkManager as AvastWifiSecuritySdkManagerImpl).autoScanController as AutoScanControllerImpl
        val gateway = autoScanController.connectivityManagerGateway as ConnectivityManagerGatewayImpl
        // The gateway itself is the network callback and reports to the controller
        gateway.listener = autoScanController
        // The listener is assigned before registering, so callbacks that arrive at once already
        // reach the controller.
        gateway.connectivityManager.registerNetworkCallback(networkRequest, gateway)
      }
    }
  }

}
