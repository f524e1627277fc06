/*
 * Reacts to network changes and to scan results that arrive while it is the registered listener.
 * On connect, if the SDK is ready, it stamps a start time and, after a delay, sets itself as the
 * gateway's scanListener. When a result arrives it skips whitelisted networks and sends completion
 * analytics. For insecure networks it also posts a tray notification, and it records the
 * protection status. A disconnect cancels that notification by the same tag and id. The gateway
 * keeps a single scanListener field, so this controller and the manual one replace each other, and
 * whichever was assigned last receives results.
 */
package com.garvimex.android.avast.wifiSecurity.controller

import android.os.Handler
import androidx.core.app.NotificationManagerCompat
import com.garvimex.android.analytics.model.Analytic
import com.garvimex.android.avast.wifiSecurity.callback.NetworkListener
import com.garvimex.android.avast.wifiSecurity.callback.WifiScanListener
import com.garvimex.android.avast.wifiSecurity.gateway.AutoScanGatewayImpl
import com.garvimex.android.avast.wifiSecurity.gateway.AvastWifiSecurityGatewayImpl
import com.garvimex.android.avast.wifiSecurity.gateway.ConnectivityManagerGatewayImpl
import com.garvimex.android.avast.wifiSecurity.gateway.WifiScanResultGatewayImpl
import com.garvimex.android.avast.wifiSecurity.notification.AutoScanNotificationConfigurator
import com.garvimex.android.notification.RNAndroidTrayNotificationHelper
import org.json.JSONException
import org.json.JSONObject

