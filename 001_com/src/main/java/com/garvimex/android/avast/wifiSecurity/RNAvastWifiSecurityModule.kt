/*
 * Exposes the Wi-Fi security SDK to React Native JavaScript: SDK setup, connectivity checks, SSID
 * whitelists, location permission requests, delayed scans and network callback registration. Each
 * method casts the injected manager to AvastWifiSecuritySdkManagerImpl and works through its
 * initialisation, manual scan or auto scan controller and their gateways. The two whitelists live
 * in shared preferences: the user list is written under "WHITE_LISTED_SSID" and the carrier list
 * under "CARRIER_WHITE_LISTED_SSID". The current SSID has its surrounding quotes stripped before
 * it is compared with either list. scanNetwork does nothing until the gateway reports the SDK
 * ready, which is what initialize sets up, so initialize should be called first.
 */
package com.garvimex.android.avast.wifiSecurity

import android.Manifest
import android.content.pm.PackageManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.SupplicantState
import android.os.Build
import android.os.Handler
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.avast.android.partner.common.PartnerCommon
import com.avast.android.sdk.networksecurity.partner.HnsSdk
import com.avast.android.sdk.networksecurity.partner.HnsSdkConfig
import com.avast.android.sdk.networksecurity.partner.detection.AppModule
import com.avast.android.sdk.networksecurity.partner.detection.ComponentBuilder
import com.avast.android.sdk.networksecurity.partner.detection.SettingsHolder
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.garvimex.android.avast.wifiSecurity.manager.AvastWifiSecuritySdkManager
import com.garvimex.android.avast.wifiSecurity.manager.AvastWifiSecuritySdkManagerImpl
import com.garvimex.android.avast.wifiSecurity.utils.LocationPermissionManager
import com.garvimex.android.util.JSONConverter
import java.util.Arrays
import org.json.JSONArray
import org.json.JSONException

