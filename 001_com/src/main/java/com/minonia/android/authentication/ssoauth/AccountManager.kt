/*
 * Receives the authentication SDK's success and failure callbacks and turns them into
 * notifications on AuthenticationCallbackWrapper. On success it passes the stored user id, access
 * token and location URI to AtpHelper.handleAuthSuccess. A non-empty token then leads to
 * AuthenticationHelperImpl.onAuthSuccess2, while a missing token or any exception reports failure
 * code 271. The public constructor properties also serve AuthenticateConfigurationObservable,
 * which registers this object as the SDK's observer once the global configuration loads.
 */
package com.minonia.android.authentication.ssoauth

import android.content.Context
import android.text.TextUtils
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.authentication.atp.AtpHelper
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.interfaces.AuthenticationObserving
import com.minonia.mobilecomponents.android.authentication.ssoapi.interfaces.SsoConfigurable
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk
import com.minonia.mockable.android.os.Build
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class AccountManager @Inject constructor(
    val log: Log,
    val atpHelper: AtpHelper,
    val authenticationHelper: AuthenticationHelper,
    requestHeaderBuilder: RequestHeaderBuilder,
    val logoutCallback: LogoutCallback,
    val authenticationCallbackWrapper: AuthenticationCallbackWrapper,
    val apiConfigManager: ApiConfigManager,
    val authenticationSdk: AuthenticationSdk,
    userAccount: UserAccount,
    client: Client,
    val mAuthenticationStorage: AuthenticationStorage,
    build: Build,
    @Named("sso")
    val atpConfiguration: AtpConfiguration,
    val ssoConfigurable: SsoConfigurable,
    val analyticsService: AnalyticsService,
    val context: Context,
    val sncConfigRequest: SncConfigRequest
) : AuthenticationObserving {

    companion object {
        const val TAG = "AccountManager"
    }

    /**
     * Storage must already hold the user id and access token when the SDK calls this, because both
     * are read straight from AuthenticationStorage.
     */
    override fun onAuthenticationSucceeded() {
        log.debug(TAG, "authentication completed")
        try {
            val snsAuthToken = atpHelper
                .handleAuthSuccess(
                    mAuthenticationStorage.dvUserUid,
                    mAuthenticationStorage.accessToken,
                    apiConfigManager.locationUri
                )
            // A null token and an empty token string are treated alike and end in the same 271
            // failure.
            if (snsAuthToken != null && !TextUtils.isEmpty(snsAuthToken.token)){
                val dvUserUid = mAuthenticationStorage.dvUserUid
                val contextToken = mAuthenticationStorage.contextToken
                // The cast requires the injected helper to be AuthenticationHelperImpl. A
                // different type throws, and the catch below reports that as failure 271.
                val authSuccess = (authenticationHelper as AuthenticationHelperImpl).onAuthSuccess2(dvUserUid, contextToken)
                // The wrapper is notified only when onAuthSuccess2 returns false. When it returns
                // true, nothing is notified here.
                if (!authSuccess){
                    log.debug(TAG, "Auth succeeded earlier, notify auth completed")
                    log.debug(TAG, "notifyAuthenticationSucceeded()")
                    authenticationCallbackWrapper.notifyAuthenticationSucceeded()
                }
            } else {
                log.debug(TAG, "snsAuthToken is null")
                val errorCode = 271L
                log.warn(TAG, "notifyAuthenticationFailed(%d)", errorCode)
                authenticationCallbackWrapper.notifyAuthenticationFailed(
                    errorCode
                )
            }
        } catch (e: Exception) {
            log.error(TAG, "ERROR in authenticationCompleted().Exception ", e)
            val errorCode = 271L
            log.warn(TAG, "notifyAuthenticationFailed(%d)", errorCode)
            authenticationCallbackWrapper.notifyAuthenticationFailed(
                errorCode
            )
        }
    }

    /**
     * Unlike the success path, this passes the throwable itself to the wrapper's error handler
     * instead of a fixed code.
     */
    override fun onAuthenticationFailed(throwable: Throwable) {
        log.error(TAG, "ERROR in authenticationFailed, result is not success ", throwable)
        log.error(TAG, "notifyAuthenticationFailed ", throwable)
        authenticationCallbackWrapper.handleAuthenticationError(throwable)
    }

}
