/*
 * Holds IFTTT connection settings that Gson maps from JSON, and the tokenApiUrl field reads the
 * differently cased tokenAPIUrl key.
 */
package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

class Ifttt {
    @SerializedName("tokenAPIUrl")
    var tokenApiUrl: String = TOKEN_API_URL

    @SerializedName("redirectUri")
    var redirectUri: String = REDIRECT_URI

    @SerializedName("connectionId")
    var connectionId: String = CONNECTION_ID

    override fun toString(): String {
        return "Ifttt(tokenApiUrl='$tokenApiUrl', redirectUri=$redirectUri, connectionId: $connectionId)"
    }

    /**
     * These defaults are private, so callers see them only through the fields of a new instance
     * that JSON has not overwritten.
     */
    companion object {
        private const val TOKEN_API_URL = "https://api.cloud.example/"
        private const val REDIRECT_URI = "cloudapp://connect_callback"
        private const val CONNECTION_ID = "YOUR_CONNECTION_ID"
    }
}
