/*
 * Base bridge module registered under the name RNGarviMexDeviceId. It declares the
 * initialize(appKey, promise) entry point that JavaScript calls and that subclasses must
 * implement.
 */
package com.garvimex.android.pgdeviceid

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

abstract class RNGarviMexDeviceIdModuleInteractor(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName() = "RNGarviMexDeviceId"

    @ReactMethod
    abstract fun initialize(appKey: String, promise: Promise)
}
