/*
 * Exposes setCustomKeys to JavaScript as RNBugTrackerDataProvider: it calls initialize on
 * BugTracker.getInstance() with the React application context, then resolves the promise with
 * null.
 */
package com.garvimex.android.util.bugtracker

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RNBugTrackerDataProviderModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(
    reactContext
) {

    override fun getName(): String {
        return "RNBugTrackerDataProvider"
    }

    @ReactMethod
    fun setCustomKeys(promise: Promise) {
        BugTracker.getInstance().initialize(reactContext)
        promise.resolve(null)
    }
}
