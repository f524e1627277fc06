package com.garvimex.android.util

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.garvimex.android.MainApplication

/**
 * Sends named events to JavaScript through RCTDeviceEventEmitter.
 */
class JSModuleMangerImpl(private val application: MainApplication) {
    fun emitEvent(eventName: String, map: WritableNativeMap) {
        // Falls back to a new ReactApplicationContext when the current React context is null; with no emitter the
        // event is dropped.
        val jsModule: RCTDeviceEventEmitter? = if (application.reactNativeHost.reactInstanceManager.currentReactContext != null) {
            application.reactNativeHost.reactInstanceManager.currentReactContext
                ?.takeIf { it.hasActiveCatalystInstance() }
                ?.getJSModule(RCTDeviceEventEmitter::class.java)
        } else {
            ReactApplicationContext(application)
                .takeIf { it.hasActiveCatalystInstance() }
                ?.getJSModule(RCTDeviceEventEmitter::class.java)
        }
        jsModule?.emit(eventName, map)
    }
}
