/*
 * Holds the Intercom API key and app ID, stored as JSON through a Moshi-generated adapter.
 */
package com.garvimex.android.analytics.intercom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntercomCredentials(
    val apiKey: String,
    val appId: String
)
