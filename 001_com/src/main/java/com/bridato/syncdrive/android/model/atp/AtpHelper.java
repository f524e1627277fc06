/*
 * Turns the result of an ATP token request into an SnsAuthToken while keeping stored credentials,
 * the SNC location URI, the caches and the downloaded config in step. On success, handleAuthResult
 * stores the location URI and calls maintainConfigAndCache, which uses checkLcidChange and
 * isSncChanged to decide whether caches are cleared and config is fetched again. It then stores
 * the token, the expiry, the LCID and any refresh token, and notifies refresh-token observers. On
 * a 401 it decodes the error body through a Retrofit converter and sets or clears a throttle flag
 * in PreferenceManager. Helpers also count auth attempts in a Client-Auth-Attempt request header
 * and open an auth retry screen.
 */
package com.bridato.syncdrive.android.model.atp;

import android.content.Context;
import android.content.Intent;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.application.LcidChangeListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.manager.ListCacheManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.network.model.atp.AccessToken;
import com.bridato.syncdrive.android.network.model.atp.AtpError;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.networkmanager.NetworkManager;

import java.io.IOException;
import java.lang.annotation.AnnotationTypeMismatchException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Inherits an observer list from AtpHelperObservable; notifyRefreshTokenObservers casts every
 * entry in it to AtpHelperRefreshTokenObserver, so only that type may be registered.
 */
@Singleton
public class AtpHelper extends AtpHelperObservable implements Constants {
    public final ApiConfigManager apiConfigManager;
    public final ApiConfigUpdater apiConfigUpdater;
    public final AuthenticationStorage authenticationStorage;
    public final Context context;
    public final FileCacheManager fileCacheManager;
    public final ListCacheManager listCacheManager;
    public final LcidChangeListener lcidChangeListener;
    public final Log log;
    /**
     * Held as a Provider, so Retrofit is only resolved when getAtpErrorConverter first needs it.
     */
    public Provider<Retrofit> retrofitProvider;
    public final PreferenceManager preferenceManager;
    public final TextUtils textUtils;

