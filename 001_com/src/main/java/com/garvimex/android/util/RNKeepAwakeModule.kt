/*
 * Exposes React Native methods that set or clear FLAG_KEEP_SCREEN_ON on the current activity's
 * window. The flag change runs on that activity's UI thread. Each promise resolves with null
 * whether or not an activity was found.
 */
package com.garvimex.android.util

import android.view.WindowManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RNKeepAwakeModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Computed once, on first use. If there is no current activity at that moment it stays null
     * for good, and both methods then do nothing. Otherwise it keeps that first activity even
     * after the activity changes.
     */
    private val rnKeepAwakeContract by lazy {
        reactContext.currentActivity?.let { RNKeepAwakeContractImpl(it) }
    }

    override fun getName(): String {
        return "RNKeepAwake"
    }

    @ReactMethod
    fun activateKeepAwake(promise: Promise) {
        rnKeepAwakeContract?.let {
            it.activity.runOnUiThread {
                it.activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        promise.resolve(null)
    }

    @ReactMethod
    fun deactivateKeepAwake(promise: Promise) {
        rnKeepAwakeContract?.let {
            it.activity.runOnUiThread {
                it.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        promise.resolve(null)
    }
}
