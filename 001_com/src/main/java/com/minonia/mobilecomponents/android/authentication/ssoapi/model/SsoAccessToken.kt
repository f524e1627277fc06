/*
 * Holds an SSO token response that Gson fills in by reflection: each private field receives the
 * JSON value under the key in its @SerializedName, and any key missing from the payload leaves
 * that field null. Only five fields have getters. Scope, account type, tenant id and token type
 * are read only by equals, hashCode and toString. Those three methods all use the same nine
 * fields, so two tokens parsed from identical payloads are equal and hash alike.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi.model

import com.google.gson.annotations.SerializedName

class SsoAccessToken {
    @SerializedName("lcid")
    private var localeId: String? = null

    @SerializedName("scope")
    private var scope: String? = null

    /**
     * Gson treats "location.uri" as one flat key containing a dot, not as a nested object path.
     */
    @SerializedName("location.uri")
    private var locationUri: String? = null

    @SerializedName("accountType")
    private var accountType: String? = null

    @SerializedName("tenant_id")
    private var tenantId: String? = null

    /**
     * Kept as text rather than a number, so any caller must parse it before using it as a
     * duration.
     */
    @SerializedName("expires_in")
    private var expiresIn: String? = null

    @SerializedName("token_type")
    private var tokenType: String? = null

    @SerializedName("refresh_token")
    private var refreshToken: String? = null

    @SerializedName("access_token")
    private var accessToken: String? = null
    fun getAccessToken(): String? {
        return accessToken
    }

    fun getExpiresIn(): String? {
        return expiresIn
    }

    fun getLocaleId(): String? {
        return localeId
    }

    fun getLocationUri(): String? {
        return locationUri
    }

    fun getRefreshToken(): String? {
        return refreshToken
    }

    /**
     * Each field is compared with Kotlin ==, which handles nulls, so a field that is null on both
     * sides counts as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SsoAccessToken) {
            return false
        }
        val ssoAccessToken: SsoAccessToken = other
        if (localeId != ssoAccessToken.localeId) {
            return false
        }
        if (scope != ssoAccessToken.scope) {
            return false
        }
        if (locationUri != ssoAccessToken.locationUri) {
            return false
        }
        if (accountType != ssoAccessToken.accountType) {
            return false
        }
        if (tenantId != ssoAccessToken.tenantId) {
            return false
        }
        if (expiresIn != ssoAccessToken.expiresIn) {
            return false
        }
        if (tokenType != ssoAccessToken.tokenType) {
            return false
        }
        if (refreshToken != ssoAccessToken.refreshToken) {
            return false
        }
        if (accessToken != ssoAccessToken.accessToken) {
            return false
        }
        return true
    }

    /**
     * Folds the nine fields in declaration order with a multiplier of 31, counting a null field as
     * 0. For example, when only accessToken is set and its hash is h, every earlier term is 0 and
     * the result is just h.
     */
    override fun hashCode(): Int {
        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31
                * (localeId?.hashCode() ?: 0) + (scope?.hashCode() ?: 0)) + (locationUri?.hashCode()
                ?: 0)) + (accountType?.hashCode() ?: 0)) + (tenantId?.hashCode() ?: 0)) + (expiresIn?.hashCode()
                ?: 0)) + (tokenType?.hashCode() ?: 0)) + (refreshToken?.hashCode()
                ?: 0)) + (accessToken?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Prints every field's value, labelled mostly with the JSON key names; locationUri is the
        // exception and keeps its property name.
        return "SsoAccessToken(lcid=" + localeId.toString() + ", scope=" + scope + ", locationUri=" + locationUri + ", accountType=" + accountType + ", tenant_id=" + tenantId + ", expires_in=" + expiresIn + ", token_type=" + tokenType + ", refresh_token=" + refreshToken + ", access_token=" + accessToken + ')'
    }
}
