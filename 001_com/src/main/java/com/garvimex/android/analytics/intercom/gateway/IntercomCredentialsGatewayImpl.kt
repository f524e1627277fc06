/*
 * Stores Intercom credentials as one JSON string in shared preferences. The serializer converts
 * between that string and the credentials in both directions.
 */
package com.garvimex.android.analytics.intercom.gateway

import com.garvimex.android.analytics.intercom.IntercomCredentials
import com.garvimex.android.analytics.intercom.helper.IntercomCredentialsSerializer
import com.garvimex.android.analytics.intercom.helper.IntercomSharedPreferenceHelper

class IntercomCredentialsGatewayImpl(
    private val intercomSharedPreferenceHelper: IntercomSharedPreferenceHelper,
    private val intercomCredentialsSerializer: IntercomCredentialsSerializer
): IntercomCredentialsGateway {

    override val credentials: IntercomCredentials?
        get() {
            // Any exception thrown while reading or parsing, such as from malformed JSON, makes
            // the getter return null instead of propagating.
            return try {
                val jsonString = intercomSharedPreferenceHelper.getIntercomCredentialsJsonString()
                // When no string is stored, the getter returns null without calling the
                // serializer.
                jsonString?.let {
                    intercomCredentialsSerializer.deSerializeCredentials(it)
                }
            } catch (exception: Exception) {
                null
            }
        }

    /**
     * Replaces any pair saved earlier. The helper writes the value asynchronously.
     */
    override fun saveCredentials(apiKey: String, appId: String) {
        val jsonString = intercomCredentialsSerializer.serializeCredentials(apiKey, appId)
        intercomSharedPreferenceHelper.saveIntercomCredentialsJsonString(jsonString)
    }
}
