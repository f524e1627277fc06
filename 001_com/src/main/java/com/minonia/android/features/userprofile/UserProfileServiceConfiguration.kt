/*
 * Supplies the user profile service with its request headers, API instance, base URL and enabled
 * flag, each drawn from an injected collaborator. getHeaders merges the auth value from
 * RequestHeaderBuilder with fixed JSON and keep-alive values, while getUserProfileApi asks the
 * Provider for an instance on every call.
 */
package com.minonia.android.features.userprofile

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.userprofilesdk.network.UserProfileApi
import com.minonia.android.userprofilesdk.network.UserProfileServiceConfigurable
import javax.inject.Inject
import javax.inject.Provider

class UserProfileServiceConfiguration @Inject constructor(val authenticationManager: AuthenticationManager,
                                                        apiConfigManager: ApiConfigManager,
                                                        val requestHeaderBuilder: RequestHeaderBuilder,
                                                        val profileApiProvider: Provider<UserProfileApi>,
                                                        private val reachability: Reachability)
    : UserProfileServiceConfigurable {

    override fun getHeaders(eTag: String?): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        // addAuthHeaders fills a throwaway map and only its "Authorization" entry is copied;
        // getValue throws NoSuchElementException if that key was not added.
        headers["Authorization"] = hashMapOf<String, String>().also { requestHeaderBuilder.addAuthHeaders(it, false) }.getValue("Authorization")
        headers["Content-Type"] = "application/json"
        headers["Connection"] = "keep-alive"
        // A null eTag leaves three headers; a non-null one adds If-Match for a conditional
        // request.
        eTag?.run {
            headers["If-Match"] = this
        }
        return headers
    }

    override fun getUserProfileApi(): UserProfileApi {
        return profileApiProvider.get()
    }

    override fun getBaseUrl(): String = authenticationManager.userUid

    /**
     * Enabled whenever reachability reports a match for the "Any" connection type.
     */
    override fun isEnabled(): Boolean = reachability.matchesConnectionType("Any")

}
