/*
 * Exposes React Native methods that read, write and delete string and boolean preferences through
 * PreferenceHelper. Each call creates a new PreferenceHelper on the React context and finishes its
 * work before resolving the promise. Setters and removeObject resolve with null, while getters
 * resolve with the stored value.
 */
package com.garvimex.android.util

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.garvimex.util.PreferenceHelper

class RNKeyValueStorageModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return "RNKeyValueStorage"
    }

    @ReactMethod
    fun getString(key: String, promise: Promise) {
        val value = PreferenceHelper(reactContext).getPreferenceString(key)
        promise.resolve(value)
    }

    @ReactMethod
    fun getBool(key: String, promise: Promise) {
        // A missing key, or a key whose value was never set as a boolean, reads as false.
        val value = PreferenceHelper(reactContext).sharedPreferences.getBoolean(key, false)
        promise.resolve(value)
    }

    @ReactMethod
    fun removeObject(key: String, promise: Promise) {
        // Removes the key through PreferenceHelper and resolves with null, without reporting
        // whether the key existed.
        PreferenceHelper(reactContext).deletePreferences(key)
        promise.resolve(null)
    }

    @ReactMethod
    fun setBool(key: String, value: Boolean, promise: Promise) {
        PreferenceHelper(reactContext).putPreference(key, value)
        promise.resolve(null)
    }

    @ReactMethod
    fun setString(key: String, value: String, promise: Promise) {
        PreferenceHelper(reactContext).putPreference(key, value)
        promise.resolve(null)
    }
}
