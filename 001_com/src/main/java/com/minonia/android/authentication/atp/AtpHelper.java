/*
 * Supports the ATP sign-in flow: it keeps a NAB auth throttle flag in shared preferences, detects
 * a changed LCID against the stored user id, and decides from a request header whether an auth
 * retry is allowed. handleAuthSuccess is the main path. It clears the throttle and settles the SNC
 * location URI from the response, the stored value and an optional feature-flag fallback. When the
 * LCID or URI changed, or none was stored, it downloads the local config and waits for it before
 * returning a token that holds the access token. Its failure paths throw ModelException with code
 * "err_url".
 */
package com.minonia.android.authentication.atp;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.sng.resp.SnsAuthToken;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Response;

@Singleton
public class AtpHelper {

    public final ApiConfigManager apiConfigManager;
    public final Log log;
    public final AuthenticationStorage authenticationStorage;
    public final TextUtils textUtils;
    public final PreferenceManager preferenceManager;
    public final SncConfigRequest sncConfigRequest;
    public final Provider<FeatureManager> featureManagerProvider;

    @Inject
    public AtpHelper(ApiConfigManager apiConfigManager, Log log, AuthenticationStorage authenticationStorage, TextUtils textUtils, PreferenceManager preferenceManager, Context context, SncConfigRequest sncConfigRequest, Provider<FeatureManager> featureManagerProvider) {
        this.apiConfigManager = apiConfigManager;
        this.log = log;
        this.authenticationStorage = authenticationStorage;
        this.textUtils = textUtils;
        this.preferenceManager = preferenceManager;
        this.sncConfigRequest = sncConfigRequest;
        this.featureManagerProvider = featureManagerProvider;
    }

    public void skipAuthErrorDialog() {
        ((LogImpl) log).d("AtpHelper", "not in foreground not showing Auth ErrorDialog");
    }

    /**
     * The flag is read before it is written, so an existing true value is left alone and only the
     * first call logs and writes. apply() updates the in-memory preferences at once and persists
     * them in the background.
     */
    public void markThrottleNeeded() {
        ((LogImpl) log).d("AtpHelper", "saving local snc version as 0 and trying to set IS_NABAUTH_THROTTLE_NEEDED");
        SharedPreferences synchronizerPreferences = preferenceManager.getSharedPreferences();
        final boolean alreadyThere = synchronizerPreferences.getBoolean("is_nabauth_throttle_needed", false);
        if (!alreadyThere) {
            ((LogImpl) log).d("AtpHelper", "setting IS_NABAUTH_THROTTLE_NEEDED");
            preferenceManager.getSharedPreferences().edit().putBoolean("is_nabauth_throttle_needed", true).apply();
        }
    }

    public void clearThrottle() {
        ((LogImpl) log).d("AtpHelper", "Since ATP is success we don't need any throttle, removing NAB_TOKEN_THROTTLE_TIME , IS_NABAUTH_THROTTLE_NEEDED");
        SharedPreferences.Editor editor = preferenceManager.getSharedPreferences().edit();
        // Both keys are removed through one editor and a single apply(), so they are cleared
        // together; removing an absent key does nothing.
        editor.remove("nab_token_throttle_time");
        editor.remove("is_nabauth_throttle_needed");
        editor.apply();
    }

    public boolean isLcidChanged(String lcid) {
        String cachedLcid = this.authenticationStorage.dvUserUid;
        // True only when both ids are non-empty and differ: cached "A" with new "B" gives true,
        // while an empty cached id gives false. The method only compares and does not update
        // dvUserUid.
        boolean isLcidChanged = !textUtils.isEmpty(cachedLcid) && !textUtils.isEmpty(lcid) && !lcid.equals(cachedLcid);
        if (isLcidChanged) {
            ((LogImpl) log).d("AtpHelper", "LCID change detected");
        }
        return isLcidChanged;
    }


