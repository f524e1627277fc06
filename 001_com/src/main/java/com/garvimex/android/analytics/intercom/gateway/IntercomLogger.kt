/*
 * Intercom entry point. initSdk starts the SDK from stored credentials and initialize starts it
 * from explicit ones. The other calls mirror the gateway's user and event operations.
 */
package com.garvimex.android.analytics.intercom.gateway

import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

interface IntercomLogger {

    fun initSdk()
    fun initialize(apiKey: String, appId: String)
    fun logEvent(name: String?, metadata: Map<String, Any?>?)
    fun loginIdentifiedUser(registration: Registration)
    fun loginUnidentifiedUser()
    fun logout()
    fun updateUser(userAttributes: UserAttributes)
}
