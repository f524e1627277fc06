/*
 * Observes authentication through the cloud SDK's callback wrapper and turns reported failures
 * into an AuthEvent for JavaScript plus a recorded exception. Construction adds the instance to
 * the wrapper's observer list while holding a lock on that list, so the contains check and the add
 * happen together. The manager link is filled in afterwards by AuthenticationManager's
 * constructor, and until then reportFailure does nothing.
 */
package com.garvimex.android.minonia.authentication.gateway

import com.bridato.syncdrive.android.model.util.LogImpl
import com.garvimex.android.minonia.authentication.AuthenticationManager
import com.garvimex.android.util.JSONConverter
import com.garvimex.android.util.bugtracker.BugTracker
import com.minonia.android.authentication.ssoauth.AuthenticationObserver
import com.minonia.android.authentication.ssoauth.AuthenticationCallbackWrapper
import com.minonia.android.cloud.sdk.CloudSdk

class AuthenticationGatewayImpl(val cloudSdk: CloudSdk) : AuthenticationObserver {

    /**
     * Stays null until an AuthenticationManager is built with this gateway; while null,
     * reportFailure drops the failure without emitting or recording anything.
     */
    var authenticationManager: AuthenticationManager? = null

    init {
        (cloudSdk.log as LogImpl).debug(CloudSdk.TAG, "register(%s)", this)
        val callbackWrapper = cloudSdk.accountManager.authenticationCallbackWrapper
        (callbackWrapper.log as LogImpl).debug(
                AuthenticationCallbackWrapper.TAG,
                "register authentication observer($this)",
                *emptyArray<Any>()
        )
        // register this observer only once
        synchronized(callbackWrapper.observers) {
            // Skips the add when the list already holds an equal observer, so this gateway never
            // appears twice in it.
            if (!callbackWrapper.observers.contains(this)) {
                callbackWrapper.observers.add(this)
                (callbackWrapper.log as LogImpl).debug(
                        AuthenticationCallbackWrapper.TAG,
                        "authentication observer added, size = ${callbackWrapper.observers.size}",
                        *emptyArray<Any>()
                )
            }
        }
    }

    fun reportFailure(payload: Long) {
        authenticationManager?.let { authenticationManager ->
            val stringPayload = payload.toString()
            // Writes into the manager's shared payload, so keys left by earlier calls stay and
            // these two are overwritten, e.g. payload 42 leaves status failure and error "42".
            with(authenticationManager.eventPayload) {
                put("status", "failure")
                put("error", stringPayload)
            }
            authenticationManager.jsModuleManager.emitEvent(
                    "AuthEvent",
                    JSONConverter.toWritableMap(authenticationManager.eventPayload)
            )
            val exception = Exception("SNCR authentication failed: $payload $stringPayload")
            BugTracker.getInstance().recordException(exception)
        }
    }
}
