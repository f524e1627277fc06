package com.minonia.mobilecomponents.android.authentication.atpapi.interfaces

import com.minonia.android.network.interfaces.ApiConfigurable

interface AtpConfiguration: ApiConfigurable {
    fun getScopeService(): String?
    fun getClientId(): String?
    fun setTokenType(tokenType: String?)
    /**
     * Never null. On a 401, an empty value here means no refresh token is held.
     */
    fun getRefreshToken(): String
    fun setRefreshToken(refreshToken: String?)
    fun setTokenExpiry(tokenExpiry: String?)
    fun setSessionId(sessionId: String?)
    fun getFeatureCode(): String?
    fun setAccessToken(accessToken: String?)
    /**
     * Called before most failure reports, so a failed request leaves no stale access token.
     */
    fun clearTokens()
    /** The grant type set for this app; empty when the one of the "atp" config applies. */
    fun getGrantType(): String
}
