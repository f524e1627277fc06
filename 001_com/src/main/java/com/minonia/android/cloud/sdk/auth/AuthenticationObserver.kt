/*
 * Callbacks that AuthenticationCallbackWrapper delivers, carrying failure codes and logout
 * results.
 */
package com.minonia.android.cloud.sdk.auth

interface AuthenticationObserver {
    fun authenticationFailed(errorCode: Long)

    fun authenticationSucceeded()

    fun logOutCompleted(success: Boolean, errorCode: Long)
}
