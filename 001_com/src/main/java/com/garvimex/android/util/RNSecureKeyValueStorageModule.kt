/*
 * Exposes an encrypted string store to JavaScript as the native module RNSecureKeyValueStorage.
 * Each bridge call opens the EncryptedSharedPreferences file named by its location argument, then
 * reads, writes or removes one key and settles the promise. Any exception from opening or
 * accessing the file rejects the promise instead.
 */
package com.garvimex.android.util

import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class RNSecureKeyValueStorageModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * A new EncryptedSharedPreferences is built on every call, getting or creating the AES-256-GCM
     * master key in the Android keystore. Key names are encrypted with AES-256-SIV and values with
     * AES-256-GCM.
     */
    private fun getSharedPreferences(location: String): SharedPreferences {
        return EncryptedSharedPreferences.create(
            location, MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), reactContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    override fun getName(): String {
        return "RNSecureKeyValueStorage"
    }

    @ReactMethod
    fun getString(key: String, location: String, promise: Promise) {
        try {
            // Resolves to null when the key is absent.
            val value = getSharedPreferences(location).getString(key, null)
            promise.resolve(value)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun removeObject(key: String, location: String, promise: Promise) {
        try {
            // apply() persists asynchronously, so the promise resolves before the write reaches
            // disk.
            getSharedPreferences(location).edit().remove(key).apply()
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun setString(key: String, value: String, location: String, promise: Promise) {
        try {
            getSharedPreferences(location).edit().putString(key, value).apply()
            promise.resolve(null)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }
}
