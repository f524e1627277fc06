/*
 * Supplies the short-lived access token for authenticated requests and recovers when a request is
 * rejected with 401. Under one process-wide lock, getAuthenticationToken picks one of three
 * sources: the stored short-lived token when every precondition holds, a renewal against the ATP
 * sessions endpoint using the stored context token, or the AuthFallback flow when no context token
 * is stored. Each call that gets past the auth-disabled check reports success or failure to the
 * AuthenticationListener. On a 401, refreshRequest marks the rejected token as expired so the
 * cached token is skipped, runs the same logic, and rebuilds the request with a fresh header.
 * Token state lives in AuthenticationStorage, and interruption through the thread flag or
 * authInterrupted is checked before each step.
 */
package com.bridato.syncdrive.android.model.auth.atp;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.atp.AtpHelper;
import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.network.interfaces.atp.AtpApi;
import com.bridato.syncdrive.android.network.model.atp.AccessToken;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.networkmanager.exceptions.NetworkException;
import com.minonia.networkmanager.exceptions.OperationException;
import com.minonia.networkmanager.interfaces.TokenProvider;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Request;

import retrofit2.Response;

/**
 * Implements both the app's AuthenticationManager and the network library's TokenProvider, so the
 * same object hands out tokens and rebuilds requests that failed with 401.
 */
@Singleton
public class ATPAuthenticationManagerImpl implements AuthenticationManager, TokenProvider, Constants {

    private static final String TAG = "ATPAuthenticationManagerImpl";

    /**
     * Static, so it serialises getAuthenticationToken and refreshAuthTokenIfNeeded across every
     * instance; refreshAuthTokenIfNeeded re-enters it through getDefaultAuthenticationToken, which
     * Java's reentrant monitors allow.
     */
    public static final Object authLock = new Object();

    public final ApiConfigUpdater apiConfigUpdater;
    public final Log log;
    public final ApiConfigManager apiConfigManager;
    public final AtpHelper atpHelper;
    public final RequestHeaderBuilder requestHeaderBuilder;
    public final Provider<AuthenticationListener> authenticationListenerProvider;
    public final AuthenticationStorage authenticationStorage;
    public final TextUtils textUtils;
    public final com.minonia.mockable.java.lang.ThreadUtils threadUtils;
    /**
     * Read when extracting the rejected token in refreshRequest and written by addAuthHeader, so
     * both sides use the same header.
     */
    public String authHeaderName = "Authorization";
    /**
     * Volatile so that a value set from another thread is seen by the isAuthInterrupted checks
     * while a getAuthenticationToken call is running.
     */
    public volatile boolean authInterrupted;
    public AuthFallback authFallback;

    /**
     * Kept as a Provider and resolved on each renewal rather than once at construction.
     */
    public Provider<AtpApi> atpApiProvider;

    @Inject
    public ATPAuthenticationManagerImpl(Provider<AtpApi> atpApiProvider,
                                 AtpHelper atpHelper,
                                 RequestHeaderBuilder requestHeaderBuilder,
                                 ApiConfigManager apiConfigManager,
                                 ApiConfigUpdater apiConfigUpdater,
                                 Log log,
                                 Provider<AuthenticationListener> authenticationListenerProvider,
                                 AuthenticationStorage authenticationStorage,
                                 TextUtils textUtils,
                                 com.minonia.mockable.java.lang.ThreadUtils threadUtils,
                                 AuthFallback authFallback) {
        this.atpApiProvider = atpApiProvider;
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.atpHelper = atpHelper;
        this.apiConfigManager = apiConfigManager;
        this.apiConfigUpdater = apiConfigUpdater;
        this.log = log;
        this.authenticationListenerProvider = authenticationListenerProvider;
        this.authenticationStorage = authenticationStorage;
        this.textUtils = textUtils;
        this.threadUtils = threadUtils;
        this.authFallback = authFallback;
    }

