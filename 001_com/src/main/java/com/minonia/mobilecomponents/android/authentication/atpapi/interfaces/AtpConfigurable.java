/*
 * Extends the API configuration contract with accessors for access and refresh tokens, client id,
 * feature code and session timeout, plus a base URL setter. Getters are annotated non-null while
 * setters accept null, so an implementation must still return a non-null value after a null is
 * set.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.interfaces;

import com.minonia.android.network.interfaces.ApiConfigurable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AtpConfigurable extends ApiConfigurable {

    @NotNull
    public String getAccessToken();

    @NotNull
    public String getClientId();

    @NotNull
    public String getRefreshToken();

    @NotNull
    public String getFeatureCode();
    public int getSessionTimeout();
    public void setAccessToken(@Nullable String accessToken);
    public void setRefreshToken(@Nullable String refreshToken);
    public void setClientId(@Nullable String clientId);
    public void setFeatureCode(@Nullable String featureCode);
    public void setBaseUrl(@Nullable String baseUrl);
    public void clearCredentials();

}
