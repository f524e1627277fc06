package com.minonia.mobilecomponents.android.authentication.wrapperclasses

import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.atpapi.managers.AtpAuthManager
import com.minonia.mobilecomponents.android.authentication.interfaces.AuthenticationObserving
import com.minonia.mobilecomponents.android.authentication.managers.AuthenticationManager
import com.minonia.mobilecomponents.android.snc.model.config.Atp
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationSdk @Inject constructor(val authenticationManager: AuthenticationManager) {

    /**
     * This method used to renew access token
     *
     * @param atpConfig application developer should create atp configuration and pass it as a
     * parameter
     * @throws IOException
     */
    @Throws(IOException::class)
    fun renewAccessToken(atpConfig: AtpConfiguration) {
        val atpAuthManager = authenticationManager.atpManager.authManager
        // One renewal per manager at a time. Clearing the token and requesting a new one happen
        // inside this lock.
        synchronized(atpAuthManager) {
            val configurationService = atpAuthManager.atpSncConfigurationService
            var grantTypeConfigured = configurationService.atpConfiguration.getGrantType()
            // An empty local grant type means none is set, and the one from the "atp" config is
            // used instead.
            if (grantTypeConfigured.length == 0) {
                // fall back to the grant type of the "atp" config
                grantTypeConfigured = (configurationService.configurationSdk.getElementData("atp") as Atp).grantType
            }
            // client_credentials is renewed through the refresh_token grant
            val grantType = if (grantTypeConfigured == "client_credentials") {
                "refresh_token"
            } else {
                // Any grant type other than client_credentials, for example one from the "atp"
                // config, is renewed with itself.
                grantTypeConfigured
            }
            atpAuthManager.log.d(
                AtpAuthManager.TAG,
                "renewAccessToken with grantType " + grantType + " where grantTypeConfigured is " + grantTypeConfigured
            )
            // Cleared before the new request is made, inside the same lock as the request.
            atpConfig.setAccessToken(null)
            atpAuthManager.executeAtpSessionCreateRequest(atpConfig, grantType, atpConfig.getRefreshToken())
        }
    }

    /**
     * method used to register
     *
     * @param callback callback to be executed
     */
    fun addAuthenticationObserver(callback: AuthenticationObserving) {
        val authSdkCallbackWrapper = authenticationManager.authSdkCallbackWrapper
        synchronized(authSdkCallbackWrapper.authenticationObservers) {
            // The contains check keeps each observer registered once, so it is notified once per
            // event. The lock makes the check and the add one step.
            if (!authSdkCallbackWrapper.authenticationObservers.contains(callback)) {
                authSdkCallbackWrapper.authenticationObservers.add(callback)
            }
        }
    }

    /**
     * method used to unregister
     *
     * @param callback callback to be executed
     */
    fun removeAuthenticationObserver(callback: ATPAuthenticationManagerImpl?) {
        val authSdkCallbackWrapper = authenticationManager.authSdkCallbackWrapper
        synchronized(authSdkCallbackWrapper.authenticationObservers) {
            // A null callback, or one that was never added, leaves the list unchanged.
            if (callback != null && authSdkCallbackWrapper.authenticationObservers.contains(callback)) {
                authSdkCallbackWrapper.authenticationObservers.remove(callback)
            }
        }
    }
}
