/*
 * Exposes a React Native module named RNBiometrics. Its biometricsAvailability method resolves the
 * promise with null straight away, without querying any device capability.
 */
package com.garvimex.android.util

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RNBiometricsModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "RNBiometrics"
    }

    @ReactMethod
    fun biometricsAvailability(promise: Promise) {
        promise.resolve(null)
    }
}
