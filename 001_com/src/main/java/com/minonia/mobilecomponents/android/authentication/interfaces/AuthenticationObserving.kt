/*
 * Observer contract that reports authentication success, or failure with its cause.
 */
package com.minonia.mobilecomponents.android.authentication.interfaces

interface AuthenticationObserving {
    fun onAuthenticationSucceeded()

    fun onAuthenticationFailed(throwable: Throwable)
}