    @Override
    public SnsAuthToken getAuthenticationToken(boolean refresh, boolean atpTokenFirst) throws ModelException {
        log.debug(TAG, "> getAuthenticationToken");
        // Resetting here means an interruption flagged during an earlier call does not block this
        // one.
        authInterrupted = false;

        // When auth is disabled the method returns null without touching storage or notifying the
        // listener.
        if (!canPerformAuth()) {
            return null;
        }

        // Everything from the storage reads to the listener notification runs under the lock, so a
        // second caller sees the tokens the first one left in storage.
        synchronized (authLock) {
            boolean dvDeactivated = authenticationStorage.isDvAccountDeactivated();
            String sltToken = authenticationStorage.getShortLivedToken();
            String atpRefreshToken = authenticationStorage.getContextToken();
            boolean hasDvUserId = !textUtils.isEmpty(authenticationStorage.getDvUserUid());
            boolean hasRefreshToken = !textUtils.isEmpty(atpRefreshToken);
            boolean hasShortLivedToken = !textUtils.isEmpty(sltToken);
            // Only checked when a token exists; a token passed to addExpiredAccessToken, as
            // refreshRequest does, makes this true and forces the non-cached branch.
            boolean sltExpired = hasShortLivedToken && authenticationStorage.isAccessTokenKnownToBeExpired(sltToken);
            // Read before loadConfigIfNeeded runs below, so a location URI loaded by that call is
            // only seen on the next call.
            String atpLocationUri = apiConfigManager.getLocationUri();
            boolean hasLocationUri = !textUtils.isEmpty(atpLocationUri);
            if (!hasLocationUri) {
                log.debug(TAG, "locationUri is not set yet. Refresh auth will not be attempted as it must be done against the local ATP instance (unknown).");
            }
            log.debug(TAG, "Tokens: hasDvUserId=%b hasRefreshToken=%b, hasShortLivedToken=%b; SLTExpired=%b, hasLocationUri=%b",
                    hasDvUserId, hasRefreshToken, hasShortLivedToken, sltExpired, hasLocationUri);

            SnsAuthToken token = null;
            if (!dvDeactivated) {
                // The cached path needs all five: no forced refresh, a location URI, a user uid, a
                // stored short-lived token, and that token not known to be expired. Example: with
                // refresh=false and all present, a new SnsAuthToken wraps the stored token; with
                // refresh=true the else branch always runs.
                if (!refresh && hasLocationUri && hasDvUserId && hasShortLivedToken && !sltExpired) {
                    boolean isInterrupted = isAuthInterrupted();
                    log.debug(TAG, "isInterrupted=%b before returning cached tokens", isInterrupted);
                    // An interrupt here leaves token null, so the call reports failure even though
                    // a usable token is stored.
                    if (!isInterrupted) {
                        log.debug(TAG, "Returning cached tokens #authflow");
                        token = new SnsAuthToken();
                        token.token = authenticationStorage.getShortLivedToken();
                    }
                } else {
                    log.debug(TAG, "Performing auth (can not use cached tokens) #authflow");

                    this.apiConfigUpdater.loadConfigIfNeeded();

                    boolean isInterrupted = isAuthInterrupted();
                    log.debug(TAG, "isInterrupted=%b before possibly(!) attempting auth with the refreshToken", isInterrupted);
                    // Renewal needs both a location URI and a stored context token;
                    // renewAccessToken clears the stored short-lived token first.
                    if (hasLocationUri && hasRefreshToken && !isInterrupted) {
                        token = renewAccessToken();
                    }

                    // Re-reads the context token from storage instead of using hasRefreshToken, so
                    // the fallback runs only when renewal produced nothing and no context token is
                    // stored; if a context token exists but renewal failed, null is returned
                    // without trying the fallback.
                    if (token == null && textUtils.isEmpty(authenticationStorage.getContextToken())) {
                        // The |= keeps an interruption seen at the earlier check even if the
                        // thread flag has since cleared.
                        isInterrupted |= isAuthInterrupted();
                        log.debug(TAG, "isInterrupted=%b before possibly(!) attempting interactive auth", isInterrupted);
                        if (token == null && !isInterrupted) {
                            try {
                                token = authFallback.authenticate();
                            } catch (IOException e) {
                                // An IOException caused by an OperationException counts as a known
                                // error and shows no dialog; any other cause, including none, may
                                // show the generic dialog with code 0.
                                boolean isErrorCodeUnknown = true;
                                if (e.getCause() instanceof OperationException) {
                                    int errorCode = ((OperationException) e.getCause()).errorCode;
                                    isErrorCodeUnknown = false;
                                }
                                if (isErrorCodeUnknown) {
                                    isInterrupted |= isAuthInterrupted();
                                    // The dialog appears only when atpTokenFirst is true, the call
                                    // is not interrupted and auth is still enabled;
                                    // getDefaultAuthenticationToken and refreshRequest both pass
                                    // true.
                                    if (atpTokenFirst && !isInterrupted) {
                                        if (canPerformAuth()) {
                                            atpHelper.showAuthErrorDialog(0);
                                        }
                                    } else {
                                        log.debug(TAG, "retry is not allowed, ignore 2, interrupted: %b, appForeground: %b", isInterrupted, apiConfigManager.isAppForeground());
                                    }
                                }
                            }
                            if (token == null) {
                                log.debug(TAG, "hasCustomAuthFallback==true, result is null after calling fallback");
                            }
                        }
                    }
                }
            } else {
                log.debug(TAG, "DV Account is deactivated, returning null #authflow");
            }

            // The listener is resolved from its Provider each time and told once per call that
            // reached the lock.
            if (token != null) {
                authenticationListenerProvider.get().onAuthSuccess();
            } else {
                authenticationListenerProvider.get().onAuthFailure();
            }
            return token;
        }
    }

