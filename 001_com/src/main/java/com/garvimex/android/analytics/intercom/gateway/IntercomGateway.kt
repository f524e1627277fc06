/*
 * Puts the Intercom SDK operations behind one interface: initialization, push token registration,
 * event logging, user identity and attribute updates.
 */
package com.garvimex.android.analytics.intercom.gateway

import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

interface IntercomGateway {

    fun configureDeviceToken(deviceToken: String)

    fun initSdk(apiKey: String, appId: String)

    fun logEvent(name: String?, metadata: Map<String, Any?>?)

    fun loginIdentifiedUser(registration: Registration)

    fun loginUnidentifiedUser()

    fun logout()

    fun updateUser(userAttributes: UserAttributes)
}
