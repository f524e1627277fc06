/*
 * Acts as the network layer's token hook. Whether a response needs a refresh is decided by
 * AtpHelper.isRetryAllowed. A "refresh" does not fetch new tokens: it blanks the context token,
 * writes encrypted empty strings over the four stored token entries in two preference files, and
 * returns no replacement request.
 */
package com.minonia.android.authentication.atp

import android.content.Context
import android.content.SharedPreferences
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.authentication.AppTokenStore
import com.minonia.android.authentication.CloudAppTokenStore
import com.minonia.android.encryption.KeyStoreEncryption
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Request
import okhttp3.Response

@Singleton
class TokenProviderImpl @Inject constructor(
    private val log: Log,
    private val appTokenStore: AppTokenStore,
    private val authenticationStorage: AuthenticationStorage,
    private val atpHelper: AtpHelper
) : TokenProvider {

    companion object {
        private const val TAG = "TokenProviderImpl"
    }

    override fun needsTokenRefresh(response: Response): Boolean {
        log.debug(TAG, " shouldProceedAuthorization ")
        // The decision is delegated entirely to AtpHelper, and this class adds no conditions of
        // its own.
        return (atpHelper.isRetryAllowed(response))
    }

    override fun buildRefreshedRequest(response: Response): Request? {
        log.debug(TAG, " getAuthorizationToken ")
        log.debug(TAG, " clearTokensPrefs ")
        // Blanking the context token here clears it in the shared AuthenticationStorage, so any
        // other user of that storage sees it empty too.
        authenticationStorage.contextToken = ""
        // Overwrite the stored dynamic and refresh tokens with encrypted empty values
        val tokenStore = appTokenStore as CloudAppTokenStore
        val encryption = tokenStore.encryption as KeyStoreEncryption
        val sessionPreferences: SharedPreferences =
            tokenStore.context.getSharedPreferences("system_session", Context.MODE_PRIVATE)
        val editor = sessionPreferences.edit()
        // Each write uses apply, which commits asynchronously, so the values may not be on disk
        // yet when this method returns.
        editor.putString("dvToken", encryption.encrypt("")).apply()
        tokenStore.context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE).edit()
            .putString("sl_token", encryption.encrypt("")).apply()
        tokenStore.context.getSharedPreferences("system_session", Context.MODE_PRIVATE).edit()
            .putString("refreshToken", encryption.encrypt("")).apply()
        tokenStore.context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE).edit()
            .putString("refresh_token", encryption.encrypt("")).apply()
        // Returning null gives the caller no rebuilt request to send.
        return null
    }
}
