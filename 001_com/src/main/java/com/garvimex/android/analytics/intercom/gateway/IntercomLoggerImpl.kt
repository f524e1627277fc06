/*
 * Coordinates the SDK gateway with the stored credentials and device token. The constructor
 * immediately calls initSdk, so Intercom restarts on its own when credentials were saved earlier.
 * When none are saved, nothing starts until initialize is called with explicit keys, and that call
 * also saves them. The remaining methods delegate directly to the gateway.
 */
package com.garvimex.android.analytics.intercom.gateway

import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

class IntercomLoggerImpl(
    private val intercomGateway: IntercomGateway,
    private val intercomCredentialsGateway: IntercomCredentialsGateway,
    private val intercomDeviceTokenGateway: IntercomDeviceTokenGateway
): IntercomLogger {

    init {
        initSdk()
    }

    /**
     * Sends the token only when one is stored. It runs after each SDK initialization, so push
     * registration always follows init.
     */
    private fun configureDeviceToken() {
        intercomDeviceTokenGateway.deviceToken?.let {
            intercomGateway.configureDeviceToken(it)
        }
    }

    override fun initSdk() {
        intercomCredentialsGateway.credentials?.let {
            intercomGateway.initSdk(apiKey = it.apiKey, appId = it.appId)
            configureDeviceToken()
        }
    }

    override fun initialize(apiKey: String, appId: String) {
        // The SDK is initialized before the credentials are saved, so an exception during init
        // leaves the previously saved credentials unchanged.
        intercomGateway.initSdk(apiKey, appId)
        intercomCredentialsGateway.saveCredentials(apiKey = apiKey, appId = appId)
        configureDeviceToken()
    }

    override fun logEvent(name: String?, metadata: Map<String, Any?>?) {
        intercomGateway.logEvent(name, metadata)
    }

    override fun loginIdentifiedUser(registration: Registration) {
        intercomGateway.loginIdentifiedUser(registration)
    }

    override fun loginUnidentifiedUser() {
        intercomGateway.loginUnidentifiedUser()
    }

    override fun logout() {
        intercomGateway.logout()
    }

    override fun updateUser(userAttributes: UserAttributes) {
        intercomGateway.updateUser(userAttributes)
    }
}
