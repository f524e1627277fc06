/*
 * Exposes cryptographically strong random numbers to JavaScript as RNSecureRandomNumber, using a
 * new SecureRandom per call and rejecting with code ERR_SECURE_RANDOM on any exception.
 */
package com.garvimex.android.util

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import java.security.SecureRandom

class RNSecureRandomNumberModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(
    reactContext
) {
    override fun getName(): String {
        return "RNSecureRandomNumber"
    }

    @ReactMethod
    fun generateRandomValue(promise: Promise) {
        try {
            // Resolves a double in [0, 1).
            promise.resolve(SecureRandom().nextDouble())
        } catch (ex: Exception) {
            promise.reject("ERR_SECURE_RANDOM", "Failed to generate secure random number: " + ex.message)
        }
    }

    @ReactMethod
    fun generateRandomValueInRange(min: Int, max: Int, promise: Promise) {
        try {
            // Both bounds are inclusive: min 1 and max 6 give nextInt(6) in 0..5, plus 1, so 1..6.
            // When max is below min the bound is not positive, so nextInt throws and the promise
            // rejects.
            promise.resolve((SecureRandom().nextInt((max - min) + 1) + min))
        } catch (ex: Exception) {
            promise.reject("ERR_SECURE_RANDOM", "Failed to generate secure random number: " + ex.message)
        }
    }

}
