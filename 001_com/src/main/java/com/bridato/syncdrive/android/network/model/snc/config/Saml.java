/*
 * Holds single sign-on settings from JSON: an on/off flag, response and login URL paths and a
 * timeout value. The flag is a boxed Boolean, so unlike the primitive timeout it can be null after
 * setSamlFeatureEnabled(null). getSamlFeatureEnabled then returns that null, and unboxing it in a
 * condition throws NullPointerException.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

/**
 * Saml partial bean
 */
public class Saml {

    @SerializedName("samlFeatureEnabled")
    public Boolean samlFeatureEnabled = true;

    /**
     * Both URL paths begin with a slash and carry no host, so a caller must join them to a base
     * address before use.
     */
    @SerializedName("responseUrlPath")
    public String responseUrlPath = "/wsg-nab-ext/saml/SSO";

    @SerializedName("timeoutValue")
    public long timeoutValue = 300000;

    @SerializedName("loginUrlPath")
    public String loginUrlPath = "/wsg-nab-ext/saml/login";

    public void setSamlFeatureEnabled(Boolean samlFeatureEnabled) {
        this.samlFeatureEnabled = samlFeatureEnabled;
    }

    public String getResponseUrlPath() {
        return responseUrlPath;
    }

    public long getTimeoutValue() {
        return timeoutValue;
    }

    public Boolean getSamlFeatureEnabled() {
        return samlFeatureEnabled;
    }

    @Override
    public String toString() {
        // Labels the three non-flag values with a saml prefix that the JSON keys lack, so log
        // output does not match the key names.
        return "Saml [" + "samlFeatureEnabled = " + getSamlFeatureEnabled() + ", " +
                "samlResponseUrlPath = "  + getResponseUrlPath() + ", " +
                "samlTimeoutValue = " + getTimeoutValue() + ", " +
                "samlLoginUrlPath = " + getLoginUrlPath() + "]";
    }

    public void setTimeoutValue(long timeoutValue) {
        this.timeoutValue = timeoutValue;
    }

    public void setResponseUrlPath(String responseUrlPath) {
        this.responseUrlPath = responseUrlPath;
    }

    /**
     * @return the loginUrlPath
     */
    public String getLoginUrlPath() {
        return loginUrlPath;
    }

    /**
     * @param loginUrlPath the loginUrlPath to set
     */
    public void setLoginUrlPath(final String loginUrlPath) {
        this.loginUrlPath = loginUrlPath;
    }

}
