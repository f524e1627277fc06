/*
 * Builds the Wi-Fi security object graph once, when the package is constructed, and passes the
 * resulting manager to every module it creates. System services, preference helpers, analytics,
 * notification and JavaScript bridge objects feed the gateways, and the gateways feed three
 * controllers wrapped in AvastWifiSecuritySdkManagerImpl. The Wi-Fi manager gateway, scan result
 * gateway and SDK gateway are single instances shared by the controllers. The manual and auto scan
 * controllers each get their own connectivity gateway, so their network callbacks register and
 * unregister independently.
 */
package com.garvimex.android.avast.wifiSecurity

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.preference.PreferenceManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager
import com.garvimex.android.MainApplication
import com.garvimex.android.analytics.AnalyticsHelper
import com.garvimex.android.avast.common.AvastPartnerSdkManagerImp
import com.garvimex.android.avast.common.helper.AvastPartnerSdkPreferenceHelper
import com.garvimex.android.avast.wifiSecurity.controller.AutoScanControllerImpl
import com.garvimex.android.avast.wifiSecurity.controller.InitialisationControllerImpl
import com.garvimex.android.avast.wifiSecurity.controller.ManualScanControllerImpl
import com.garvimex.android.avast.wifiSecurity.gateway.AutoScanGatewayImpl
import com.garvimex.android.avast.wifiSecurity.gateway.AvastWifiSecurityGatewayImpl
import com.garvimex.android.avast.wifiSecurity.gateway.ConnectivityManagerGatewayImpl
import com.garvimex.android.avast.wifiSecurity.gateway.WifiManagerGatewayImpl
import com.garvimex.android.avast.wifiSecurity.gateway.WifiScanResultGatewayImpl
import com.garvimex.android.avast.wifiSecurity.helper.AvastWifiSecurityPreferenceHelper
import com.garvimex.android.avast.wifiSecurity.manager.AvastWifiSecuritySdkManagerImpl
import com.garvimex.android.avast.wifiSecurity.notification.NotificationHandlerImpl
import com.garvimex.android.notification.channel.NotificationChannelGateway
import com.garvimex.android.protectionreport.ProtectionReportPreferenceGatewayImpl
import com.garvimex.android.protectionreport.emitter.ProtectionReportEmitterImpl
import com.garvimex.android.util.JSModuleMangerImpl
import com.garvimex.android.util.JSONConverterWrapperImpl
import com.garvimex.util.PreferenceHelper

class RNAvastWifiSecurityPackage(applicationContext: MainApplication) : ReactPackage {

    /**
     * Built eagerly inside let. The last expression of the block is the manager that gets
     * assigned.
     */
    val sdkManager: AvastWifiSecuritySdkManagerImpl = applicationContext.let {
        // One instance is shared by scanResultGateway and manualScanController, so both read the
        // same whitelist preferences.
        val wifiManagerGateway =
            WifiManagerGatewayImpl(it.getSystemService(Context.WIFI_SERVICE) as WifiManager, AvastWifiSecurityPreferenceHelper(it))
        val eventTracker = AnalyticsHelper.createEventsTracker(it)
        val analyticTracker = WiFiSecurityAnalyticTracker(eventTracker)
        val notificationManagerGateway = NotificationHandlerImpl(it, analyticTracker)
        val jsModuleMangerImpl = JSModuleMangerImpl(it)
        val jsonConverter = JSONConverterWrapperImpl()
        val protectionReportPreferenceHelper = PreferenceHelper()
        // Protection report preferences use the app's default shared preferences.
        protectionReportPreferenceHelper.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(it)
        val protectionReportPreferenceGateway = ProtectionReportPreferenceGatewayImpl(protectionReportPreferenceHelper)
        val protectionReportEmitter = ProtectionReportEmitterImpl(it, protectionReportPreferenceGateway)
        // Both scan controllers receive this same instance, so manual and auto scan results go to
        // one gateway.
        val scanResultGateway =
            WifiScanResultGatewayImpl(
                notificationManagerGateway,
                jsModuleMangerImpl,
                jsonConverter,
                analyticTracker,
                wifiManagerGateway,
                protectionReportEmitter
            )
        val avastWifiSecurityGateway =
            AvastWifiSecurityGatewayImpl(applicationContext)
        val preferenceHelper = AvastPartnerSdkPreferenceHelper()
        PreferenceHelper().sharedPreferences = PreferenceManager.getDefaultSharedPreferences(it)
        val partnerSdkManager =
            AvastPartnerSdkManagerImp(it, preferenceHelper)
        val notificationChannelGateway =
            NotificationChannelGateway.Factory.create(it)

        // Used by the module's initialize for partner SDK setup, readiness checks and notification
        // channel creation.
        val initialisationController =
            InitialisationControllerImpl(partnerSdkManager, avastWifiSecurityGateway, notificationChannelGateway)

        // Its own ConnectivityManagerGatewayImpl is the callback the module's
        // registerNetworkCallback and unRegisterNetworkCallback act on.
        val manualScanController =
            ManualScanControllerImpl(
                avastWifiSecurityGateway,
                scanResultGateway,
                wifiManagerGateway,
                ConnectivityManagerGatewayImpl(
                    it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                )
            )

        // Gets a separate ConnectivityManagerGatewayImpl, so unregistering the manual scan
        // callback leaves the auto scan registration in place.
        val autoScanController = AutoScanControllerImpl(
            avastWifiSecurityGateway,
            scanResultGateway,
            AutoScanGatewayImpl(it),
            ConnectivityManagerGatewayImpl(it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        )


        AvastWifiSecuritySdkManagerImpl(
            initialisationController,
            manualScanController, autoScanController
        )
    }

    /**
     * Every module created here shares the single sdkManager, whatever React context it is given.
     */
    override fun createNativeModules(
            reactContext: ReactApplicationContext
    ): MutableList<NativeModule> = mutableListOf(
        RNAvastWifiSecurityModule(reactContext, sdkManager)
    )

    /**
     * No views are provided, so the list is always empty.
     */
    override fun createViewManagers(
            reactContext: ReactApplicationContext
    ): MutableList<ViewManager<android.view.View, ReactShadowNode<*>>> {
        return mutableListOf()
    }
}
