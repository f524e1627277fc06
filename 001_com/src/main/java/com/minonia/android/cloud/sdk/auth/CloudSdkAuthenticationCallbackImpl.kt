/*
 * Implements AuthenticationCallback as an injected singleton that turns authentication results and
 * session expiry into calls on the shared AuthenticationCallbackWrapper. Two inner listener
 * objects carry these events. As inner classes they reach the enclosing instance's wrapper
 * directly, so no state is kept beyond the injected dependencies.
 */
package com.minonia.android.cloud.sdk.auth

import android.content.Context
import com.bridato.syncdrive.android.model.auth.AuthenticationCallback
import com.minonia.android.authentication.ssoauth.AuthenticationCallbackWrapper
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CloudSdkAuthenticationCallbackImpl @Inject constructor(
    val log: Log,
    context: Context,
    private val authenticationCallbackWrapper: AuthenticationCallbackWrapper,
    val settingsDatabaseWrapper: SettingsDatabaseWrapper
) : AuthenticationCallback {

    companion object {
        const val TAG = "CloudSdkAuthenticationCallbackImpl"
    }

    /**
     * Both listeners are created once with the singleton and reused for its lifetime. Each call
     * goes straight to the wrapper with no buffering or retry.
     */
    val authListener = AuthListener()
    val sessionListener = SessionListener()

    /** Hands the outcome of an authentication on to the wrapper's observers. */
    inner class AuthListener {
        fun onAuthSucceeded() = authenticationCallbackWrapper.notifyAuthenticationSucceeded()

        fun onAuthFailed(throwable: Throwable) = authenticationCallbackWrapper.handleAuthenticationError(throwable)
    }

    /**
     * Reports an expired session to the wrapper. Unlike AuthListener, it passes no throwable or
     * outcome along.
     */
    inner class SessionListener {
        fun onSessionExpired() = authenticationCallbackWrapper.notifySessionExpired()
    }

}
