package com.garvimex.android.analytics.intercom

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.ViewManager
import com.garvimex.android.analytics.AnalyticsHelper
import io.intercom.android.sdk.identity.Registration

/**
 * Registers the "RNIntercom" module, which hands JavaScript's Intercom calls to the app's
 * IntercomLogger. It provides no views.
 */
class RNIntercomPackage : ReactPackage {
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(RNIntercomModule(reactContext))

    class RNIntercomModule(reactContext: ReactApplicationContext) :
        ReactContextBaseJavaModule(reactContext) {

        private val intercomLogger by lazy {
            AnalyticsHelper.createIntercomLogger(reactContext.applicationContext)
        }

        override fun getName(): String = "RNIntercom"

        @ReactMethod
        fun initialize(apiKey: String, appId: String, promise: Promise) {
            intercomLogger.initialize(apiKey, appId)
            promise.resolve(null)
        }

        @ReactMethod
        fun loginIdentifiedUser(userId: String, promise: Promise) {
            intercomLogger.loginIdentifiedUser(Registration.create().withUserId(userId))
            promise.resolve(null)
        }

        @ReactMethod
        fun loginUnidentifiedUser(promise: Promise) {
            intercomLogger.loginUnidentifiedUser()
            promise.resolve(null)
        }

        @ReactMethod
        fun logout(promise: Promise) {
            intercomLogger.logout()
            promise.resolve(null)
        }

        @ReactMethod
        fun logEvent(name: String, metadata: ReadableMap?, promise: Promise) {
            intercomLogger.logEvent(name, metadata?.toHashMap())
            promise.resolve(null)
        }
    }
}
