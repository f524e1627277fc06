/*
 * Listens once for the result of the global SNC configuration download made during sign-in. On
 * error it reports through the account manager's callback wrapper, and for code "55" it also
 * records an app-error analytics event with the SSL error texts. On success it registers the
 * account manager as the SDK's authentication observer, adds the ATP configuration to the SDK's
 * list once, builds SSO request headers and enqueues a token request carrying the customer access
 * token. In both cases it then removes itself from the configuration observers.
 */
package com.minonia.android.authentication.ssoauth

import android.os.Build
import com.bridato.syncdrive.android.model.R
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccessTokenCallback
import com.minonia.mobilecomponents.android.authentication.ssoapi.manager.AccountManager as SsoAccountManager
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import kotlin.collections.HashMap

class AuthenticateConfigurationObservable(
    private val accountManager: AccountManager,
    private val customerAccessToken: String
) : ConfigurationObservable {

    override fun onConfigurationChanged(
        success: Boolean,
        e: SncException?
    ) {
        // The branch is chosen by whether an exception is present, and the success flag is never
        // read.
        if (e != null) {
            accountManager.log.error(AccountManager.TAG, "downloadGlobalSnc onError", e)
            accountManager.log.error(AccountManager.TAG, "notifyAuthenticationFailed ", e)
            accountManager.authenticationCallbackWrapper.handleAuthenticationError(e)
            // The code is compared as a string, but the analytics query receives the number 55.
            if ("55" == e.code) {
                val title = accountManager.context.getString(R.string.ssl_error_title)
                val msg = accountManager.context.getString(R.string.ssl_error_msg)
                val attrs =
                    accountManager.analyticsService.queryAttributes(55, title, msg)
                accountManager.analyticsService.updateDimensions(
                    AnalyticsEventConstants.eventAppError,
                    attrs
                );
            }
        } else {
            accountManager.log.debug(
                AccountManager.TAG,
                "getGlobalConfigStatusListenerForAuthenticate().onSucess()"
            )
            accountManager.authenticationSdk.addAuthenticationObserver(accountManager)
            val atpConfiguration = accountManager.atpConfiguration
            val authenticationManager = accountManager.authenticationSdk.authenticationManager
            // Register the ATP configuration once
            val atpConfigurationWrapper = authenticationManager.atpConfigurationWrapper
            val observers = atpConfigurationWrapper.items
            // The list is locked while it is checked and added to, so repeated callbacks or
            // concurrent access cannot register the same configuration twice.
            synchronized(observers) {
                if (!atpConfigurationWrapper.items.contains(atpConfiguration)) {
                    atpConfigurationWrapper.items.add(atpConfiguration)
                }
            }
            // Request SSO tokens for the customer access token
            val ssoAccountManager = authenticationManager.ssoManager.accountManager
            val headers = HashMap<String, String>()
            val configurable = accountManager.ssoConfigurable as SsoConfigurableImpl
            // Each header is added through the SSO account manager's putIfNotEmpty. The names come
            // from device Build fields and the SsoConfigurableImpl that the cast above requires.
            ssoAccountManager.putIfNotEmpty("x-client-make", Build.MANUFACTURER, headers)
            ssoAccountManager.putIfNotEmpty("x-client-model", Build.MODEL, headers)
            ssoAccountManager.putIfNotEmpty("Accept", configurable.accept, headers)
            ssoAccountManager.putIfNotEmpty("x-client-os", "Android", headers)
            ssoAccountManager.putIfNotEmpty("x-client-osv", Build.VERSION.RELEASE, headers)
            ssoAccountManager.putIfNotEmpty("x-client-version", Build.VERSION.SDK_INT.toString(), headers)
            ssoAccountManager.putIfNotEmpty("x-application-identifier", configurable.applicationIdentifier, headers)
            ssoAccountManager.putIfNotEmpty("X-Client-Identifier", configurable.clientIdentifier, headers)
            ssoAccountManager.putIfNotEmpty("X-Client-Platform", configurable.clientPlatform, headers)
            ssoAccountManager.putIfNotEmpty("User-Agent", configurable.userAgent, headers)
            ssoAccountManager.putIfNotEmpty("Feature-Code", configurable.getFeatureCode(), headers)
            ssoAccountManager.log.debug(SsoAccountManager.TAG, "buildSsoRequestHeaders :$headers")
            // Both customer headers are set after the header log line, so the access token never
            // appears in that log. X-Cust-User-Id is always sent as an empty string.
            headers["X-Cust-User-Id"] = ""
            headers["X-Cust-Access-Token"] = customerAccessToken
            // The request runs asynchronously, and AccessTokenCallback handles its response on the
            // SSO account manager.
            ssoAccountManager.silentSignOnApi.get()
                .getTokens(configurable.baseUrl, headers)
                .enqueue(AccessTokenCallback(ssoAccountManager))
        }
        // Removal happens right after the request is queued, not after its response arrives, so
        // this observer reacts to one configuration result per registration.
        accountManager.sncConfigRequest.globalSncConfiguration.removeObserver(this)
    }
}