    @Override
    public SnsAuthToken getDefaultAuthenticationToken() throws ModelException {
        // Uses the cache when possible (refresh=false) and allows the error dialog
        // (atpTokenFirst=true).
        return getAuthenticationToken(false, true);
    }


    @Override
    public boolean refreshAuthTokenIfNeeded() throws ModelException {
        log.debug(TAG, "> getAuthTokenIfNeeded()");
        synchronized (authLock) {
            boolean result = false;
            // Null and empty are treated alike in all three checks, and any one missing value
            // triggers an auth attempt.
            boolean isUserUidNull = authenticationStorage.getDvUserUid() == null || authenticationStorage.getDvUserUid().isEmpty();
            boolean isLltNull = authenticationStorage.getContextToken() == null || authenticationStorage.getContextToken().isEmpty();
            boolean isSltNull = authenticationStorage.getShortLivedToken() == null || authenticationStorage.getShortLivedToken().isEmpty();
            if (isSltNull || isUserUidNull || isLltNull) {
                log.debug(TAG, "isSltNull = %b, isUserUidNull = %b, isLltNull = %b", isSltNull, isUserUidNull, isLltNull);
                // The returned token is discarded, so result is true whenever an attempt was made,
                // whether or not it produced a token.
                getDefaultAuthenticationToken();
                result = true;
            }

            log.debug(TAG, "< getAuthTokenIfNeeded(): %b", result);
            return result;
        }
    }

    @Override
    public String getUserUid() {
        return authenticationStorage.getDvUserUid();
    }

    public final boolean canPerformAuth() {
        boolean canPerform = !apiConfigManager.isAuthDisabled();
        log.debug(TAG, "canPerformAuth: %b", canPerform);
        return canPerform;
    }

    public void handleIoError() {
        atpHelper.showAuthErrorDialog(0);
    }

    public final boolean isAuthInterrupted()
    {
        // Either the thread's interrupt status, read through threadUtils, or the authInterrupted
        // flag counts as interrupted.
        return threadUtils.isInterrupted() || authInterrupted;
    }

