/*
 * Holds an authentication token response that Gson fills from JSON, using @SerializedName to map
 * keys such as "location.uri" and "access_token" onto the fields. Every field is nullable, so keys
 * missing from the JSON leave their fields null.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.model

import com.google.gson.annotations.SerializedName

/**
 * Gson still fills the private fields, but only code inside this class can read them; they still
 * count in the data class's equals, hashCode and toString.
 */
@Suppress("UNUSED")
/* ktlint-disable property-naming */
data class AtpAccessToken(
    @field:SerializedName("lcid")
    val lcid: String? = null,
    @field:SerializedName("scope")
    private val scope: String? = null,
    @field:SerializedName("location.uri")
    val locationUri: String? = null,
    @field:SerializedName("accountType")
    private val accountType: String? = null,
    @field:SerializedName("tenant_id")
    private val tenant_id: String? = null,
    @field:SerializedName("expires_in")
    val expires_in: String? = null,
    @field:SerializedName("token_type")
    private val token_type: String? = null,
    @field:SerializedName("refresh_token")
    val refresh_token: String? = null,
    @field:SerializedName("access_token")
    val access_token: String? = null
)
