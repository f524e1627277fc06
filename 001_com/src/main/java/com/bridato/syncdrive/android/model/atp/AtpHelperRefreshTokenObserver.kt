/*
 * Callback that receives the new token string after a token refresh.
 */
package com.bridato.syncdrive.android.model.atp

interface AtpHelperRefreshTokenObserver {
    fun onTokenRefreshed(token: String)
}
