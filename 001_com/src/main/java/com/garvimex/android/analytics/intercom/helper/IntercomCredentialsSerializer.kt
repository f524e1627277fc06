/*
 * Converts IntercomCredentials to and from JSON using the supplied Moshi adapter.
 */
package com.garvimex.android.analytics.intercom.helper

import com.garvimex.android.analytics.intercom.IntercomCredentials
import com.squareup.moshi.JsonAdapter
import java.io.IOException

class IntercomCredentialsSerializer(
    private val jsonAdapter: JsonAdapter<IntercomCredentials>
) {

    /**
     * Throws IOException on malformed JSON. The credentials gateway catches it and returns no
     * credentials.
     */
    @Throws(IOException::class)
    fun deSerializeCredentials(jsonString: String) = jsonAdapter.fromJson(jsonString)

    fun serializeCredentials(apiKey: String, appId: String): String {
        val credentials = IntercomCredentials(apiKey = apiKey, appId = appId)
        return jsonAdapter.toJson(credentials)
    }
}
