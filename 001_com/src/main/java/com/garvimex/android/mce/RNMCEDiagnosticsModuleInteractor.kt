/*
 * Declares an abstract React Native bridge module, exposed to JS under the name RNMCEDiagnostics,
 * whose subclasses implement startDiagnostics, callable from JS with a nullable Promise.
 */
package com.garvimex.android.mce

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

abstract class RNMCEDiagnosticsModuleInteractor(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName() = "RNMCEDiagnostics"

    @ReactMethod
    abstract fun startDiagnostics(promise: Promise?)
}
