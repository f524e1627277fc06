/*
 * Concrete RNGarviMexDeviceId module whose initialize ignores appKey and resolves its promise with
 * false on every call.
 */
package com.garvimex.android.pgdeviceid

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod

class RNGarviMexDeviceIdModule(reactContext: ReactApplicationContext) :
    RNGarviMexDeviceIdModuleInteractor(reactContext) {

    @ReactMethod
    override fun initialize(appKey: String, promise: Promise) {
        promise.resolve(false)
    }
}
