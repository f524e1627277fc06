/*
 * Session details the service returns for a session request, filled in by Gson from the JSON keys
 * on each field: session id, display texts, survey and terms URLs, websocket URL, gateway list and
 * credential keys. Once parsed, a caller attaches the session config with withConfig; getConfig
 * and getConfigId depend on that step. Equality and hashing cover every field, including the
 * attached config.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;
import com.mivilin.rescuesdk.internal.comm.gateway.Gateway;
import com.mivilin.rescuesdk.internal.session.SessionConfigInternal;
import com.mivilin.rescuesdk.internal.session.TermsOfServiceMode;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class SessionDescriptor implements Serializable {

    private static final long serialVersionUID = -2760682830588441570L;

    @SerializedName("SessionId")
    String sessionId;

    @SerializedName("Nick")
    String nick;

    @SerializedName("Title")
    String title;

    @SerializedName("SurveyUrl")
    String surveyUrl;

    @SerializedName("IsTrial")
    boolean trial;

    /**
     * Starts as NEVER for a descriptor created through its constructor.
     */
    @SerializedName("DisplayTermsOfService")
    TermsOfServiceMode displayTermsOfService = TermsOfServiceMode.NEVER;

    @SerializedName("TermsOfServiceUrl")
    String termsOfServiceUrl;

    @SerializedName("EulaDeclineUrl")
    String eulaDeclineUrl;

    @SerializedName("CompanyId")
    String companyId;

    @SerializedName("LmiEulaDisabled")
    boolean lmiEulaDisabled;

    @SerializedName("CustomAppTitle")
    String customAppTitle;

    @SerializedName("CustomSurveyUrl")
    String customSurveyUrl;

    @SerializedName("WebsocketUrl")
    String websocketUrl;

    @SerializedName("ResolvedGatewayList")
    List<Gateway> gateways;

    @SerializedName("SamsungElmKey")
    String samsungElmKey;

    @SerializedName("SamsungCredentials")
    SamsungCredentials samsungCredentials;

    /**
     * Set only through withConfig; it is included in equals and hashCode like the parsed fields.
     */
    SessionConfigInternal config;

    /**
     * Only the session id is set here; for a descriptor built this way, every other field keeps
     * its default until withConfig or a direct field write changes it.
     */
    public SessionDescriptor(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public SessionConfigInternal getConfig() {
        // Fails fast with UnsupportedOperationException rather than returning null when withConfig
        // was never called.
        if (config == null) {
            throw new UnsupportedOperationException(
                    "You must set an instance of SessionConfig in order to use this " +
                            "SessionDescriptor instance");
        }
        return config;
    }

    public String getCustomAppTitle() {
        return customAppTitle;
    }

    public String getCustomSurveyUrl() {
        return customSurveyUrl;
    }

    public String getEulaDeclineUrl() {
        return eulaDeclineUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof SessionDescriptor)) { return false; }

        SessionDescriptor that = (SessionDescriptor) o;

        // Booleans and the terms mode are compared with ==, all other fields null-safely; the
        // gateway list goes element by element through List.equals.
        return trial == that.trial
                && lmiEulaDisabled == that.lmiEulaDisabled
                && Objects.equal(config, that.config)
                && Objects.equal(sessionId, that.sessionId)
                && Objects.equal(nick, that.nick)
                && Objects.equal(title, that.title)
                && Objects.equal(surveyUrl, that.surveyUrl)
                && displayTermsOfService == that.displayTermsOfService
                && Objects.equal(termsOfServiceUrl, that.termsOfServiceUrl)
                && Objects.equal(eulaDeclineUrl, that.eulaDeclineUrl)
                && Objects.equal(companyId, that.companyId)
                && Objects.equal(customAppTitle, that.customAppTitle)
                && Objects.equal(customSurveyUrl, that.customSurveyUrl)
                && Objects.equal(websocketUrl, that.websocketUrl)
                && Objects.equal(gateways, that.gateways)
                && Objects.equal(samsungElmKey, that.samsungElmKey)
                && Objects.equal(samsungCredentials, that.samsungCredentials);
    }

    public List<Gateway> getGateways() {
        return gateways;
    }

    public String getNick() {
        return nick;
    }

    public SamsungCredentials getSamsungCredentials() {
        return samsungCredentials;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal descriptors hash alike; the two booleans are
        // boxed into the array.
        return Arrays.hashCode(new Object[] {
                config,
                sessionId,
                nick,
                title,
                surveyUrl,
                trial,
                displayTermsOfService,
                termsOfServiceUrl,
                eulaDeclineUrl,
                companyId,
                lmiEulaDisabled,
                customAppTitle,
                customSurveyUrl,
                websocketUrl,
                gateways,
                samsungElmKey,
                samsungCredentials
        });
    }

    public String getSamsungElmKey() {
        return samsungElmKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Requires withConfig to have been called first; the config id is the attached config's host.
     */
    public String getConfigId() {
        return config.getHost();
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public TermsOfServiceMode getDisplayTermsOfService() {
        return displayTermsOfService;
    }

    public String getTermsOfServiceUrl() {
        return termsOfServiceUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebsocketUrl() {
        return websocketUrl;
    }

    public boolean isLmiEulaDisabled() {
        return lmiEulaDisabled;
    }

    public boolean isTrial() {
        return trial;
    }

    /**
     * True only for a non-null id of at least one character; a null or zero-length id gives false.
     */
    public boolean hasSessionId() {
        return sessionId != null && sessionId.length() > 0;
    }

    /**
     * Sets the config on this same instance and returns it for chaining, so its equals and
     * hashCode results change as well.
     */
    public SessionDescriptor withConfig(SessionConfigInternal config) {
        this.config = config;
        return this;
    }
}