class AutoScanControllerImpl(
    val avastWifiSecurityGateway: AvastWifiSecurityGatewayImpl,
    val wifiScanResultGateway: WifiScanResultGatewayImpl,
    val autoScanGateway: AutoScanGatewayImpl,
    val connectivityManagerGateway: ConnectivityManagerGatewayImpl
) : WifiScanListener, NetworkListener {

    /**
     * Milliseconds at the last connect that found the SDK ready. It stays 0 until then, and
     * onScanResult reports the time elapsed since it.
     */
    var scanStartTime: Long = 0L

    @Throws(JSONException::class)
    override fun onScanResult(scanResult: JSONObject) {
        // Example: a connect at 1,000,000 ms and a result at 1,004,500 ms give the duration
        // "4500".
        val duration = (System.currentTimeMillis() - scanStartTime).toString()
        val wifiManagerGateway = wifiScanResultGateway.wifiManagerGateway
        val preferenceHelper = wifiManagerGateway.preferenceHelper
        // The SSID can come back wrapped in quotes, so they are stripped before comparing with the
        // stored lists, e.g. "\"Cafe\"" becomes Cafe. An empty SSID stays empty.
        val currentBSSID = wifiManagerGateway.getCurrentSsid().removeSurrounding("\"")
        // A whitelisted network ends handling here, so no analytics, notification or protection
        // report is recorded for it.
        if (preferenceHelper.whiteListedSsids.contains(currentBSSID)) {
            return
        }
        // A missing preference falls back to an empty set, so a network is skipped here only when
        // its name was saved under this key.
        val carrierWhiteListedSsids: Set<String> = preferenceHelper.preferenceHelper.sharedPreferences
            .getStringSet("CARRIER_WHITE_LISTED_SSID", emptySet()) ?: emptySet()
        val carrierSsids = if (carrierWhiteListedSsids.isNotEmpty()) carrierWhiteListedSsids else emptySet()
        if (carrierSsids.contains(currentBSSID)) {
            return
        }
        // Both counts come from the same JSON and so agree. One decides whether to notify and the
        // other sets the Secure/Insecure analytic value.
        val numNotificationResult =
            WifiScanResultGatewayImpl.countVulnerabilities(scanResult)
        val numResults = WifiScanResultGatewayImpl.countVulnerabilities(scanResult)

        // Any entry whose Result is not NoneResult makes the network Insecure. For example, one
        // flagged entry out of five gives Insecure.
        val result = if (numResults > 0) "Insecure" else "Secure"

        // Send vulnerability type
        val whichArrList = arrayListOf<String>()
        // Builds the WHICH list from entries whose Result is not NoneResult. WeakWifiSetting
        // entries contribute their VulnerableReason, and every other entry contributes its
        // SecurityName. A missing key makes getString throw JSONException before any analytics are
        // sent.
        if (scanResult.has("SecurityScanResult")) {

            val securityScanResultArray = scanResult.getJSONArray("SecurityScanResult")
            for (x in 0 until securityScanResultArray.length()) {
                // An element that is not a JSONObject makes this cast throw.
                val scanResultObject = securityScanResultArray.get(x) as JSONObject
                if (scanResultObject.getString("Result") != "NoneResult") {
                    if (scanResultObject.getString("SecurityName") == "WeakWifiSetting") {
                        whichArrList.add(scanResultObject.getString("VulnerableReason"))
                    } else {
                        whichArrList.add(scanResultObject.getString("SecurityName"))
                    }
                }
            }
        }

        val analyticTracker = wifiScanResultGateway.analyticTracker
        // The same event with the same properties is sent twice: here to track, and as a
        // separately built copy to trackIntercomEvent.
        val analyticBuilder = Analytic.Builder()
        analyticBuilder.setEvent(Analytic.Event.WIFI_SECURITY_SCAN_COMPLETED)
        analyticBuilder.putProperty(Analytic.Property.DURATION, duration)
        analyticBuilder.putProperty(Analytic.Property.VALUE, result)
        analyticBuilder.putProperty(Analytic.Property.AUTO, true)
        analyticBuilder.putProperty(Analytic.Property.WHICH, whichArrList)
        val analytic = analyticBuilder.build()
        val eventsTracker = analyticTracker.eventsTracker
        eventsTracker.track(analytic)
        val intercomBuilder = Analytic.Builder()
        intercomBuilder.setEvent(Analytic.Event.WIFI_SECURITY_SCAN_COMPLETED)
        intercomBuilder.putProperty(Analytic.Property.DURATION, duration)
        intercomBuilder.putProperty(Analytic.Property.VALUE, result)
        intercomBuilder.putProperty(Analytic.Property.AUTO, true)
        intercomBuilder.putProperty(Analytic.Property.WHICH, whichArrList)
        eventsTracker.trackIntercomEvent(intercomBuilder.build())

        // This will look only at Insecure networks and ignore Secure networks
        val scanResultStr = scanResult.toString()
        val notificationHandler = wifiScanResultGateway.notificationHandler
        // Only insecure results post a notification. A secure result leaves an earlier
        // notification in place until a disconnect cancels it.
        if (numNotificationResult > 0) {
            val configurator = AutoScanNotificationConfigurator(scanResultStr, numNotificationResult)
            val application = notificationHandler.application
            // The null tag with id 55555 identifies this notification, and onNetworkDisconnected
            // cancels the same pair, so both must change together. Posting again with that pair
            // replaces the earlier notification rather than adding another.
            NotificationManagerCompat.from(application).notify(
                null,
                55555,
                RNAndroidTrayNotificationHelper(application).buildNotification(configurator)
            )
            // The notification analytic goes to both tracking calls, and only when a notification
            // was posted.
            val notificationBuilder = Analytic.Builder()
            notificationBuilder.setEvent(Analytic.Event.WIFI_SECURITY_NOTIFICATION)
            notificationBuilder.putProperty(Analytic.Property.WHICH, "Insecure network detected")
            val notificationAnalytic = notificationBuilder.build()
            val notificationEventsTracker = notificationHandler.analyticTracker.eventsTracker
            notificationEventsTracker.track(notificationAnalytic)
            val notificationIntercomBuilder = Analytic.Builder()
            notificationIntercomBuilder.setEvent(Analytic.Event.WIFI_SECURITY_NOTIFICATION)
            notificationIntercomBuilder.putProperty(Analytic.Property.WHICH, "Insecure network detected")
            notificationEventsTracker.trackIntercomEvent(notificationIntercomBuilder.build())
        }

        // This will look both at insecure and secure networks
        val protectionStatus =
            if (WifiScanResultGatewayImpl.countVulnerabilities(scanResult) > 0) {
                "Insecure"
            } else {
                "Secure"
            }

        // Recorded for every result that passes both whitelist checks, secure or insecure.
        wifiScanResultGateway.protectionReportEmitter.recordSecurityCheck(
            protectionStatus
        )
    }

    /**
     * Removes only the notification; this controller stays registered as the gateway's scan
     * listener.
     */
    override fun onNetworkDisconnected() {
        NotificationManagerCompat.from(wifiScanResultGateway.notificationHandler.application)
            .cancel(null, 55555)
    }

    override fun onNetworkConnected() {
        // If the SDK is not ready, or its check throws, nothing happens: the start time keeps its
        // old value and no listener is registered.
        if (avastWifiSecurityGateway.isSdkReady()) {
            scanStartTime = System.currentTimeMillis()
            // The no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one.
            val handler = Handler()
            // Let the connection settle before the scan results are handed to this controller
            handler.postDelayed(
                { avastWifiSecurityGateway.scanListener = this },
                2000L
            )
        }
    }
}
