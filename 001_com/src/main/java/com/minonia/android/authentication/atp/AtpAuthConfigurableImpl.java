/*
 * Serves the ATP authentication library, through AtpConfiguration, with the request values it
 * needs, and takes back the tokens it returns. Getters read from the injected ApiConfigManager,
 * AuthenticationStorage, Client, resources and SNC config. Setters write results back into that
 * same storage and config manager, so the two sides share state. setSessionId feeds getClientId,
 * setTokenExpiry feeds getRefreshToken, and clearTokens blanks the value setAccessToken stored.
 */
package com.minonia.android.authentication.atp;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.R;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.WlUserAccount;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.snc.model.config.Atp;
import com.minonia.mobilecomponents.android.snc.model.config.Info;

import javax.inject.Inject;
import javax.inject.Provider;

public class AtpAuthConfigurableImpl implements AtpConfiguration {
    public final RequestHeaderBuilder requestHeaderBuilder;
    public final Provider<FeatureManager> featureManagerProvider;
    public final Resources resources;
    public final ApiConfigManager apiConfigManager;
    public final AuthenticationStorage authenticationStorage;
    public final Client client;
    public final UserAccount userAccount;

    @Inject
    public AtpAuthConfigurableImpl(RequestHeaderBuilder requestHeaderBuilder,
                                   ApiConfigManager apiConfigManager,
                                   AuthenticationStorage authenticationStorage,
                                   Client client, AuthFallback authFallback,
                                   UserAccount userAccount,
                                   Provider<FeatureManager> featureManagerProvider,
                                   Resources resources) {
        this.requestHeaderBuilder = requestHeaderBuilder;
        this.apiConfigManager = apiConfigManager;
        this.authenticationStorage = authenticationStorage;
        this.userAccount = userAccount;
        this.client = client;
        this.featureManagerProvider = featureManagerProvider;
        this.resources = resources;
    }

    @Override
    public String getScopeService() {
        // Reads the service from the "info" section returned by getConfigOrDefault; the cast
        // assumes that call returns an Info when asked for Info.class.
        return ((Info) apiConfigManager.sncConfigProvider.getConfigOrDefault(Info.class, "info")).getService();
    }

    @Override
    public String getRefreshToken() {
        // Returns whatever setTokenExpiry last stored in contextToken, so the two methods
        // round-trip through the same storage field.
        return authenticationStorage.contextToken;
    }

    @Override
    public String getClientId() {
        return authenticationStorage.dvUserUid;
    }

    @Override
    public String getGrantType() {
        // The grant type comes from a string resource, not from the SNC config or from storage.
        return resources.getString(R.string.override_atp_grant_type);
    }

    @Override
    public String getAccept() {
        return "application/json";
    }

    @Override
    public String getApplicationIdentifier() {
        return apiConfigManager.applicationIdentifier;
    }

    @Override
    public String getBaseUrl() {
        String atpAddress = apiConfigManager.withTrailingSlash(
                ((Atp) apiConfigManager.sncConfigProvider.getConfigOrDefault(Atp.class, "atp")).getUrl());
        ((LogImpl) apiConfigManager.log).d("ApiConfigManager", "getAtpAddr(%s): returning: %s=%s",
                Boolean.FALSE, "local", atpAddress);
        // The path is appended with no separator of its own, so the address from withTrailingSlash
        // must end in one. For a returned address "base/", the result is "base/oauth2/sessions".
        return atpAddress + "oauth2/sessions";
    }

    @Override
    public String getClientIdentifier() {
        return client.deviceName;
    }

    @Override
    public String getClientPlatform() {
        return client.deviceType;
    }

    @Override
    public String getFeatureCode() {
        FeatureManager fm = featureManagerProvider.get();
        // The WlUserAccount casts run only when the feature flag is on, because && short-circuits.
        // With the flag on, the injected UserAccount must be a WlUserAccount or a
        // ClassCastException is thrown. A disabled flag or an empty service level yields an empty
        // string.
        return  fm.isEnabled("featureCodeReporting") &&
                !((WlUserAccount) userAccount).isServiceLevelEmpty() ? ((WlUserAccount) userAccount).serviceLevel : "";
    }

    @Override
    public String getUserAgent() {
        return client.userAgent;
    }

    @Override
    public void setSessionId(String sessionId) {
        authenticationStorage.setDvUserUid(sessionId);
    }

    @Override
    public void setRefreshToken(String sncLocationUri) {
        // The parameter is stored as the config manager's location URI, which is the same value
        // AtpHelper reads back with getLocationUri.
        apiConfigManager.setLocationUri(sncLocationUri);
    }

    @Override
    public void setAccessToken(String accessToken) {
        authenticationStorage.setShortLivedToken(accessToken);
    }

    @Override
    public void setTokenType(String tokenType) {
        // The value is only parsed; nothing is stored.
        try {
            Long.parseLong(tokenType);
            System.currentTimeMillis();
        } catch (Exception e) {}
    }

    @Override
    public void setTokenExpiry(String expirationTime) {
        authenticationStorage.setContextToken(expirationTime);
    }

    @Override
    public void clearTokens() {
        // Only the short-lived token is blanked. contextToken and dvUserUid keep their values, so
        // getRefreshToken and getClientId still return them.
        authenticationStorage.setShortLivedToken("");
    }
}
