/*
 * Exposes a VPN SDK manager to React Native JavaScript as a native module and pushes VPN state and
 * byte-count changes back as device events. The constructor wires a preference helper, an
 * optimal-locations manager, a controller and a connection manager into the SDK manager, and
 * registers this module as the connection listener. Listener callbacks feed emitStateEvent and
 * emitUsageEvent. These post maps through the device event emitter under the same event names that
 * getConstants exports, so JavaScript can subscribe with matching strings. The React methods
 * mostly forward to the SDK manager and resolve promises with its values.
 */
package com.garvimex.android.avast.vpn

import com.avast.android.sdk.secureline.model.VpnState
import com.avast.android.sdk.secureline.model.VpnStateExtra
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.garvimex.android.MainApplication
import com.garvimex.android.avast.vpn.controller.VpnControllerImpl
import com.garvimex.android.avast.vpn.helper.AvastVpnPreferenceHelper
import com.garvimex.android.avast.vpn.manager.AvastVPNSdkManager
import com.garvimex.android.avast.vpn.manager.AvastVPNSdkManagerImp
import com.garvimex.android.avast.vpn.manager.VpnConnectionManagerImpl
import com.garvimex.android.avast.vpn.manager.VpnConnectionManagerListener
import com.garvimex.android.avast.vpn.manager.VpnOptimalLocationsManagerImpl
import java.util.HashMap

class RNAvastVpnModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext), VpnConnectionManagerListener {

    /**
     * Each event name is exported as both the constant key and its value, so renaming one changes
     * the string JavaScript must listen for.
     */
    private val eventState = "StateEvent"
    private val eventUsage = "UsageEvent"

    private val avastVPNSdkManager: AvastVPNSdkManager

    /**
     * The controller and the connection manager share one optimal-locations manager, and the
     * connection manager and the optimal-locations manager share one preference helper, so each
     * pair works from the same instance.
     */
    init {
        val application = reactContext.applicationContext as MainApplication
        val preferenceHelper = AvastVpnPreferenceHelper(reactContext)
        val optimalLocationsManager = VpnOptimalLocationsManagerImpl(preferenceHelper)
        val connectionManager = VpnConnectionManagerImpl(VpnControllerImpl(optimalLocationsManager), optimalLocationsManager, this, preferenceHelper)
        avastVPNSdkManager = AvastVPNSdkManagerImp(application, connectionManager)
        avastVPNSdkManager.disconnect()
    }

    private fun emitStateEvent(vpnState: VpnState, connectedTime: Long?) {
        val event = Arguments.createMap()
        event.putString("state", vpnState.name)
        // When connectedTime is null the key is left out entirely, so JavaScript sees it as
        // missing rather than as a placeholder string.
        if (connectedTime != null) {
            event.putString("connectedTime", connectedTime.toString())
        }
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit(eventState, event)
    }

    private fun emitUsageEvent(totalUsage: Long) {
        val event = Arguments.createMap()
        // WritableMap has no Long setter, so the count goes out as a Double. Counts above 2^53
        // bytes would lose exactness.
        event.putDouble("usage", totalUsage.toDouble())
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit(eventUsage, event)
    }

    /**
     * Both constant getters build a fresh HashMap on every read, and nothing caches them.
     */
    private val eventsExportConstants: Map<String, Any>
        get() {
            val constants = HashMap<String, Any>()
            constants[eventState] = eventState
            constants[eventUsage] = eventUsage
            return constants
        }
    private val vpnStateExportConstants: Map<String, Any>
        get() {
            val constants = HashMap<String, Any>()
            // Only these four states are exported, and each one maps its own enum name to itself,
            // for example CONNECTED to "CONNECTED".
            constants["CONNECTING"] = VpnState.CONNECTING.name
            constants["CONNECTED"] = VpnState.CONNECTED.name
            constants["STOPPING"] = VpnState.STOPPING.name
            constants["DESTROYED"] = VpnState.DESTROYED.name
            return constants
        }

    @ReactMethod
    fun connectVpn(promise: Promise) {
        promise.resolve(avastVPNSdkManager.isSdkInitialised)
    }

    @ReactMethod
    fun disconnectVpn() {
        avastVPNSdkManager.connect()
    }

    @ReactMethod
    override fun getConstants(): MutableMap<String, Any>? {
        var constants = HashMap<String, Any>()
        // The two maps merge into one, and on a key clash the later putAll wins. The current event
        // names and state names do not overlap.
        constants.putAll(eventsExportConstants)
        constants.putAll(vpnStateExportConstants)
        return constants
    }
    @ReactMethod
    fun getVpnState(promise: Promise) {
        var vpnStateMap = Arguments.createMap()
        vpnStateMap.putString("state", avastVPNSdkManager.vpnState.name.toString())
        vpnStateMap.putString("connectedTime", avastVPNSdkManager.connectedTime.toString())
        promise.resolve(vpnStateMap)
    }

    @ReactMethod
    fun getVpnUsage(promise: Promise) {
        promise.resolve(avastVPNSdkManager.dataUsage.toString())
    }

    @ReactMethod
    fun initAvastVPNSdk(activationCode: String) {
        // The SDK is initialised before the activation code is passed on, and nothing is returned
        // to JavaScript.
        avastVPNSdkManager.initSdk()
        avastVPNSdkManager.selectLocation(activationCode)
    }

    @ReactMethod
    fun isVpnFreeTrailExpired(promise: Promise) {
        promise.resolve(avastVPNSdkManager.isVpnActive)
    }

    fun deInit(promise: Promise) {
        return
    }

    override fun getName(): String {
        // JavaScript reaches this module under this name, for example NativeModules.RNAvastVpn.
        return "RNAvastVpn"
    }

    override fun onVpnByteCountChanged(totalUsage: Long) {
        emitUsageEvent(totalUsage)
    }

    /**
     * The extra detail is dropped here, so only the state name and the connected time reach
     * JavaScript.
     */
    override fun onVpnStateChanged(state: VpnState, vpnStateExtra: VpnStateExtra?, connectedTime: Long?) {
        emitStateEvent(state, connectedTime)
    }

}
