/*
 * Forwards calls to the Intercom SDK for the given application. initSdk must run first, because it
 * initializes the SDK and caches the client. Until then, every event, login, logout and update
 * call does nothing, since each goes through the null-safe cached instance.
 */
package com.garvimex.android.analytics.intercom.gateway

import android.app.Application

import com.garvimex.android.util.bugtracker.BugTracker

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient

@Suppress("TooGenericExceptionCaught")
class IntercomGatewayImpl(
    private val application: Application
): IntercomGateway {

    /**
     * Null until initSdk runs, then set from Intercom.client() right after initialize.
     */
    private var intercomInstance: Intercom? = null

    /**
     * Creates a new push client on each call and does not check whether initSdk has run.
     */
    override fun configureDeviceToken(deviceToken: String) {
        IntercomPushClient().sendTokenToIntercom(application, deviceToken)
    }

    override fun initSdk(apiKey: String, appId: String) {
        Intercom.initialize(application, apiKey, appId)
        intercomInstance = Intercom.client()
    }

    override fun logEvent(name: String?, metadata: Map<String, Any?>?) {
        try {
            intercomInstance?.logEvent(name, metadata)
        } catch (exception: Exception) {
            BugTracker.getInstance().recordError(EXCEPTION_TAG + " " + name, exception)
        }
    }

    override fun loginIdentifiedUser(registration: Registration) {
        intercomInstance?.loginIdentifiedUser(registration)
    }

    override fun loginUnidentifiedUser() {
        intercomInstance?.loginUnidentifiedUser()
    }

    override fun logout() {
        intercomInstance?.logout()
    }

    override fun updateUser(userAttributes: UserAttributes) {
        intercomInstance?.updateUser(userAttributes)
    }

    companion object {
        private const val EXCEPTION_TAG = "Exception while tracking an intercom event"
    }
}
