/*
 * Builds ATP access-token requests, sends them synchronously and hands each response to
 * AtpAuthHandler. acknowledgeTokenResponseModel is state shared with the handler. While it is set,
 * the next executeAtpSessionCreateRequest is an acknowledge request with an override header;
 * saveTokenAndNotifySuccess stores a body and resets the field to null. A session-create grant can
 * therefore take two requests, and the second one is started from inside handleAuthResponse.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.managers

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.atpapi.model.TokenResponseModel
import com.minonia.mobilecomponents.android.authentication.atpapi.snc.AtpSncConfigurationService
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl
import com.minonia.mockable.android.text.TextUtils
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class AtpAuthManager @Inject constructor(
    val atpApiProvider: Provider<AtpApi>,
    val atpAuthHandler: AtpAuthHandler,
    val log: Log,
    val textUtils: TextUtils,
    val atpSncConfigurationService: AtpSncConfigurationService,
    val atpCallback: AtpCallback
) {
    /**
     * Non-null between a first session-create response and its completion; it is read at request
     * time to decide whether to add the acknowledge header.
     */
    var acknowledgeTokenResponseModel: TokenResponseModel? = null
    /**
     * Skips null or empty values, so the map holds only headers that have a value; a repeated key
     * overwrites the earlier entry.
     */
    fun addHeader(key: String, value: String?, requestHeaders: HashMap<String, String?>) {
        if (!value.isNullOrEmpty()) {
            requestHeaders[key] = value
        }
    }
    fun executeAtpSessionCreateRequest(
        configuration: AtpConfiguration,
        grantType: String,
        grantTypeValue: String
    ) {
        // Read once before sending, so the flag passed into AtpSessionCreateResult matches the
        // headers of this request, even if the handler changes the field afterwards.
        val isAcknowledgeRequest: Boolean = acknowledgeTokenResponseModel != null
        log.d(
            TAG,
            "executeAtpSessionCreateRequest with grantType = $grantType & " +
                    "isAcknowledgeRequest = $isAcknowledgeRequest"
        )
        val requestHeaders = HashMap<String, String?>()
        addHeader("Feature-Code", configuration.getFeatureCode(), requestHeaders)
        addHeader("User-Agent", configuration.getUserAgent(), requestHeaders)
        addHeader(
            "X-Client-Identifier",
            configuration.getClientIdentifier(),
            requestHeaders
        )
        addHeader("X-Client-Platform", configuration.getClientPlatform(), requestHeaders)
        addHeader("Accept", configuration.getAccept(), requestHeaders)
        addHeader(
            "x-application-identifier",
            configuration.getApplicationIdentifier(),
            requestHeaders
        )
        addHeader("x-scope-service", configuration.getScopeService(), requestHeaders)
        if (isAcknowledgeRequest) {
            addHeader("X-http-method-override", "Acknowledge", requestHeaders)
        }
        log.d(TAG, "buildAtpRequestHeaders :$requestHeaders")
        // The AtpApi is taken from the provider at call time rather than at construction.
        val atpApi = atpApiProvider.get()
        // execute() runs the Retrofit call on the current thread and blocks until the response or
        // an I/O exception arrives.
        val atpResponse = atpApi.newGetAccessTokenOperation(
            configuration.getBaseUrl(),
            configuration.getClientId(),
            grantType,
            grantTypeValue,
            requestHeaders
        ).execute()
        // Only the literal "refresh_token" gets a null result and so skips the acknowledge
        // handling; every other grant type goes through AtpSessionCreateResult.
        if (grantType == "refresh_token") {
            atpAuthHandler.handleAuthResponse(atpResponse, configuration, null)
        } else {
            atpAuthHandler.handleAuthResponse(atpResponse, configuration, AtpSessionCreateResult(
                this, grantType, isAcknowledgeRequest, configuration
            )
            )
        }
    }

    companion object {
        const val TAG = "AtpAuthManager"
        /**
         * Both arguments must be non-null, since the !! operator throws otherwise.
         * acknowledgeTokenResponseModel is cleared after storing, so the next session create
         * starts as a plain, non-acknowledge request.
         */
        fun saveTokenAndNotifySuccess(
            manager: AtpAuthManager,
            tokenResponseModel: TokenResponseModel?,
            configuration: AtpConfiguration?
        ) {
            manager.log.d(
                TAG,
                "saveTokenAndNotifySuccess, calling notifyAuthenticationSucceeded"
            )
            AtpAuthHandler.storeTokenResponse(tokenResponseModel!!, configuration!!)
            manager.acknowledgeTokenResponseModel = null
            (manager.atpCallback as AtpCallbackImpl).authSdkCallbackWrapper.notifyAuthenticationSucceeded()
        }
    }
}
