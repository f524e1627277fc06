/*
 * Hands out ATP access tokens to the network layer and renews them when they are missing or known
 * to be expired. getAuthenticationToken decides, while holding the shared LOCK, whether to return
 * the stored token or start a renewal. A renewal registers this object as an SDK observer, clears
 * the short-lived token and calls renewAccessToken. The SDK then calls onAuthenticationSucceeded,
 * which fills authToken, or onAuthenticationFailed, which adjusts throttling, reports analytics
 * and tries recovery. After a 401, buildRefreshedRequest marks the old token expired, obtains a
 * token through the same path and rebuilds the request; cancel or a thread interrupt stops a
 * pending attempt.
 */
package com.minonia.android.authentication.atp

import android.content.Context
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.auth.AuthenticationListener
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken
import com.bridato.syncdrive.android.model.nab.AuthFallback
import com.bridato.syncdrive.android.model.nab.AuthFallbackImpl
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.network.exceptions.OperationException
import com.minonia.android.network.interfaces.TokenProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.exception.AtpException
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.authentication.interfaces.AuthenticationObserving
import com.minonia.mobilecomponents.android.authentication.wrapperclasses.AuthenticationSdk
import com.minonia.mockable.android.text.TextUtils
import com.minonia.mockable.java.lang.ThreadUtils
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.Request
import okhttp3.Response

