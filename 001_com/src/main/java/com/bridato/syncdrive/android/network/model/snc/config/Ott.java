package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-bound one-time-token sign-in settings and the registration page's limits.
 */
public class Ott {

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("tokenExpiry")
    public long tokenExpiry;

    @SerializedName("authUrl")
    public String authUrl;

    @SerializedName("clientId")
    public String clientId;

    @SerializedName("loginUrl")
    public String loginUrl;

    @SerializedName("redirectUri")
    public String redirectUri;

    @SerializedName("myPlanUrl")
    public String myPlanUrl;

    @SerializedName("ottPopupMaxDisplayCount")
    public int ottPopupMaxDisplayCount;

    @SerializedName("registrationGlobalTimeoutMinutes")
    public String registrationGlobalTimeoutMinutes;

    @SerializedName("registrationPageSessionTimeoutMinutes")
    public String registrationPageSessionTimeoutMinutes;

    @SerializedName("ottCloudForLifeEnabled")
    public boolean cloudForLifeEnabled;

    @SerializedName("ottResponseUrlPath")
    public String responseUrlPath;

    @SerializedName("ottRegistrationUrlPath")
    public String registrationUrlPath;

    @SerializedName("ottPaymentURL")
    public String paymentUrl;

    @SerializedName("ottRegistrationURL")
    public String registrationUrl;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTokenExpiry(long tokenExpiry) {
        this.tokenExpiry = tokenExpiry;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public void setMyPlanUrl(String myPlanUrl) {
        this.myPlanUrl = myPlanUrl;
    }

    public void setOttPopupMaxDisplayCount(int ottPopupMaxDisplayCount) {
        this.ottPopupMaxDisplayCount = ottPopupMaxDisplayCount;
    }

    public void setRegistrationGlobalTimeoutMinutes(String registrationGlobalTimeoutMinutes) {
        this.registrationGlobalTimeoutMinutes = registrationGlobalTimeoutMinutes;
    }

    public void setRegistrationPageSessionTimeoutMinutes(String registrationPageSessionTimeoutMinutes) {
        this.registrationPageSessionTimeoutMinutes = registrationPageSessionTimeoutMinutes;
    }

    @Override
    public String toString() {
        return "Ott [enabled = " + enabled + ", tokenExpiry = " + tokenExpiry + ", authUrl = " + authUrl
                + ", loginUrl = " + loginUrl + ", myPlanUrl = " + myPlanUrl + "]";
    }
}