class RNAvastWifiSecurityModule(
        reactContext: ReactApplicationContext,
        private val avastWifiSecuritySdkManager: AvastWifiSecuritySdkManager
) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return NAME
    }

    companion object {
        /**
         * Name under which JavaScript looks up this module; getName returns it.
         */
        const val NAME : String = "RNAvastWifiSecurity"
        /**
         * Request code passed with the location permission request in
         * requestBackgroundLocationPermission.
         */
        private const val LOCATION_REQUEST_CODE = 9999
    }

    /**
     * Each key maps to the identical string, so JavaScript can name events and result kinds
     * through the module constants, for example "SslStrip" to "SslStrip", instead of typing the
     * literals.
     */
    override fun getConstants(): MutableMap<String, Any> {
       return hashMapOf<String, Any>(
           "WifiSecurityScanEvent" to "WifiSecurityScanEvent",
           "ManInTheMiddle" to "ManInTheMiddle",
           "HttpInjection" to "HttpInjection",
           "SslStrip" to "SslStrip",
           "WeakWifiSetting" to "WeakWifiSetting",
           "NetworkProblem" to "NetworkProblem",
           "NoneResult" to "NoneResult",
           "Vulnerable" to "Vulnerable",
           "NetworkEvent" to "NetworkEvent",
           "NetworkResult" to "NetworkResult",
           "Connected" to "Connected",
           "Disconnected" to "Disconnected",
           "AutoScanEvent" to "AutoScanEvent",
           "AutoScanIssueFound" to "AutoScanIssueFound"
       )
    }

    /**
     * Has two independent parts. SDK setup runs only for a non-null, non-empty key. The auto scan
     * callback registration then runs on every call, even with a null or empty key, as long as the
     * SDK reports ready. The cast throws ClassCastException if any other
     * AvastWifiSecuritySdkManager implementation is injected.
     */
    @ReactMethod
    fun initialize(apiKey: String?) {
        val initialisationController =
                (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).initialisationController
        apiKey?.let {
            if (it.isNotEmpty()) {
                val isInitialized =
                        initialisationController.avastWifiSecurityGateway.isSdkReady()
                // Setup runs only while the SDK is not ready, so a repeat call after success skips
                // partner setup, SDK configuration and channel creation.
                if (!isInitialized) {
                    val partnerSdkManager = initialisationController.avastPartnerSdkManager
                    partnerSdkManager.initialize()
                    val avastWifiSecurityGateway =
                            initialisationController.avastWifiSecurityGateway
                    PartnerCommon.getInstance()
                    // PartnerCommon.initialized is read after getInstance() and after the partner
                    // manager's initialize(), so it reflects both calls.
                    val isPartnerSdkInitialized = PartnerCommon.initialized
                    // The network security SDK is configured only when PartnerCommon.initialized is true
                    // after the call above. Otherwise only the notification channel is created.
                    if (isPartnerSdkInitialized) {
                        // Sets up the network security SDK with the given API key
                        HnsSdkConfig.Builder().apiKey = it
                        if (it.isEmpty()) {
                            throw IllegalArgumentException("API key can not be empty.")
                        }
                        // Built from the same key that the outer check already found non-empty.
                        val config = HnsSdkConfig(it)
                        val application = avastWifiSecurityGateway.application
                        // The settings component is stored in SettingsHolder before initialize2
                        // runs, and both steps hold the locks on HnsSdk and SettingsHolder. Other
                        // code that synchronizes on those objects therefore never sees the
                        // settings without the initialize2 call that follows.
                        synchronized(HnsSdk) {
                            val componentBuilder = ComponentBuilder(0)
                            val applicationModule = AppModule()
                            applicationModule.application = application
                            componentBuilder.module = applicationModule
                            val component = componentBuilder.build()
                            synchronized(SettingsHolder) {
                                SettingsHolder.settings = component
                            }
                            HnsSdk.hnsSdkCore.initialize2(application, config)
                        }
                    }
                    val notificationChannelGateway =
                            initialisationController.notificationChannelGateway
                    // Runs whenever the SDK was not ready on entry, whether or not the partner SDK
                    // came up.
                    notificationChannelGateway.createWifiSecurityScanChannel()
                }
            }
        }
        // Readiness is checked again here through the auto scan controller's gateway, after any
        // setup above.
        val autoScanController =
                (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).autoScanController
        val isInitialized =
                autoScanController.avastWifiSecurityGateway.isSdkReady()

        if(isInitialized) {
            // Watches Wi-Fi networks for auto scan unless the current network is whitelisted
            val sdkManager: AvastWifiSecuritySdkManagerImpl? =
                    autoScanController.autoScanGateway.application.avastWifiSecurityPackage.sdkManager
            // Limits the callback to Wi-Fi transport, unlike registerNetworkCallback below, which
            // uses an unrestricted request.
            val request = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
            // SSIDs can come back wrapped in quotes, so they are stripped before lookup:
            // "\"HomeNet\"" becomes HomeNet. A value without surrounding quotes is left as it is.
            val isWhitelistedNetwork = sdkManager?.let { manager ->
                val wifiManagerGateway = manager.manualScanController.wifiManagerGateway
                wifiManagerGateway.preferenceHelper.whiteListedSsids
                        .contains(wifiManagerGateway.getCurrentSsid().removeSurrounding("\""))
            }
            if (!isWhitelistedNetwork!!) {
                val isCarrierWhitelistedNetwork = sdkManager?.let { manager ->
                    val wifiManagerGateway = manager.manualScanController.wifiManagerGateway
                    // A missing preference or a null result both become an empty set, so any
                    // current SSID is then reported as not carrier-whitelisted.
                    val storedSsids: Set<String> = wifiManagerGateway.preferenceHelper.preferenceHelper.sharedPreferences
                            .getStringSet("CARRIER_WHITE_LISTED_SSID", emptySet()) ?: emptySet()
                    val carrierWhitelistedSsids = if (storedSsids.isNotEmpty()) storedSsids else emptySet()
                    carrierWhitelistedSsids.contains(wifiManagerGateway.getCurrentSsid().removeSurrounding("\""))
                }
                // Only when the network is on neither list does the auto scan controller become
                // the connectivity listener, so network changes reach it.
                if (!isCarrierWhitelistedNetwork!! && sdkManager != null) {
                    val sdkAutoScanController = sdkManager.autoScanController
                    val connectivityGateway = sdkAutoScanController.connectivityManagerGateway
                    connectivityGateway.listener = sdkAutoScanController
                    // Any earlier registration of this callback is removed first, since Android
                    // rejects a second registration of the same callback object.
                    try {
                        connectivityGateway.connectivityManager.unregisterNetworkCallback(connectivityGateway)
                    } catch (e: IllegalArgumentException) {
                    }
                    // Registers the auto scan controller's own gateway, a different object from
                    // the manual scan gateway used by registerNetworkCallback.
                    connectivityGateway.connectivityManager.registerNetworkCallback(request, connectivityGateway)
                }
            }
        }
    }

    /**
     * Resolves true only when Wi-Fi is enabled and the supplicant state is COMPLETED, meaning
     * association and authentication are done. For example, Wi-Fi that is on but still
     * authenticating resolves false.
     */
    @ReactMethod
    fun isWifiConnected(promise: Promise) {
        val manualScanController =
                (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).manualScanController
        val wifiManager = manualScanController.wifiManagerGateway.wifiManager
        promise.resolve(wifiManager.isWifiEnabled && wifiManager.connectionInfo.supplicantState == SupplicantState.COMPLETED)
    }

    /**
     * Checks the active network of any transport, not only Wi-Fi. If there is no active network,
     * activeNetworkInfo is null and the promise resolves false.
     */
    @ReactMethod
    fun isNetworkConnected(promise: Promise) {
        val manualScanController =
                (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).manualScanController
        val connectivityManager = manualScanController.connectivityManagerGateway.connectivityManager
        val connectionInfo = connectivityManager.activeNetworkInfo
        val isConnected = connectionInfo != null && connectionInfo.isConnected
        promise.resolve(isConnected)
    }

    /**
     * Copies the stored list, appends the SSID and writes the set back. Adding an SSID that is
     * already stored collapses to one entry. apply() writes asynchronously, and nothing is
     * returned to JavaScript.
     */
    @ReactMethod
    fun saveWhitelistedSSID(sSID: String) {
        val preferenceHelper =
                (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).manualScanController.wifiManagerGateway.preferenceHelper
        val whitelistedSsids = ArrayList<String>()
        whitelistedSsids.addAll(preferenceHelper.whiteListedSsids)
        whitelistedSsids.add(sSID)
        val editor = preferenceHelper.preferenceHelper.sharedPreferences.edit()
        editor.putStringSet("WHITE_LISTED_SSID", whitelistedSsids.toSet())
        editor.apply()
    }

    @ReactMethod
    fun saveCarrierWhitelistedSSID(sSIDs: ReadableArray) {
        val items = sSIDs.toArrayList().toArray()
        // Copying into an Array<String> throws ArrayStoreException if any element from JavaScript
        // is not a String, for example a number.
        val newSsids = Arrays.copyOf(items, items.size, Array<String>::class.java)
        val preferenceHelper =
                (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).manualScanController.wifiManagerGateway.preferenceHelper.preferenceHelper
        val storedSsids: Set<String> =
                preferenceHelper.sharedPreferences.getStringSet("CARRIER_WHITE_LISTED_SSID", emptySet()) ?: emptySet()
        val carrierWhitelistedSsids = if (storedSsids.isNotEmpty()) storedSsids else emptySet()
        // Unions the stored and new SSIDs. For example, stored {A, B} plus [B, C] gives {A, B, C}.
        // Existing entries are never dropped here.
        val updatedSsids = ArrayList<String>()
        updatedSsids.addAll(carrierWhitelistedSsids)
        updatedSsids.addAll(newSsids)
        val editor = preferenceHelper.sharedPreferences.edit()
        editor.putStringSet("CARRIER_WHITE_LISTED_SSID", updatedSsids.toSet())
        editor.apply()
    }

    /**
     * Removing an SSID that is not stored leaves the set unchanged, but it is still rewritten.
     */
    @ReactMethod
    fun deleteWhitelistedSSID(sSID: String) {
        val preferenceHelper =
                (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).manualScanController.wifiManagerGateway.preferenceHelper
        val whitelistedSsids = ArrayList<String>()
        whitelistedSsids.addAll(preferenceHelper.whiteListedSsids)
        whitelistedSsids.remove(sSID)
        val editor = preferenceHelper.preferenceHelper.sharedPreferences.edit()
        editor.putStringSet("WHITE_LISTED_SSID", whitelistedSsids.toSet())
        editor.apply()
    }

    @ReactMethod
    fun getWhitelistedSSIDs(promise: Promise) {
        val response =
            (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).manualScanController.wifiManagerGateway.preferenceHelper.whiteListedSsids.toTypedArray()

        // If the JSONArray constructor throws JSONException, null is handed to the converter
        // instead.
        val result = try {
            JSONArray(response)
        } catch (e: JSONException) {
            null
        }

        promise.resolve(JSONConverter.toWritableArray(result))
    }

    /**
     * currentActivity!! throws NullPointerException when no activity is attached. Example: on
     * Android 11 with fine and coarse location granted but background location missing, only
     * ACCESS_BACKGROUND_LOCATION is requested. Below Android 11 all three permissions go in one
     * request.
     */
    @ReactMethod
    fun requestBackgroundLocationPermission() {
        val locationPermissionManager = LocationPermissionManager()
        val currentActivity = reactApplicationContext.currentActivity

        // A request is made if any one is missing. From Android 11 the foreground permissions are
        // requested first and background location on a later call. ACCESS_BACKGROUND_LOCATION
        // applies from Android 10 (API 29).
        val isForegroundGranted =
                ContextCompat.checkSelfPermission(currentActivity!!, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(currentActivity!!, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!isForegroundGranted
                ||
                ContextCompat.checkSelfPermission(currentActivity!!, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            val permissionsArray = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            else if (!isForegroundGranted) arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
            else arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

            // The user's answer arrives asynchronously in the activity's result callback. This
            // method returns nothing to JavaScript.
            ActivityCompat.requestPermissions(currentActivity!!, permissionsArray, LOCATION_REQUEST_CODE)
        }
    }

    /**
     * Resolves the SSID exactly as the gateway returns it, quotes included if present. The
     * whitelist checks strip them.
     */
    @ReactMethod
    fun getWifiSSID(promise: Promise) {
        val manualScanController = (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).manualScanController
        val wifiManagerGateway = manualScanController.wifiManagerGateway
        promise.resolve(wifiManagerGateway.getCurrentSsid())
    }

    /**
     * Same user-whitelist test as in initialize, resolved as a boolean.
     */
    @ReactMethod
    fun isWhitelistedNetwork(promise: Promise) {
        val manualScanController = (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).manualScanController
        val wifiManagerGateway = manualScanController.wifiManagerGateway
        promise.resolve(wifiManagerGateway.preferenceHelper.whiteListedSsids
                .contains(wifiManagerGateway.getCurrentSsid().removeSurrounding("\"")))
    }

    /**
     * Same carrier-whitelist test as in initialize. A missing preference resolves false.
     */
    @ReactMethod
    fun isCarrierWhitelistedNetwork(promise: Promise) {
        val manualScanController = (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).manualScanController
        val wifiManagerGateway = manualScanController.wifiManagerGateway
        val storedSsids: Set<String> = wifiManagerGateway.preferenceHelper.preferenceHelper.sharedPreferences
                .getStringSet("CARRIER_WHITE_LISTED_SSID", emptySet()) ?: emptySet()
        val carrierWhitelistedSsids = if (storedSsids.isNotEmpty()) storedSsids else emptySet()
        promise.resolve(carrierWhitelistedSsids.contains(wifiManagerGateway.getCurrentSsid().removeSurrounding("\"")))
    }

    /**
     * Readiness is checked at call time, not when the delayed scan runs 2000 ms later. Handler()
     * with no arguments uses the calling thread's Looper and throws if that thread has none.
     */
    @ReactMethod
    fun scanNetwork() {
        val manualScanController = (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl).manualScanController
        val partnerSdkManager = manualScanController.avastWifiSecurityGateway
        if(partnerSdkManager.isSdkReady()) {
            Handler().postDelayed({
                manualScanController.scanWifiSecurity(partnerSdkManager)
            }, 2000)
        }
    }

    /**
     * The listener is set before registration so the first callbacks reach the manual scan
     * controller. Call unRegisterNetworkCallback before calling this again, since Android rejects
     * a second registration of the same callback object.
     */
    @ReactMethod
    fun registerNetworkCallback() {
        val sdkManager = (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl)
        val request = NetworkRequest.Builder().build()
        val manualScanController = sdkManager.manualScanController
        val connectivityGateway = manualScanController.connectivityManagerGateway
        connectivityGateway.listener = manualScanController
        connectivityGateway.connectivityManager.registerNetworkCallback(request, connectivityGateway)
    }

    /**
     * Android throws IllegalArgumentException if this gateway is not currently registered.
     */
    @ReactMethod
    fun unRegisterNetworkCallback() {
        val sdkManager = (avastWifiSecuritySdkManager as AvastWifiSecuritySdkManagerImpl)
        val connectivityGateway = sdkManager.manualScanController.connectivityManagerGateway
        connectivityGateway.connectivityManager.unregisterNetworkCallback(connectivityGateway)
    }

}