    /*
    * Prepares the auth token from the data of a successful ATP authentication,
    * downloading the configuration first when needed.
    * */
    public SnsAuthToken handleAuthSuccess(String lcid, String accessToken, String sncLocationUri) throws ModelException {

        // Runs before the input check, so the throttle keys are cleared even when the method then
        // returns null for an empty lcid or token.
        clearThrottle();

        if (textUtils.isEmpty(lcid) || textUtils.isEmpty(accessToken)) {
            ((LogImpl) log).d("AtpHelper", "handleAuthSuccess: failure, lcid or access token is empty");
        } else {
            ((LogImpl) log).d("AtpHelper", "handleAuthSuccess: lcid and access token found");

            // prevSnc must be read here, before setLocationUri below, because the later change
            // check compares the incoming URI with the value stored before this call.
            String prevSnc = apiConfigManager.getLocationUri();
            if (android.text.TextUtils.isEmpty(prevSnc) && android.text.TextUtils.isEmpty(sncLocationUri)) {
                sncLocationUri = null;
            }
            if (!android.text.TextUtils.isEmpty(sncLocationUri)) {
                apiConfigManager.setLocationUri(sncLocationUri);
                ((LogImpl) log).d("AtpHelper","handleAuthSuccess: sncLocationUri set to %s", sncLocationUri);
            } else if (featureManagerProvider.get().isEnabled("atpAuthLocationUriEmpty")) {
                // With the feature flag on, an empty incoming URI is replaced by the configured
                // SNC URL and stored, so the checks below see that URL. With the flag off, the
                // variable stays empty.
                sncLocationUri = apiConfigManager.getSncUrl();
                apiConfigManager.setLocationUri(sncLocationUri);
                ((LogImpl) log).d("AtpHelper", "handleAuthSuccess: sncLocationUri is null after atp auth response, assigning sncLocationUri from sncConfiguration");
            }

            //check if lcid got changed after this atp authentication or not.
            boolean configurationSensitiveCacheCleared = isLcidChanged(lcid);
            ((LogImpl) log).d("AtpHelper", "maintainConfigAndCache , prevSnc : %s currentSNC : %s cleared : %s", prevSnc, sncLocationUri, configurationSensitiveCacheCleared);

            // A changed sncLocationUri is handled like a changed LCID.
            if (!android.text.TextUtils.isEmpty(sncLocationUri) && !configurationSensitiveCacheCleared
                    && !android.text.TextUtils.isEmpty(prevSnc) && !sncLocationUri.equals(prevSnc)) {
                ((LogImpl) log).d("AtpHelper", "maintainConfigAndCache");
                ((LogImpl) log).d("AtpHelper", "maintainConfigAndCache" + " , clearConfigSensitiveCache");
                configurationSensitiveCacheCleared = true;
            }
            // The download runs when the LCID or URI changed, or when no URI was stored before.
            // For example, prevSnc "P", incoming "Q" and an unchanged LCID set the flag above, so
            // "Q" is stored and the config downloaded. If the LCID changed but the incoming URI is
            // empty and the fallback flag is off, the next check throws even though prevSnc was
            // set.
            if (configurationSensitiveCacheCleared || textUtils.isEmpty(prevSnc)) {
                // The configuration has to be downloaded before continuing.
                if (android.text.TextUtils.isEmpty(sncLocationUri)) {
                    // No sncLocationUri was ever set and none was received,
                    // so the local config can not be downloaded.
                    ((LogImpl) log).d("AtpHelper", "maintainConfigAndCache: The new sncLocationUri is null and it has never been set before, can not download local config, the flow can not continue");
                    throw new ModelException("err_url", "sncLocationUri is empty in AtpHelper.maintainConfigAndCache");
                }

                if (configurationSensitiveCacheCleared) {
                    ((LogImpl) log).d("AtpHelper", "maintainConfigAndCache" + " , saveSncLocationUri::" + sncLocationUri);

                    apiConfigManager.setLocationUri(sncLocationUri);
                }

                // download the configuration.
                ((LogImpl) log).d("AtpHelper", "maintainConfigAndCache" + " , calling downloadConfig");
                sncConfigRequest.downloadLocalConfig(true, null);
                // This thread blocks until the download lock is released, so the token is returned
                // only after the config download step.
                sncConfigRequest.awaitDownloadLock();

            }
            String receivedToken = accessToken;
            SnsAuthToken authToken = new SnsAuthToken();
            authToken.token = receivedToken;
            String dbContextToken = authenticationStorage.contextToken;
            if (!android.text.TextUtils.isEmpty(dbContextToken)) {
                ((LogImpl) log).d("AtpHelper", "handleAuthSuccess: refresh token found");
            } else {
                ((LogImpl) log).d("AtpHelper", "handleAuthSuccess: refresh token not found");
            }

            // The last guard reads the value now stored in the config manager, not the local
            // variable.
            if (android.text.TextUtils.isEmpty(apiConfigManager.getLocationUri())) {
                // There is no sncLocationUri set at all, the flow can not continue
                ((LogImpl) log).d("AtpHelper", "handleAuthSuccess: there is no sncLocationUri set at all, the flow can not continue");
                throw new ModelException("err_url", "sncLocationUri is empty in AtpHelper.handleSuccess");
            }
            return authToken;
        }
        // Null means lcid or the access token was empty; no exception is thrown for that case, so
        // callers must check for it.
        return null;
    }

    public boolean isRetryAllowed(final Response response) {
        final String retryCount = response.request().header("Client-Auth-Attempt");
        int retryCountInt = 0;
        if (retryCount != null) {
            // The header is read from the request that produced this response. A missing header
            // counts as 0, and a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            retryCountInt = Integer.valueOf(retryCount);
        }
        // The limit is the configuration's HTTP attempt count (core.httpMaxAttempts), the one the
        // network session's retry interceptor also applies.
        int retryLimt = apiConfigManager.sncConfigProvider.getCore().httpMaxAttempts;
        // The comparison is strict: with a limit of 3, attempts 0 to 2 allow a retry and attempt 3
        // does not.
        return retryCountInt < retryLimt;
    }
}