    @Inject
    public AtpHelper(ApiConfigManager apiConfigManager,
                     ApiConfigUpdater apiConfigUpdater,
                     Log log,
                     ListCacheManager listCacheManager,
                     FileCacheManager fileCacheManager,
                     LcidChangeListener lcidChangeListener,
                     AuthenticationStorage authenticationStorage,
                     TextUtils textUtils,
                     PreferenceManager preferenceManager,
                     NetworkManager networkManager,
                     Context context,
                     @Named("AtpApiRetrofit") Provider<Retrofit> retrofitProvider) {
        // The observer list starts empty; observers are added through the superclass.
        super(new ArrayList<>());
        this.apiConfigManager = apiConfigManager;
        this.apiConfigUpdater = apiConfigUpdater;
        this.log = log;
        this.listCacheManager = listCacheManager;
        this.fileCacheManager = fileCacheManager;
        this.lcidChangeListener = lcidChangeListener;
        this.authenticationStorage = authenticationStorage;
        this.textUtils = textUtils;
        this.preferenceManager = preferenceManager;
        this.context = context;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Unpacks a Retrofit response into the four values handleAuthResult works on, so its success,
     * 401 and other-error rules apply unchanged.
     */
    public SnsAuthToken handleResponse(Response<AccessToken> response) throws ModelException {
        return handleAuthResult(response.isSuccessful(), response.code(), response.body(), response.errorBody());
    }

    /**
     * A ModelException from the list cache is ignored so the file cache is still cleared; the
     * result is always true, which maintainConfigAndCache stores directly as its cacheCleared
     * flag.
     */
    public final boolean clearCaches() {
        log.debug("AtpHelper", "maintainConfigAndCache , clearConfigSensitiveCache", new Object[0]);
        try {
            this.listCacheManager.clear();
        } catch (ModelException e) {
        }
        this.fileCacheManager.clear();
        return true;
    }

    /**
     * Asks Retrofit for a body converter keyed on AtpError, passing the class's own annotations; a
     * new Retrofit instance may be fetched from the provider on each call.
     */
    public Converter<ResponseBody, AtpError> getAtpErrorConverter() {
        return this.retrofitProvider.get().responseBodyConverter(AtpError.class, AtpError.class.getAnnotations());
    }

    /**
     * The stored user id serves as the LCID, so checkLcidChange compares an incoming LCID with
     * this value.
     */
    public String getLcid() {
        return this.authenticationStorage.getDvUserUid();
    }

    public boolean isLocalSncVersionZero() {
        return this.preferenceManager.getLocalSncVersion() == 0;
    }

    /**
     * Each observer receives the context token, which handleAuthResult has just set to the new
     * refresh token before calling this.
     */
    public void notifyRefreshTokenObservers() {
        Iterator it = getObservers().iterator();
        while (it.hasNext()) {
            ((AtpHelperRefreshTokenObserver) it.next()).onTokenRefreshed(this.authenticationStorage.getContextToken());
        }
    }

    /**
     * Called after any success and for 401 error items other than "1008", so a throttle set by an
     * earlier "1008" does not outlive a later answer.
     */
    public void clearThrottle() {
        this.log.debug("AtpHelper", "Since ATP is success we don't need any throttle, removing NAB_TOKEN_THROTTLE_TIME , IS_NABAUTH_THROTTLE_NEEDED", new Object[0]);
        this.preferenceManager.clearNabAuthThrottle();
    }

    /**
     * On success with a non-empty LCID and token, returns an SnsAuthToken carrying the token; on
     * success with a missing body, LCID or token, returns null without throwing. A non-401 failure
     * throws ModelException(code). A 401 returns null when throttling, otherwise an empty
     * SnsAuthToken if an access token is already stored, else null.
     */
    public SnsAuthToken handleAuthResult(boolean isSuccessful, int code, AccessToken accessToken, ResponseBody errorBody) throws ModelException {
        String sncLocationUri = null;
        SnsAuthToken snsAuthToken = null;
        boolean throttleNeeded = false;
        if (isSuccessful) {
            clearThrottle();
            this.log.debug("AtpHelper", "doAuth: seems to be success", new Object[0]);
            if (accessToken != null) {
                this.log.debug("AtpHelper", "doAuth: auth object found", new Object[0]);
                String lcid = accessToken.getLcid();
                String token = accessToken.getAccessToken();
                String expiresIn = accessToken.getExpiresIn();
                String locationUri = accessToken.getLocationUri();
                if (!this.textUtils.isEmpty(lcid) && !this.textUtils.isEmpty(token)) {
                    this.log.debug("AtpHelper", "doAuth: lcid and access token found", new Object[0]);
                    String prevSnc = this.apiConfigManager.getLocationUri();
                    // sncLocationUri stays null only when both the stored and the new URI are
                    // empty; if only the stored one is set, it takes the empty new value and is
                    // not saved below.
                    if (!this.textUtils.isEmpty(prevSnc) || !this.textUtils.isEmpty(locationUri)) {
                        sncLocationUri = locationUri;
                    }
                    if (!this.textUtils.isEmpty(sncLocationUri)) {
                        this.apiConfigManager.saveSncLocationUri(sncLocationUri);
                        this.log.debug("AtpHelper", "handleSuccess: sncLocationUri set to %s", sncLocationUri);
                    } else {
                        this.log.debug("AtpHelper", "handleSuccess: sncLocationUri is null after auth!", new Object[0]);
                    }
                    // prevSnc was read before the save above, so maintainConfigAndCache still sees
                    // the old URI. It runs before setDvUserUid, so checkLcidChange compares
                    // against the previously stored LCID.
                    maintainConfigAndCache(accessToken.getLcid(), prevSnc, sncLocationUri);
                    this.authenticationStorage.setShortLivedToken(token);
                    this.authenticationStorage.setExpiresIn(expiresIn);
                    String newLcid = accessToken.getLcid();
                    snsAuthToken = new SnsAuthToken();
                    snsAuthToken.token = token;
                    // The LCID is stored only after the cache step succeeds; if
                    // maintainConfigAndCache throws, the old LCID, token and expiry are kept.
                    this.authenticationStorage.setDvUserUid(newLcid);
                    String refreshToken = accessToken.getRefreshToken();
                    if (!this.textUtils.isEmpty(refreshToken)) {
                        this.log.debug("AtpHelper", "handleSuccess: refresh token found", new Object[0]);
                        this.authenticationStorage.setContextToken(refreshToken);
                        notifyRefreshTokenObservers();
                    } else {
                        this.log.debug("AtpHelper", "handleSuccess: refresh token not found", new Object[0]);
                    }
                    // Final guard after everything is stored: with no URI saved, now or earlier,
                    // later calls have no endpoint, so the flow is aborted.
                    if (this.textUtils.isEmpty(this.apiConfigManager.getLocationUri())) {
                        this.log.debug("AtpHelper", "handleSuccess: there is no sncLocationUri set at all, the flow can not continue", new Object[0]);
                        throw new ModelException("err_url", "sncLocationUri is empty in AtpHelper.handleSuccess");
                    }
                } else {
                    this.log.debug("AtpHelper", "doAuth: failure, lcid or access token is empty", new Object[0]);
                }
            } else {
                this.log.debug("AtpHelper", "doAuth: failure, auth is null", new Object[0]);
            }
        } else {
            // Only 401 is handled softly; e.g. a 500 is thrown as ModelException(500) before the
            // error body is read.
            if (401 != code) {
                throw new ModelException(code);
            }
            // With no body there is nothing to decide a throttle from, so any earlier throttle is
            // cleared.
            if (errorBody == null) {
                this.log.error("AtpHelper", "error body is null, cannot proceed further");
                clearThrottle();
            } else {
                try {
                    AtpError error = getAtpErrorConverter().convert(errorBody);
                    if (error != null) {
                        List<com.bridato.syncdrive.android.network.model.atp.Error> errors = error.getErrors();
                        if (errors != null) {
                            for (com.bridato.syncdrive.android.network.model.atp.Error atpErrorItem : errors) {
                                this.log.debug("AtpHelper", "Error code : " + atpErrorItem.getCode(), new Object[0]);
                                // Error "1008" resets the local SNC version to 0, which makes the
                                // next successful maintainConfigAndCache clear caches. It also
                                // sets the throttle flag once and stops the scan, so items after
                                // it are ignored.
                                if ("1008".equals(atpErrorItem.getCode())) {
                                    this.log.debug("AtpHelper", "saving local snc version as 0 and trying to set IS_NABAUTH_THROTTLE_NEEDED", new Object[0]);
                                    this.preferenceManager.saveLocalSncVersion(0);
                                    if (!this.preferenceManager.isNabAuthThrottleNeeded()) {
                                        this.log.debug("AtpHelper", "setting IS_NABAUTH_THROTTLE_NEEDED", new Object[0]);
                                        this.preferenceManager.setNabAuthThrottleNeeded(true);
                                    }
                                    throttleNeeded = true;
                                    break;
                                }
                                clearThrottle();
                            }
                        }
                    }
                } catch (IOException e) {
                    this.log.error("AtpHelper", "exception while converting error %s", e.getMessage());
                } catch (AnnotationTypeMismatchException e2) {
                    this.log.error("AtpHelper", "AnnotationTypeMismatchException %s", e2.getMessage());
                }
            }
            if (throttleNeeded) {
                return null;
            }
            // The returned SnsAuthToken has no token set; it only signals that a stored access
            // token exists.
            if (!this.textUtils.isEmpty(this.authenticationStorage.getAccessToken())) {
                return new SnsAuthToken();
            }
        }
        return snsAuthToken;
    }

    /**
     * Throws ModelException when a config download is needed but the new URI is empty, the OpCo is
     * null or "default", or downloadConfig returns null. Example: same LCID, prevSnc "x", new "x",
     * local version 5: nothing is cleared and prevSnc is set, so it returns without downloading.
     */
    public void maintainConfigAndCache(String lcid, String prevSnc, String sncLocationUri) throws ModelException {
        // True means the LCID differs from the stored one and the listener has been told; the
        // first clearing block is then skipped.
        boolean cacheCleared = checkLcidChange(lcid);
        this.log.debug("AtpHelper", "maintainConfigAndCache , prevSnc : " + prevSnc + ", currentSNC : " + sncLocationUri, new Object[0]);
        this.log.debug("AtpHelper", "maintainConfigAndCache , cleared : " + cacheCleared + ", isLocalSncVersionZero : " + this.preferenceManager.getLocalSncVersion(), new Object[0]);
        // Example: same LCID, prevSnc "x", new "y", version 5: the version is reset to 0 and
        // caches are cleared. With version 0, caches are cleared whatever the URIs.
        if (!(this.textUtils.isEmpty(sncLocationUri) || cacheCleared)) {
            if (isLocalSncVersionZero()) {
                cacheCleared = clearCaches();
            } else if (isSncChanged(prevSnc, sncLocationUri)) {
                this.log.debug("AtpHelper", "maintainConfigAndCache , isLocalSncVersionZero : false", new Object[0]);
                this.preferenceManager.saveLocalSncVersion(0);
                cacheCleared = clearCaches();
            }
        }
        // Continues to the download only if caches were cleared or no URI was stored before, such
        // as on first login.
        if (!cacheCleared && !this.textUtils.isEmpty(prevSnc)) {
            return;
        }
        // Reached, for example, when the LCID changed but the server sent no new URI, or on first
        // login with no URI.
        if (this.textUtils.isEmpty(sncLocationUri)) {
            this.log.debug("AtpHelper", "maintainConfigAndCache: The new sncLocationUri is null and it has never been set before, can not download local config, the flow can not continue", new Object[0]);
            throw new ModelException("err_url", "sncLocationUri is empty in AtpHelper.maintainConfigAndCache");
        } else {
            if (cacheCleared) {
                this.log.debug("AtpHelper", "maintainConfigAndCache , saveSncLocationUri::" + sncLocationUri, new Object[0]);
                this.apiConfigManager.saveSncLocationUri(sncLocationUri);
            }
            this.log.debug("AtpHelper", "maintainConfigAndCache , calling downloadConfig", new Object[0]);
            this.log.debug("AtpHelper", "downloadConfig()", new Object[0]);
            // The OpCo must be set and not "default" before a config download is tried.
            if (this.apiConfigManager.getOpco() == null) {
                throw new ModelException("err_illegalargument", "OpCo is null in AtpHelper.downloadConfig");
            } else if ("default".equals(this.apiConfigManager.getOpco())) {
                throw new ModelException("err_illegalargument", "Default OpCo is set in AtpHelper.downloadConfig");
            } else if (this.apiConfigUpdater.downloadConfig(true) == null) {
                throw new ModelException("err_illegalargument", "Could not download global config in AtpHelper.downloadConfig");
            }
        }
    }

    /**
     * An empty prevSnc counts as unchanged. currentSnc must be non-null; maintainConfigAndCache
     * only calls this after checking it is not empty.
     */
    public boolean isSncChanged(String prevSnc, String currentSnc) {
        return !this.textUtils.isEmpty(prevSnc) && !currentSnc.equals(prevSnc);
    }

    public boolean checkLcidChange(String lcid) {
        String storedLcid = getLcid();
        // If either LCID is empty, for example before the first login, no change is reported and
        // the listener is not called.
        boolean cacheCleared = (this.textUtils.isEmpty(storedLcid) || this.textUtils.isEmpty(lcid)) ? false : !lcid.equals(storedLcid);
        if (cacheCleared) {
            this.log.debug("AtpHelper", "LCID change detected", new Object[0]);
            this.lcidChangeListener.onLcidChanged();
        }
        return cacheCleared;
    }

    /**
     * Only opens the screen while ApiConfigManager reports the app state as active; otherwise it
     * just logs.
     */
    public void showAuthErrorDialog(int errorCode) {
        if (this.apiConfigManager.isAppStateActive()) {
            this.log.debug("AtpHelper", "show Auth ErrorDialog", new Object[0]);
            Intent intent = new Intent("com.bridato.syncdrive.intent.action.AUTH_RETRY");
            // Restricting the intent to this app's package stops other apps from handling the
            // retry action.
            intent.setPackage(this.context.getPackageName());
            intent.putExtra("errorCode", errorCode);
            // NEW_TASK is needed because startActivity runs on a Context that may not be an
            // Activity; SINGLE_TOP reuses an instance already on top; NO_HISTORY keeps the screen
            // off the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);
            this.context.startActivity(intent);
            return;
        }
        this.log.debug("AtpHelper", "not in foreground not showing Auth ErrorDialog", new Object[0]);
    }

    /**
     * A missing header counts as 0 attempts. Example: header "2" with httpMaxAttempts 3 gives 2 <
     * 3, so true.
     */
    public boolean isAttemptBelowLimit(okhttp3.Response response) {
        String attemptsClient = response.request().header("Client-Auth-Attempt");
        return (attemptsClient != null ? Integer.valueOf(attemptsClient).intValue() : 0) < this.apiConfigManager.sncConfigProvider.getCore().httpMaxAttempts;
    }

    public void addAuthAttemptHeader(Request request, okhttp3.Request.Builder httpBuilder) {
        String attemptsHeader = request.header("Client-Auth-Attempt");
        // The first retry adds "1"; a later one replaces the value with its successor, e.g. "2"
        // becomes "3", so isAttemptBelowLimit sees the count grow.
        if (attemptsHeader == null || attemptsHeader.isEmpty()) {
            httpBuilder.addHeader("Client-Auth-Attempt", String.valueOf(1));
        } else {
            httpBuilder.header("Client-Auth-Attempt", String.valueOf(Integer.parseInt(attemptsHeader) + 1));
        }
    }
}
