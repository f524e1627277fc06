package com.garvimex.android.util

import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.garvimex.android.MainApplication

/**
 * Sends named events to JavaScript through RCTDeviceEventEmitter.
 */
class JSModuleMangerImpl(private val application: MainApplication) {
    fun emitEvent(eventName: String, map: WritableNativeMap) {
        // With no current React context, or one whose JavaScript instance is not running, there is
        // no emitter and the event is dropped.
        val jsModule: RCTDeviceEventEmitter? = application.reactNativeHost.reactInstanceManager.currentReactContext
            ?.takeIf { it.hasActiveCatalystInstance() }
            ?.getJSModule(RCTDeviceEventEmitter::class.java)
        jsModule?.emit(eventName, map)
    }
}