@Singleton
open class ATPAuthenticationManagerImpl @Inject constructor(private val atpHelper: AtpHelper,
                                                            private val apiConfigManager: ApiConfigManager,
                                                            private val log: Log,
                                                            private val authListenerProvider: Provider<AuthenticationListener>,
                                                            val authenticationStorage: AuthenticationStorage,
                                                            private val textUtils: TextUtils,
                                                            private val threadUtils: ThreadUtils,
                                                            private val authFallback: AuthFallback,
                                                            private val authenticationSdk: AuthenticationSdk,
                                                            @Named("atp")
                                                            private val atpConfiguration: AtpConfiguration,
                                                            private val atpCondition: AtpCondition,
                                                            private val configFetcher: SncConfigFetcher,
                                                            private val analyticsEvent: AtpAuthAnalyticsEvent) : AuthenticationManager, TokenProvider, AuthenticationObserving {
    /**
     * Set by cancel, possibly from another thread, and cleared at the start of each
     * getAuthenticationToken call; isInterrupted reads it together with the thread's interrupt
     * flag.
     */
    @Volatile
    private var interrupted = false
    /**
     * Recorded by getAuthenticationToken only when a renewal is needed; recoverAuthentication
     * reads it to decide whether to skip the error dialog.
     */
    private var appForeground = false
    /**
     * Filled by onAuthenticationSucceeded and cleared by recoverAuthentication; after a renewal,
     * getAuthenticationToken returns whatever value this holds at that moment.
     */
    private var authToken: SnsAuthToken? = null
    /**
     * Lets only the first 5xx failure be handled; onAuthenticationSucceeded resets it, so after a
     * success the next 5xx is handled again.
     */
    private val serverErrorReported = AtomicBoolean(false)
    /**
     * Resets the failure state (5xx flag and throttle), saves isAuthenticationAttempted in
     * back_up_prefs and unregisters the observer. Only then does it turn the stored uid and access
     * token into authToken. If that conversion throws, control moves to the failure path, which
     * reports "Not Authenticated" in place of "Authenticated".
     */
    @Throws(ModelException::class)
    override fun onAuthenticationSucceeded() {
        val uid = authenticationStorage.dvUserUid
        if (uid != null) {
            apiConfigManager.log.info("ApiConfigManager", "tagCustomerId")
            apiConfigManager.analyticsServiceProvider.get().setUserProperty("CustomerId", uid)
        }
        serverErrorReported.set(false)
        atpHelper.clearThrottle()
        analyticsEvent.log.debug(AtpAuthAnalyticsEvent.TAG, "saveAuthenticationAttemptedState")
        analyticsEvent.preferenceManager.context.getSharedPreferences("back_up_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("isAuthenticationAttempted", true).apply()
        authenticationSdk.removeAuthenticationObserver(this)
        try {
            authToken = atpHelper.handleAuthSuccess(authenticationStorage.dvUserUid, authenticationStorage.getAccessToken(), apiConfigManager.locationUri)
        } catch (e: ModelException) {
            onAuthenticationFailed(e)
            return
        }
        analyticsEvent.reportAuthenticationStatus("Authenticated")
    }

    /**
     * Builds a retry for a request that got a 401. It returns null when no token can be obtained,
     * and the original request is never modified.
     */
    override fun buildRefreshedRequest(response: Response): Request? {
        log.debug(TAG, " 401 received for :" + response.request.url)
        var newRequest: Request? = null
        val request = response.request
        val previousAuthHeader = request.header("Authorization")
        // Takes the text between the first two double quotes, so the header NWB token="abc"
        // authVersion="1.0" yields abc; the request must carry an Authorization header in this
        // form.
        val dvAccessTokenInHeader = previousAuthHeader!!.substring(previousAuthHeader.indexOf("\"") + 1, previousAuthHeader.indexOf("\"", previousAuthHeader.indexOf("\"") + 1))
        // Recorded in authenticationStorage, which getAuthenticationToken checks through
        // isAccessTokenKnownToBeExpired, so a renewal is started and the token that just failed is
        // not handed back from the cache.
        authenticationStorage.addExpiredAccessToken(dvAccessTokenInHeader)
        val refreshedToken = try {
            getAuthenticationToken(true)
        } catch (e: ModelException) {
            log.warn(TAG, "caught model exception : " + e.message)
            null
        }
        if (refreshedToken != null) {
            log.debug(TAG, "> after getAuthenticationToken")
            // The header uses the stored access token and not refreshedToken.token; both match on
            // the cached path, and on the renewal path the storage is expected to hold the renewed
            // token.
            val atpTokenInHeader = authenticationStorage.getAccessToken()
            val builder = request.newBuilder()
            builder.header("Authorization", "NWB token=\"" + atpTokenInHeader + "\" authVersion=\"1.0\"")
            // Counts retries: a missing or empty header becomes 1, and an existing value such as 2
            // becomes 3.
            val authAttempts = request.header("Client-Auth-Attempt")
            if (authAttempts != null && !authAttempts.isEmpty()) {
                authAttempts?.toInt()?.let { attempts ->
                    builder.header("Client-Auth-Attempt",
                        (attempts + 1).toString()
                    )
                }
            } else {
                builder.addHeader("Client-Auth-Attempt", 1.toString())
            }
            newRequest = builder.build()
        }
        return newRequest
    }

    /**
     * Whether a response needs a new token is decided entirely by atpHelper.isRetryAllowed.
     */
    override fun needsTokenRefresh(response: Response): Boolean {
        return atpHelper.isRetryAllowed(response)
    }

    /**
     *
     * @param throwable Exception thrown during authentication
     */
    override fun onAuthenticationFailed(throwable: Throwable) {
        // Both SDK callbacks and local code paths call this. It first unregisters the observer,
        // then sorts the error: ATP 401, ATP 5xx, other ATP codes, IOException, ModelException or
        // anything else. Every branch then runs the same analytics and finally
        // recoverAuthentication.
        authenticationSdk.removeAuthenticationObserver(this)
        if (throwable is AtpException) {
            val atpException = throwable
            // A missing response code becomes 0, which falls into the last branch and is handled
            // as ModelException(0).
            val responseCode = atpException.responseCode ?: 0
            if (401 == atpException.responseCode) {
                var throttleMarked = false
                val errors = atpException.errors
                if (errors != null) {
                    for (error in errors) {
                        atpHelper.log.debug("AtpHelper", "Error code : %s", error.code)
                        // Error code 1008 turns throttling on, and the break stops the scan, so
                        // later errors in the list cannot clear it again.
                        if ("1008" == error.code) {
                            atpHelper.markThrottleNeeded()
                            atpHelper.markThrottleNeeded()
                            throttleMarked = true
                            break
                        }
                        atpHelper.clearThrottle()
                    }
                }
                // Reached when errors is null or none of them is 1008, so a 401 without that code
                // always leaves throttling off.
                if (!throttleMarked) {
                    atpHelper.clearThrottle()
                }
            } else if (responseCode >= 500 && responseCode <= 505) {
                if (!serverErrorReported.get()) {
                    atpHelper.clearThrottle()
                    handleModelException(ModelException(responseCode))
                    serverErrorReported.set(true)
                }
            } else {
                atpHelper.clearThrottle()
                handleModelException(ModelException(responseCode))
            }
        } else if (throwable is IOException) {
            authenticationSdk.removeAuthenticationObserver(this)
            log.error(TAG, "IO Exception while refreshing atp ", throwable)
            atpHelper.skipAuthErrorDialog()
        } else if (throwable is ModelException) {
            handleModelException(throwable)
        } else {
            atpHelper.clearThrottle()
        }
        val analyticsLog = analyticsEvent.log
        val analyticsTag = AtpAuthAnalyticsEvent.TAG
        analyticsLog.debug(analyticsTag, "tagAppLaunchAuthFailureReasonEvent $throwable")
        // The "App Launch Auth Failure Reason" event is sent only while the
        // authFailureReasonTaggingEnabled feature is on.
        if (analyticsEvent.featureManagerProvider.get().isEnabled("authFailureReasonTaggingEnabled")) {
            val attributes = analyticsEvent.buildAuthenticationReasons(throwable)
            analyticsLog.debug(analyticsTag, "tagAppLaunchAuthFailureReasonEvent $attributes")
            analyticsEvent.analyticsService.trackEvent("App Launch Auth Failure Reason", attributes)
        }
        val sipAttributes = analyticsEvent.buildAuthenticationReasons(throwable)
        analyticsLog.debug(analyticsTag, "tagBackgroundAuthFailureEventToSIP " + throwable +
                ", isBGAuthFailureReasonEventTaggedToSIP: " + analyticsEvent.isBGAuthFailureReasonEventTaggedToSIP)
        val taggingEnabled = analyticsEvent.featureManagerProvider.get().isEnabled("authFailureReasonTaggingEnabled")
        // Once set, the flag on analyticsEvent makes later failures skip this branch.
        if (taggingEnabled && !analyticsEvent.isBGAuthFailureReasonEventTaggedToSIP) {
            analyticsLog.debug(analyticsTag, "tagBackgroundAuthFailureEventToSIP $sipAttributes")
            analyticsEvent.isBGAuthFailureReasonEventTaggedToSIP = true
        }
        analyticsLog.debug(analyticsTag, "tagEvent(SipService = %s", "App Launch Auth Failure Reason")
        analyticsEvent.reportAuthenticationStatus("Not Authenticated")
        // Runs after all reporting, so recovery always follows the analytics for this failure.
        recoverAuthentication()
    }

    /**
     *
     * Trigger UI popup message to recover the authentication failure
     */
    private fun recoverAuthentication() {
        // Acts only when no context token is stored; with one present the method does nothing. If
        // not interrupted, it cancels queued and running network calls through the
        // AuthFallbackImpl and drops authToken.
        if (android.text.TextUtils.isEmpty(authenticationStorage.contextToken)) {
            val interrupted = isInterrupted()
            log.debug(TAG, "isInterrupted=%b before possibly(!) attempting interactive auth", interrupted)
            if (!interrupted) {
                try {
                    val fallback = authFallback as AuthFallbackImpl
                    fallback.log.debug("AuthFallbackImpl", "cancelling network calls which are in queued and running")
                    fallback.networkManager.cancelPendingCalls()
                    authToken = null
                } catch (exc: IOException) {
                    // An IOException caused by OperationException is ignored. For any other cause,
                    // the error dialog is skipped only if the last renewal was in the foreground,
                    // nothing was interrupted and the user is still logged in.
                    val cause = exc.cause
                    if (cause is OperationException) {
                        @Suppress("UNUSED_VARIABLE")
                        val code = cause.errorCode
                    } else {
                        // The earlier reading is OR-ed in because isInterrupted clears the
                        // thread's interrupt flag, so a second call could miss an interrupt
                        // already seen.
                        val ignoreInterrupt = interrupted or isInterrupted()
                        if (appForeground && !ignoreInterrupt) {
                            val hasCredentials = !apiConfigManager.isLoggedOut
                            log.debug(TAG, "canPerformAuth: %b", hasCredentials)
                            if (hasCredentials) {
                                atpHelper.skipAuthErrorDialog()
                            }
                        } else {
                            log.debug(TAG, "retry is not allowed, ignore 2, interrupted: %b, appForeground: %b", ignoreInterrupt, false)
                        }
                    }
                }
            }
        }
    }

    /*
     * Return true if an auth token is requested
     */
    @Throws(ModelException::class)
    override fun getUserUid(): String? = authenticationStorage.getDvUserUid()

    /**
     * Starts a foreground token request when any of the user uid, context token or access token is
     * null or empty. It returns true whenever a request was made, even if that request produced no
     * token.
     */
    @Throws(ModelException::class)
    override fun getAuthTokenIfNeeded(): Boolean {

        log.debug(TAG, "> getAuthTokenIfNeeded()")
        var tokenRequested = false
        // getAuthenticationToken locks LOCK again inside this block; JVM monitors are reentrant,
        // so the nested lock on the same thread does not block.
        synchronized(LOCK) {
            val isUserUidNull = authenticationStorage.dvUserUid.isNullOrEmpty()
            val isLltNull = authenticationStorage.contextToken.isNullOrEmpty()
            val isSltNull = authenticationStorage.getAccessToken().isNullOrEmpty()
            if (isSltNull || isUserUidNull || isLltNull) {
                log.debug(TAG, "isSltNull = %b, isUserUidNull = %b, isLltNull = %b",
                        isSltNull, isUserUidNull, isLltNull)
                getAuthenticationToken(true)
                tokenRequested = true
            }
            log.debug(TAG, "< getAuthTokenIfNeeded(): %b", tokenRequested)
        }
        return tokenRequested
    }

    /**
     * Returns the stored token when it can be reused, starts a renewal when it cannot, and returns
     * null when logged out, deactivated, interrupted or lacking a location. It calls the auth
     * listener's success or failure method on every path except the logged-out one.
     */
    @Throws(ModelException::class)
    fun getAuthenticationToken(appForeground: Boolean): SnsAuthToken? {
        log.debug(TAG, "> getAuthenticationToken")
        // A cancel made before this call is discarded; only a cancel during the call, or a thread
        // interrupt, stops it.
        interrupted = false // reset it
        val hasCredentials = !apiConfigManager.isLoggedOut
        log.debug(TAG, "canPerformAuth: %b", hasCredentials)
        // When logged out, it returns before taking the lock, and neither listener callback is
        // called.
        if (!hasCredentials) {
            return null
        }
        var refreshedToken: SnsAuthToken? = null
        synchronized(LOCK) {
            val isDvAccountDeactivated = authenticationStorage.isDvAccountDeactivated
            val dvAccessToken = authenticationStorage.getAccessToken()
            val refreshToken = authenticationStorage.contextToken
            val dvUserId = authenticationStorage.dvUserUid
            val hasDvUserId = !android.text.TextUtils.isEmpty(dvUserId)
            val hasRefreshToken = !android.text.TextUtils.isEmpty(refreshToken)
            val hasShortLivedToken = !android.text.TextUtils.isEmpty(dvAccessToken)
            val SLTExpired = hasShortLivedToken && authenticationStorage.isAccessTokenKnownToBeExpired(dvAccessToken)
            val locationUri = apiConfigManager.locationUri
            val hasLocationUri = !android.text.TextUtils.isEmpty(locationUri)
            if (!hasLocationUri) {
                log.debug(TAG, "locationUri is not set yet. Refresh auth will not be attempted as it must be done against the local ATP instance (unknown).")
            }
            log.debug(TAG,
                    "Tokens: hasDvUserId=%b hasRefreshToken=%b, " +
                            "hasShortLivedToken=%b; SLTExpired=%b, hasLocationUri=%b",
                    hasDvUserId, hasRefreshToken, hasShortLivedToken, SLTExpired, hasLocationUri)
            if (isDvAccountDeactivated) {
                log.debug(TAG, "DV Account is deactivated, returning null #authflow")
                refreshedToken = null
            } else if (!hasLocationUri || !hasDvUserId || !hasShortLivedToken || SLTExpired) {
                log.debug(TAG, "Performing auth (can not use cached tokens) #authflow")
                this.appForeground = appForeground
                val interrupted = isInterrupted()
                log.debug(TAG, "isInterrupted=%b before possibly(!) attempting auth with the refreshToken", interrupted)
                // Without a location URI there is no ATP instance to renew against, so null is
                // returned at once.
                if (!hasLocationUri || interrupted) {
                    refreshedToken = null
                } else {
                    // With a refresh token, the observer is registered before renewAccessToken so
                    // the SDK's success or failure callback reaches this object. Without one, only
                    // recoverAuthentication runs.
                    if (hasRefreshToken) {
                        authenticationSdk.addAuthenticationObserver(this)
                        // Cleared so that concurrent requests do not reuse the old short-lived token
                        authenticationStorage.setShortLivedToken("")
                        try {
                            authenticationSdk.renewAccessToken(atpConfiguration)
                        } catch (e: IOException) {
                            // A network error from the renewal call goes through the same handling
                            // as a failure reported by the SDK.
                            onAuthenticationFailed(e)
                        }
                    } else {
                        recoverAuthentication()
                    }
                    // Returns whatever onAuthenticationSucceeded stored; if no success has set it
                    // by now, this may be null or an older token.
                    refreshedToken = authToken
                }
            } else {
                val interrupted = isInterrupted()
                log.debug(TAG, "isInterrupted=%b before returning cached tokens", interrupted)
                if (!interrupted) {
                    log.debug(TAG, "Returning cached tokens #authflow")
                    // On the cached path a fresh SnsAuthToken wraps the stored access token; no
                    // network call is made.
                    refreshedToken = SnsAuthToken()
                    refreshedToken!!.token = authenticationStorage.getAccessToken()
                } else {
                    refreshedToken = null
                }
            }
            if (refreshedToken != null) {
                authListenerProvider.get().onAuthSuccess()
            } else {
                // The context token is read again here because the renewal or recovery above may
                // have changed it.
                val hasEmptyContextToken = android.text.TextUtils.isEmpty(authenticationStorage.contextToken)
                log.debug(TAG, "getAuthenticationToken has null result, hasEmptyContextToken=%b and hasLocationUri=%b",
                        hasEmptyContextToken, hasLocationUri)
                // A null result notifies failure only when the context token is empty or there is
                // no location. For example, a deactivated account that still has both returns null
                // without calling the listener.
                if (hasEmptyContextToken || !hasLocationUri) {
                    authListenerProvider.get().onAuthFailure()
                }
            }
        }
        return refreshedToken
    }

    /**
     * A code that is not numeric is logged as an error; in every case the auth error dialog is
     * then skipped.
     */
    private fun handleModelException(modelException: ModelException) {
        try {
            Integer.parseInt(modelException.code)
        } catch (e: NumberFormatException) {
            log.error(TAG, "ERROR in handleModelException()", e)
        }

        atpHelper.skipAuthErrorDialog()
    }

    /** Stops the running token request before its next attempt. */
    fun cancel() {
        interrupted = true
    }

    /**
     * Thread.interrupted() clears the current thread's interrupt flag, so a thread interrupt is
     * seen only once; the cancel field stays set until the next getAuthenticationToken call.
     */
    private fun isInterrupted(): Boolean {
        return Thread.interrupted() || interrupted
    }

    companion object {
        private const val TAG = "ATPAuthenticationManagerImpl"
        /**
         * Shared by every instance, so token checks and renewals from different threads run one at
         * a time.
         */
        private val LOCK = Any()
    }
}