    public synchronized SnsAuthToken renewAccessToken() {
        log.debug(TAG, "> renewAccessToken");
        SnsAuthToken token = null;
        // Clearing first means a failed renewal leaves no stored short-lived token, so the next
        // getAuthenticationToken call cannot take the cached path.
        authenticationStorage.setShortLivedToken("");
        try {
            // Synchronous call to the ATP base URL plus oauth2/sessions, sending the user uid, the
            // grant type refresh_token, the stored context token and the common request headers;
            // atpHelper turns the response into a token.
            Response<AccessToken> response = atpApiProvider.get().newGetAccessTokenOperation(apiConfigManager.getAtpUrl(false)
                            + "oauth2/sessions",
                    authenticationStorage.getDvUserUid(), "refresh_token", authenticationStorage.getContextToken(),
                    requestHeaderBuilder.getHeaders()).execute();
            token = atpHelper.handleResponse(response);
        } catch (IOException e) {
            // A network failure shows the dialog with code 0 and returns null; a ModelException
            // from handleResponse shows the dialog with its parsed code instead.
            handleIoError();
        } catch (ModelException e) {
            handleModelException2(e);
        }
        return token;
    }

    @Override
    public boolean isTokenExpired(okhttp3.Response response) throws NetworkException, IOException {
        // Returns whatever atpHelper.isAttemptBelowLimit reports for the response; no token state
        // is touched here.
        return atpHelper.isAttemptBelowLimit(response);
    }

    /**
     * Produces the same string as buildAuthorizationHeader; addAuthHeader uses this one.
     */
    public String formatNwbToken(String token) {
        return String.format("NWB token=\"%s\" authVersion=\"1.0\"", token);
    }

    public void handleModelException2(ModelException e) {
        int errorCode = 0;
        try {
            // A code that does not parse, such as "E12", is logged and leaves errorCode at 0, so
            // the generic dialog still appears; "403" gives 403.
            errorCode = Integer.valueOf(e.errorCode);
        } catch (NumberFormatException ex) {
            log.error(TAG, "ERROR in handleModelException()", ex);
        }
        atpHelper.showAuthErrorDialog(errorCode);
    }

    @Override
    public String getShortLivedToken() {
        return authenticationStorage.getShortLivedToken();
    }

    @Override
    public String buildAuthorizationHeader(String token) {
        return String.format("NWB token=\"%s\" authVersion=\"1.0\"", token);
    }

    @Override
    public Request refreshRequest(okhttp3.Response response) throws NetworkException, IOException {

        log.debug(TAG, " 401 received for :" + response.request().url());
        Request r = response.request();
        // The next step keeps the text between the first and second double quote of the header
        // that was sent. Example: in NWB token="abc" authVersion="1.0" the quotes sit at 10 and
        // 14, so substring(11, 14) gives abc.
        String usedHeader = r.header(authHeaderName);
        //NWB token="sshskfljsdljfsldfjsljf" ...
        usedHeader = usedHeader.substring(usedHeader.indexOf("\"") + 1, usedHeader.indexOf("\"", usedHeader.indexOf("\"") + 1));
        // Recording the rejected token makes getAuthenticationToken's known-expired check true for
        // it, so the call below renews even though refresh is false.
        authenticationStorage.addExpiredAccessToken(usedHeader);

        SnsAuthToken token = null;
        try {
            token = getAuthenticationToken(false, true);
        } catch (ModelException e) {
            log.warn(TAG, "caught model exception : " + e.getMessage());
        }
        if (token != null) {
            log.debug(TAG, "> after getAuthenticationToken");
            // Uses the stored short-lived token rather than token.token; on the cached path these
            // are the same string.
            return addAuthHeader(authenticationStorage.getShortLivedToken(), r);
        } else {
            return null;
        }
    }

    public Request addAuthHeader(String token, Request request) {
        // header() replaces any existing Authorization value instead of adding a second one;
        // atpHelper then adds its attempt header based on the original request.
        Request.Builder requestBuilder = request.newBuilder().header(authHeaderName, formatNwbToken(token));
        atpHelper.addAuthAttemptHeader(request, requestBuilder);
        return requestBuilder.build();
    }

}
