/*
 * Turns the HTTP response of an ATP token request into stored tokens and a success or failure
 * notification on the injected callback. AtpAuthManager calls handleAuthResponse after each
 * request. A null result marks a refresh-token grant. An AtpSessionCreateResult carries the
 * manager and grant type, so a session-create response can either start an acknowledge request or
 * complete. Failures parse the error body into an AtpException and report it. The injected
 * AtpCallback must be an AtpCallbackImpl, because every notification casts it.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.managers

import com.minonia.android.network.NetworkManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.errors.AtpError
import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpCallback
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.TokenResponseResult
import com.minonia.mobilecomponents.android.authentication.atpapi.model.TokenResponseModel
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AtpCallbackImpl
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import retrofit2.Response

@Singleton
class AtpAuthHandler @Inject constructor(
    val log: Log,
    val atpCallback: AtpCallback,
    val networkManager: NetworkManager
) {
    companion object {
        const val TAG = "AtpAuthHandler"
        /**
         * Copies the response fields into the configuration, in the slots that AccessTokenCallback
         * fills: setTokenExpiry keeps the refresh token and setRefreshToken the location URI. The
         * refresh token is written only when it is non-empty, so a response without one keeps the
         * stored refresh token.
         */
        fun storeTokenResponse(tokenResponseModel: TokenResponseModel, atpConfiguration: AtpConfiguration) {
            atpConfiguration.setAccessToken(tokenResponseModel.accessToken)
            atpConfiguration.setTokenType(tokenResponseModel.expiresIn)
            atpConfiguration.setSessionId(tokenResponseModel.lcid)
            val refreshToken = tokenResponseModel.refreshToken
            if (!refreshToken.isNullOrEmpty()) {
                atpConfiguration.setTokenExpiry(refreshToken)
            }
            atpConfiguration.setRefreshToken(tokenResponseModel.locationUri)
        }
    }

    /**
     * Parses the error body into an AtpError, wraps its errors and the status in an AtpException,
     * logs it and reports an authentication failure. It stores and clears nothing, so callers
     * clear tokens first where needed.
     */
    fun notifyAuthFailed(responseBody: ResponseBody?, responseCode: Int, atpConfiguration: AtpConfiguration) {
        val atpErrorResult = networkManager.convertResponseBody(301989888, responseBody, AtpError::class.java) as AtpError?
        val atpException = AtpException(responseCode, (atpErrorResult)?.errors)
        log.e(TAG, "notifyAuthFailed() ", atpException)
        (atpCallback as AtpCallbackImpl).authSdkCallbackWrapper.notifyAuthenticationFailed(atpException)
    }

    fun handleAuthResponse(
        response: Response<TokenResponseModel>,
        atpConfiguration: AtpConfiguration,
        result: TokenResponseResult?
    ) {
        val isSuccess = response.isSuccessful
        val responseCode = response.code()
        // errorBody() is null for a successful response, so the failure calls on the success
        // branch pass a null body to notifyAuthFailed.
        val errorResponse = response.errorBody()
        if (isSuccess) {
            response.body()?.apply {
                // A body counts as a session only when both lcid and accessToken are non-empty;
                // otherwise the stored tokens are cleared and a failure is reported.
                if (this.lcid.isNullOrEmpty().not() && this.accessToken.isNullOrEmpty().not()) {
                    // A null result means a refresh_token grant, so the tokens are stored and
                    // success is notified at once, with no acknowledge step.
                    if (result == null) {
                        storeTokenResponse(this, atpConfiguration)
                        (atpCallback as AtpCallbackImpl).authSdkCallbackWrapper.notifyAuthenticationSucceeded()
                    } else {
                        (result as AtpSessionCreateResult).let {
                            with(it) {
                                manager.log.d(AtpAuthManager.TAG, "parseTokenResponseAndStore return success result = ${this@apply}, grantType = ${grantType}")
                                // The response to an acknowledge request ends the flow: the body
                                // just received is stored, and acknowledgeTokenResponseModel is
                                // reset.
                                if (acknowledgeRequest) {
                                    AtpAuthManager.saveTokenAndNotifySuccess(manager, this@apply, configuration)
                                } else {
                                    // This body is kept so that the follow-up request counts as an
                                    // acknowledge request. It also lets a later 401 with code
                                    // "2024" complete with this body.
                                    manager.acknowledgeTokenResponseModel = this@apply
                                    val acknowledgeToken = this@apply.acknowledgeToken
                                    if (acknowledgeToken.isNullOrEmpty().not()) {
                                        // Re-enters executeAtpSessionCreateRequest on the same
                                        // thread, with the acknowledgeToken as the grant value.
                                        // Because acknowledgeTokenResponseModel is now set, that
                                        // request carries the Acknowledge override header, and its
                                        // response takes the branch above.
                                        manager.executeAtpSessionCreateRequest(
                                            configuration,
                                            grantType,
                                            acknowledgeToken!!
                                        )
                                    } else {
                                        // Nothing is sent or notified here.
                                        // acknowledgeTokenResponseModel stays set, so the next
                                        // session-create request is sent as an acknowledge
                                        // request.
                                        manager.log.d(
                                            AtpAuthManager.TAG,
                                            "executeAtpSessionCreateRequest received null or empty refresh" +
                                                    " token, do nothing. Let caller attempt ATP Refresh again"
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    atpConfiguration.clearTokens()
                    notifyAuthFailed(errorResponse, responseCode, atpConfiguration)
                }
            } ?: run {
                log.w(TAG, "doAuth: failure, accessToken Body is null")
                atpConfiguration.clearTokens()
                notifyAuthFailed(errorResponse, responseCode, atpConfiguration)
            }
        } else {
            if ((responseCode == 401)) {
                // A 401 is reported as success when a non-empty refresh token is stored, and
                // nothing from this response is stored.
                if (
                    (atpConfiguration.getRefreshToken().isNullOrEmpty().not())
                ) {
                    (atpCallback as AtpCallbackImpl).authSdkCallbackWrapper.notifyAuthenticationSucceeded()
                } else {
                    log.w(TAG, "doAuth: failure, response is unsuccessful with responseCode = ${responseCode} & result is $result")
                    // With a session-create context, a 401 goes through the error-code check
                    // below, and the stored tokens are left in place.
                    if (result != null) {
                        val sdkErrorResult = AtpException(
                            responseCode,
                            (networkManager.convertResponseBody(
                                301989888,
                                errorResponse,
                                AtpError::class.java
                            ) as AtpError?)?.errors
                        )
                        (result as AtpSessionCreateResult).let {
                            with(it) {
                                var returnCode = ""
                                // Only the first error's code is read. A missing or empty list, or
                                // a null code, leaves returnCode empty and leads to the failure
                                // branch. For example, errors = [Error(code = "2024")] gives
                                // returnCode "2024".
                                if (sdkErrorResult.errors.isNullOrEmpty().not()) {
                                    val errorObject = sdkErrorResult.errors?.get(0)
                                    if (errorObject?.code != null) {
                                        returnCode = errorObject.code.toString()
                                    }
                                }
                                manager.log.d(AtpAuthManager.TAG, "parseTokenResponseAndStore return failure result responseCode= ${sdkErrorResult.responseCode}, returnCode = $returnCode" + ", grantType = $grantType" + " , isAcknowledgeRequest = $acknowledgeRequest")
                                // A 401 whose returnCode equals "2024" in any case, after a first
                                // response was kept, completes the session with that kept body.
                                // For example, status 401 with code "2024" and a stored model
                                // calls saveTokenAndNotifySuccess; the same status with code
                                // "2023" reports failure.
                                if ((this.manager.acknowledgeTokenResponseModel != null && sdkErrorResult.responseCode != null && sdkErrorResult.responseCode == 401 && "2024".equals(returnCode, ignoreCase = true))) {
                                    AtpAuthManager.saveTokenAndNotifySuccess(this.manager, manager.acknowledgeTokenResponseModel, this.configuration)
                                } else {
                                    manager.log.e(AtpAuthManager.TAG, "parseTokenResponseAndStore - acknowledgeTokenResponseModel is null or it's not 2024 ATP error, report failure with exception ", sdkErrorResult)
                                    (manager.atpCallback as AtpCallbackImpl).authSdkCallbackWrapper.notifyAuthenticationFailed(sdkErrorResult)
                                }
                            }
                        }
                    } else {
                        atpConfiguration.clearTokens()
                        notifyAuthFailed(errorResponse, responseCode, atpConfiguration)
                    }
                }
            } else if (responseCode == 400 || responseCode == 404 || responseCode == 405 || responseCode == 406 || responseCode == 409 || responseCode == 500 || (responseCode == 501) || (responseCode == 502) || (responseCode == 503) || (responseCode == 504) || (responseCode == 505)) {
                log.w(TAG, "doAuth: failure, response is unsuccessful with responseCode = $responseCode")
                notifyAuthFailed(errorResponse, responseCode, atpConfiguration)
            } else {
                log.w(TAG, "doAuth: failure, response is unsuccessful")
                atpConfiguration.clearTokens()
                notifyAuthFailed(errorResponse, responseCode, atpConfiguration)
            }
        }
    }
}
