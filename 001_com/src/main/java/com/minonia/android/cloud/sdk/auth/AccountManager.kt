/*
 * Runs silent sign-on. authenticate first makes sure the global config is downloaded, and the
 * config listener then requests tokens. The token callback checks the response and reports success
 * or a numeric failure code through the shared AuthenticationCallbackWrapper. Log-out runs a task
 * on the thread pool and reports completion to the same wrapper through a result receiver.
 * Observers are kept in the wrapper, so registration and notification use its list. Results come
 * back asynchronously and only through the wrapper.
 */
package com.minonia.android.cloud.sdk.auth

import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.atp.AtpHelper
import com.bridato.syncdrive.android.model.auth.AuthenticationHelper
import com.bridato.syncdrive.android.model.auth.AuthenticationHelperImpl
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder
import com.bridato.syncdrive.android.model.sncConfiguration.GlobalConfigStatusListener
import com.bridato.syncdrive.android.model.util.AsyncTask
import com.bridato.syncdrive.android.model.util.WifiStatusProvider
import com.bridato.syncdrive.android.network.model.atp.AccessToken
import com.minonia.android.appconfigs.AppConfigManager
import com.minonia.android.cloud.sdk.auth.api.SilentSignOnApi
import com.minonia.android.cloud.sdk.nop.NopLogOutCallBack
import com.minonia.android.features.logout.LogOutTaskFactory
import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class AccountManager @Inject constructor(private val log: Log,
                                         private val atpHelper: AtpHelper,
                                         private val wifiStatusProvider: WifiStatusProvider,
                                         private val authenticationHelper: AuthenticationHelper,
                                         private val requestHeaderBuilder: RequestHeaderBuilder,
                                         private val silentSignOnApiProvider: Provider<SilentSignOnApi>,
                                         private val logOutTaskFactory: LogOutTaskFactory,
                                         private val authenticationCallbackWrapper: AuthenticationCallbackWrapper,
                                         private val apiConfigManager: ApiConfigManager,
                                         private val appConfigManager: AppConfigManager,
                                         private val apiConfigUpdater: ApiConfigUpdater) {

  /**
   * Observers go into the wrapper's list, and the wrapper is what every notify method in this
   * class reports to.
   */
  fun addAuthenticationObserver(observer: AuthenticationObserver) {
    authenticationCallbackWrapper.authenticationObservers.add(observer)
  }

  fun logOut() {
    // Observers learn that log-out finished through the result receiver created here.
    val logOutTask = logOutTaskFactory.create(NopLogOutCallBack(), true, createResultReceiver(), true)
    logOutTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
  }

  fun authenticate(userId: String?, customerAccessToken: String) {
        log.debug(TAG, "authenticate(%s)", userId)
        // The second flag is true only when no global config is stored yet. Tokens are requested
        // only after the listener reports the config ready.
        apiConfigUpdater.downloadGlobalSncWithOptions(createGlobalConfigListener(userId, customerAccessToken), !apiConfigManager.hasGlobalConfig(), false)
    }

  private fun requestTokens(userId: String?, customerAccessToken: String) {
    val requestHeaders = requestHeaderBuilder.buildHeaders()
    // The user-id header is added only for a non-null, non-empty id; the access-token header is
    // always set.
    if (!TextUtils.isEmpty(userId)) {
      requestHeaders["X-Cust-User-Id"] = userId!!
    }
    requestHeaders["X-Cust-Access-Token"] = customerAccessToken
    // The API is taken from the provider at request time rather than at construction.
    val silentSignOnApi = silentSignOnApiProvider.get()
    // The endpoint URL is read from the app config key sso_oauth_token_url, and enqueue hands the
    // result to the callback asynchronously.
    val getTokensCall: Call<AccessToken> = silentSignOnApi.getTokens(appConfigManager.getAppConfigValue("sso_oauth_token_url"), requestHeaders)
    getTokensCall.enqueue(createAccessTokenCallback())
  }

  private fun createResultReceiver(): ResultReceiver {
    // With a null handler, onReceiveResult runs on whichever thread sends the result.
    return object : ResultReceiver(null) {
      override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        super.onReceiveResult(resultCode, resultData)
        // The result code and data are ignored: any result reports a completed log-out with 0 as
        // the second argument.
        authenticationCallbackWrapper.notifyLogOutCompleted(true, 0L)
      }
    }
  }

  private fun createAccessTokenCallback(): Callback<AccessToken> {
    return object : Callback<AccessToken> {
      override fun onFailure(call: Call<AccessToken>, t: Throwable) {
        log.exception(TAG, "getAccessTokenCallback().onFailure()", t)
        // Failure codes are 100 when no active network is connected and 271 otherwise.
        if (!wifiStatusProvider.isActiveNetworkConnected()) {
          notifyAuthenticationFailed(100)
        } else {
          notifyAuthenticationFailed(271)
        }
      }

      override fun onResponse(call: Call<AccessToken>, response: Response<AccessToken>) {
        log.debug(TAG, "getAccessTokenCallback().onResponse(), response: %s", response)
        // Success here needs both a 2xx status and a non-null body; anything else falls to the
        // else branch below.
        if (response.isSuccessful && response.body() != null) {
          log.debug(TAG, "getAccessTokenCallback().onResponse(), response.body(): %s", response.body())
          // Any exception thrown while handling the token, including from the cast of
          // authenticationHelper, is caught and reported as 271.
          try {
            val accessToken = response.body()!!
            // Both lcid and the refresh token must be non-empty; otherwise the callback fails with
            // 271 and stops.
            if (TextUtils.isEmpty(accessToken.lcid) || TextUtils.isEmpty(accessToken.refreshToken)) {
              log.error(TAG, "ERROR in getAccessTokenCallback().onResponse(), accessToken: %s", accessToken)
              notifyAuthenticationFailed(271)
              return
            }
            val lcid = accessToken.lcid
            val refreshToken = accessToken.refreshToken
            // When onAuthSuccess2 returns false, the same response is parsed for an SNS token, and a
            // non-empty token decides success.
            if (!(authenticationHelper as AuthenticationHelperImpl).onAuthSuccess2(lcid, refreshToken)) {
              // Only this branch notifies. When onAuthSuccess2 returns true, the callback ends
              // without reporting success or failure to the wrapper.
              log.debug(TAG, "getAccessTokenCallback().onResponse(), Auth succeeded earlier, notify auth completed")
              val snsAuthToken = atpHelper.handleResponse(response)
              if (snsAuthToken != null && !TextUtils.isEmpty(snsAuthToken.token)) {
                notifyAuthenticationSucceeded()
              } else {
                log.error(TAG, "ERROR in getAccessTokenCallback().onResponse(), snsAuthToken: %s", snsAuthToken)
                notifyAuthenticationFailed(271)
              }
            }
          } catch (e: Exception) {
            log.exception(TAG, "ERROR in getAccessTokenCallback().onResponse()", e)
            notifyAuthenticationFailed(271)
          }
        } else {
          log.error(TAG, "ERROR in getAccessTokenCallback().onResponse(), result is not success: %d:%s ",
              response.code(),
              response.message())
          // A 401 status maps to 270. Any other unsuccessful status, or a success without a body,
          // maps to 271.
          if (response.code() == 401) {
            notifyAuthenticationFailed(270)
          } else {
            notifyAuthenticationFailed(271)
          }
        }
      }
    }
  }

  private fun notifyAuthenticationSucceeded() {
    log.debug(TAG, "notifyAuthenticationSucceeded()")
    authenticationCallbackWrapper.notifyAuthenticationSucceeded()
  }

  /**
   * Logs the code and forwards it to the wrapper; this class passes only 100, 270 or 271.
   */
  private fun notifyAuthenticationFailed(errorCode: Long) {
    log.error(TAG, "notifyAuthenticationFailed(%d)", errorCode)
    authenticationCallbackWrapper.notifyAuthenticationFailed(errorCode)
  }

  /**
   * Used only for config download errors: the exception goes to the wrapper instead of a numeric
   * code.
   */
  private fun notifyAuthenticationError(exception: Exception) {
    log.exception(TAG, "notifyAuthenticationFailed(%s)", exception)
    authenticationCallbackWrapper.handleAuthenticationException(exception)
  }

  /**
   * Captures userId and the customer token so the token request can run later, once the config is
   * ready.
   */
  private fun createGlobalConfigListener(userId: String?, customerAccessToken: String): GlobalConfigStatusListener {
    return object : GlobalConfigStatusListener {
      override fun onConfigReady() {
        log.debug(TAG, "downloadGlobalSnc().onSucess()")
        // This is the only place tokens are requested, so a config error means no token call is
        // made.
        requestTokens(userId, customerAccessToken)
      }

      override fun onConfigError(exception: ModelException) {
        log.exception(TAG, "downloadGlobalSnc().onError(%s)", exception)
        notifyAuthenticationError(exception)
      }
    }
  }

  companion object {
    private val TAG = AccountManager::class.java.simpleName
  }
}
