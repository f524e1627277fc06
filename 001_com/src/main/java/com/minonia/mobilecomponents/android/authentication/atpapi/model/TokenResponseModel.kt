/*
 * Maps the JSON body of a token response onto Kotlin properties, using Gson's SerializedName keys
 * for the snake_case and dotted field names.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.model

import com.google.gson.annotations.SerializedName

private const val SCOPE_PROPERTY_NAME = "scope"

/**
 * Gson treats this key as one flat field name, dot included, and does not read it as a nested
 * path.
 */
private const val LOCATION_URI = "location.uri"

/**
 * Gson fills these fields by reflection, so a key missing from the JSON leaves that property null
 * even when its Kotlin type is non-null.
 */
data class TokenResponseModel(
    @SerializedName("lcid") val lcid: String,
    @SerializedName(SCOPE_PROPERTY_NAME) val scope: String?,
    @SerializedName(LOCATION_URI) val locationUri: String?,
    @SerializedName("accountType") val accountType: String?,
    @SerializedName("tenant_id") val tenantId: String?,
    @SerializedName("expires_in") val expiresIn: String?,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("access_token") val accessToken: String,
    /** Sent back on the session-create acknowledge request; absent on refresh responses. */
    @SerializedName("acknowledge_token") val acknowledgeToken: String? = null
)
