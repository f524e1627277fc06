/*
 * Fills a caller-supplied header map in place for message minder network requests. Client headers
 * come from the configuration, then fixed connection and encoding headers follow, plus an
 * Authorization value built from the stored short-lived token.
 */
package com.minonia.mobilecomponents.android.messageminder.model.network

import android.text.TextUtils
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.dependencyimpl.messageminder.MmConfigurableImpl
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class RequestHeaderBuilder @Inject constructor(val configurable: MmConfigurable) {

    fun addRequestHeaders(
        transactionId: String?,
        requestHeaders: HashMap<String, String>
    ) {
        addCommonHeaders(requestHeaders)
        requestHeaders["Connection"] = "keep-alive"
        requestHeaders["Accept-encoding"] = "deflate"
        requestHeaders["Authorization"] = getAuthorizationHeader()
        // A request outside a transaction carries no x-tx-id.
        transactionId?.let { requestHeaders["x-tx-id"] = it }
    }

    fun addCommonHeaders(requestHeaders: HashMap<String, String>) {
        val clientPlatform = (configurable as MmConfigurableImpl).clientPlatform
        // TextUtils.isEmpty treats null and an empty string alike, so a missing value leaves the
        // header out instead of sending it empty.
        if (!TextUtils.isEmpty(clientPlatform)) {
            requestHeaders["X-Client-Platform"] = clientPlatform
        }
        val clientIdentifier = (configurable as MmConfigurableImpl).clientIdentifier
        if (!TextUtils.isEmpty(clientIdentifier)) {
            requestHeaders["X-Client-Identifier"] = clientIdentifier
        }
        val userAgent = (configurable as MmConfigurableImpl).userAgent
        if (!TextUtils.isEmpty(userAgent)) {
            requestHeaders["User-Agent"] = userAgent
        }
        // Feature-Code is added only when this flag is on, the account's service level is not
        // empty and serviceLevel is non-null; otherwise the map is left without it.
        if ((configurable as MmConfigurableImpl).isFeatureEnabled("featureCodeReporting")) {
            val userAccount = (configurable as MmConfigurableImpl).userAccount
            if (!(userAccount as WlUserAccount).isServiceLevelEmpty) {
                userAccount.serviceLevel?.let { requestHeaders["Feature-Code"] = it }
            }
        }

    }

    fun getAuthorizationHeader(): String {
        val atpAuthenticationManager: ATPAuthenticationManagerImpl =
            (configurable as MmConfigurableImpl).authenticationManager as ATPAuthenticationManagerImpl
        val storage = atpAuthenticationManager.authenticationStorage
        val stil: String = storage.getShortLivedToken()
        // A stored token of abc yields NWB token="abc" authVersion="1.0"; the token is read from
        // storage again on every call, not cached here.
        return "NWB token=\"$stil\" authVersion=\"1.0\""
    }
}
