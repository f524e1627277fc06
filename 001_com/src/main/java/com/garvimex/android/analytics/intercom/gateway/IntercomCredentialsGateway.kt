/*
 * Contract for reading the stored Intercom credentials, which is null when absent, and for saving
 * a key and app-id pair.
 */
package com.garvimex.android.analytics.intercom.gateway

import com.garvimex.android.analytics.intercom.IntercomCredentials

interface IntercomCredentialsGateway {

    val credentials: IntercomCredentials?

    fun saveCredentials(apiKey: String, appId: String)
}
