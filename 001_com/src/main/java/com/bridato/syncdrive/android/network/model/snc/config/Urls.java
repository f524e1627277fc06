/*
 * Maps a flat JSON object of URL strings onto public fields through Gson's @SerializedName, one
 * field per key. Callers can read any field directly; the getters and setters cover only some
 * fields and do no checks. Three fields start as empty strings and the rest as null, so an absent
 * key gives "" or null depending on the field. toString builds a one-line dump that labels each
 * value with its JSON key spelling.
 */
package com.bridato.syncdrive.android.network.model.snc.config;

import com.google.gson.annotations.SerializedName;

public class Urls {

    @SerializedName("cloudRevokeApi")
    public String cloudRevokeApi;

    @SerializedName("cloudRevokeUrl")
    public String cloudRevokeUrl;

    /**
     * The consumer-prefixed fields come from their own keys and sit beside plain ones such as
     * faqsUrl or helpUrl; nothing in this class falls back from one set to the other.
     */
    @SerializedName("consumerFaqsUrl")
    public String consumerFaqsUrl;

    @SerializedName("consumerForgotPasswordUrl")
    public String consumerForgotPasswordUrl;

    @SerializedName("consumerForgotUserIdUrl")
    public String consumerForgotUserIdUrl;

    @SerializedName("consumerHelpUrl")
    public String consumerHelpUrl;

    @SerializedName("consumerRegistrationUrl")
    public String consumerRegistrationUrl;

    @SerializedName("consumerTrashUrl")
    public String consumerTrashUrl;

    @SerializedName("consumerUpgradeUrl")
    public String consumerUpgradeUrl;

    @SerializedName("consumerWebsiteUrl")
    public String consumerWebsiteUrl;

    /**
     * faqUrl and faqsUrl are two separate keys; a response carrying only one leaves the other
     * null, and no method here copies between them.
     */
    @SerializedName("faqUrl")
    public String faqUrl;

    @SerializedName("faqsUrl")
    public String faqsUrl;

    @SerializedName("forgotPasswordUrl")
    public String forgotPasswordUrl;

    @SerializedName("forgotUserIdUrl")
    public String forgotUserIdUrl;

    @SerializedName("helpUrl")
    public String helpUrl;

    @SerializedName("licenseUrl")
    public String licenseUrl;

    @SerializedName("nabUrl")
    public String nabUrl;

    @SerializedName("privacyPolicyUrl")
    public String privacyPolicyUrl;

    @SerializedName("registrationUrl")
    public String registrationUrl;

    @SerializedName("serviceUrl")
    public String serviceUrl;

    /**
     * The smb-prefixed fields form another parallel set read from their own keys, continuing below
     * from smbUpgradeUrl to smbForgotPasswordUrl; none is derived from another.
     */
    @SerializedName("smbConsumerFaqsUrl")
    public String smbConsumerFaqsUrl;

    @SerializedName("smbConsumerHelpUrl")
    public String smbConsumerHelpUrl;

    @SerializedName("smbConsumerRegistrationUrl")
    public String smbConsumerRegistrationUrl;

    @SerializedName("smbConsumerWebsiteUrl")
    public String smbConsumerWebsiteUrl;

    @SerializedName("websiteUrl")
    public String websiteUrl;

    @SerializedName("webpageUrl")
    public String webpageUrl;

    @SerializedName("upgradeUrl")
    public String upgradeUrl;

    @SerializedName("trashUrl")
    public String trashUrl;

    @SerializedName("termsAndConditionsUrl")
    public String termsAndConditionsUrl;

    @SerializedName("supportUrl")
    public String supportUrl;

    @SerializedName("smbUpgradeUrl")
    public String smbUpgradeUrl;

    @SerializedName("smbTrashUrl")
    public String smbTrashUrl;

    @SerializedName("smbForgotUserIdUrl")
    public String smbForgotUserIdUrl;

    @SerializedName("smbForgotPasswordUrl")
    public String smbForgotPasswordUrl;

    @SerializedName("unversionedConfigUrl")
    public String unversionedConfigUrl;

    /**
     * The JSON key ends in upper-case URL while the field ends in Url; because matching is
     * case-sensitive, a payload sending "ssoLoginUrl" leaves this field null.
     */
    @SerializedName("ssoLoginURL")
    public String ssoLoginUrl;

    /**
     * Starts as an empty string, not null: Gson builds the object through the implicit no-argument
     * constructor, so the initializer runs and survives when the key is absent, though an explicit
     * JSON null still overwrites it with null.
     */
    @SerializedName("privpolFullURL")
    public String privpolFullUrl = "";

    /**
     * Same empty-string default as privpolFullUrl, so a missing key reads as "".
     */
    @SerializedName("searchAndTagLearnMoreURL")
    public String searchAndTagLearnMoreUrl = "";

    /**
     * Keys with an _es_US suffix land in fields ending EsUs; each is stored apart from its base
     * URL and defaults to null, with no fallback to the base value here.
     */
    @SerializedName("privacyPolicyUrl_es_US")
    public String privacyPolicyUrlEsUs;

    @SerializedName("sntUrl")
    public String sntUrl;

    @SerializedName("sntUrl_es_US")
    public String sntUrlEsUs;

    @SerializedName("ccpaUrl_es_US")
    public String ccpaUrlEsUs;

    /**
     * ccpaUrl defaults to "" but ccpaUrlEsUs above defaults to null, so a missing key shows up as
     * empty in one and null in the other; a check for absence must handle both.
     */
    @SerializedName("ccpaUrl")
    public String ccpaUrl = "";

    @SerializedName("termsAndConditionsUrl_es_US")
    public String termsAndConditionsUrlEsUs;

    @SerializedName("shareUrl")
    public String shareUrl;

    @SerializedName("previewUrl")
    public String previewUrl;

    @SerializedName("backupUrl")
    public String backupUrl;

    @SerializedName("uploadUrl")
    public String uploadUrl;

    @SerializedName("sharedUrl")
    public String sharedUrl;

    @SerializedName("cloudUrl")
    public String cloudUrl;

    /**
     * Returns the parsed value as is, so null when the key was absent.
     */
    public String getCloudRevokeUrl() {
        return cloudRevokeUrl;
    }

    /**
     * Setters assign without validation and replace whatever Gson parsed; a null argument is
     * stored as null.
     */
    public void setCloudRevokeUrl(String cloudRevokeUrl) {
        this.cloudRevokeUrl = cloudRevokeUrl;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public String getNabUrl() {
        return nabUrl;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setFaqsUrl(String faqsUrl) {
        this.faqsUrl = faqsUrl;
    }

    public void setForgotPasswordUrl(String forgotPasswordUrl) {
        this.forgotPasswordUrl = forgotPasswordUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public void setNabUrl(String nabUrl) {
        this.nabUrl = nabUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setRegistrationUrl(String registrationUrl) {
        this.registrationUrl = registrationUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
        this.termsAndConditionsUrl = termsAndConditionsUrl;
    }

    public void setPrivpolFullUrl(String privpolFullUrl) {
        this.privpolFullUrl = privpolFullUrl;
    }

    public void setSearchAndTagLearnMoreUrl(String searchAndTagLearnMoreUrl) {
        this.searchAndTagLearnMoreUrl = searchAndTagLearnMoreUrl;
    }

    public void setSsoLoginUrl(String ssoLoginUrl) {
        this.ssoLoginUrl = ssoLoginUrl;
    }

    public void setUnversionedConfigUrl(String unversionedConfigUrl) {
        this.unversionedConfigUrl = unversionedConfigUrl;
    }

    @Override
    public String toString() {
        // Labels follow the JSON key spellings, such as ssoLoginURL and privacyPolicyUrl_es_US,
        // not the field names; null fields print as the text null through string concatenation,
        // and a new field appears here only if added to this chain.
        return "Urls [" + "cloudRevokeApi = " + cloudRevokeApi + ", "
                + "cloudRevokeUrl = " + cloudRevokeUrl + ", "
                + "consumerFaqsUrl = " + consumerFaqsUrl + ", "
                + "consumerForgotPasswordUrl = " + consumerForgotPasswordUrl + ", "
                + "consumerForgotUserIdUrl = " + consumerForgotUserIdUrl + ", "
                + "consumerHelpUrl = " + consumerHelpUrl + ", "
                + "consumerRegistrationUrl = " + consumerRegistrationUrl + ", "
                + "consumerTrashUrl = " + consumerTrashUrl + ", "
                + "consumerUpgradeUrl = " + consumerUpgradeUrl + ", "
                + "consumerWebsiteUrl = " + consumerWebsiteUrl + ", "
                + "faqUrl = " + faqUrl + ", "
                + "forgotPasswordUrl = " + forgotPasswordUrl + ", "
                + "forgotUserIdUrl = " + forgotUserIdUrl + ", "
                + "helpUrl = " + helpUrl + ", "
                + "licenseUrl = " + licenseUrl + ", "
                + "nabUrl = " + nabUrl + ", "
                + "privacyPolicyUrl = " + privacyPolicyUrl + ", "
                + "registrationUrl = " + registrationUrl + ", "
                + "serviceUrl = " + serviceUrl + ", "
                + "smbConsumerFaqsUrl = " + smbConsumerFaqsUrl + ", "
                + "smbConsumerHelpUrl = " + smbConsumerHelpUrl + ", "
                + "smbConsumerWebsiteUrl = " + smbConsumerWebsiteUrl + ", "
                + "websiteUrl = " + websiteUrl + ", "
                + "webpageUrl = " + webpageUrl + ", "
                + "upgradeUrl = " + upgradeUrl + ", "
                + "trashUrl = " + trashUrl + ", "
                + "termsAndConditionsUrl = " + termsAndConditionsUrl + ", "
                + "supportUrl = " + supportUrl + ", "
                + "smbUpgradeUrl = " + smbUpgradeUrl + ", "
                + "smbTrashUrl = " + smbTrashUrl + ", "
                + "smbForgotUserIdUrl = " + smbForgotUserIdUrl + ", "
                + "smbForgotPasswordUrl = " + smbForgotPasswordUrl + ", "
                + "unversionedConfigUrl = " + unversionedConfigUrl + ", "
                + "ssoLoginURL = " + ssoLoginUrl + ", "
                + "privpolFullURL = " + privpolFullUrl + ", "
                + "searchAndTagLearnMoreURL = " + searchAndTagLearnMoreUrl + ", "
                + "privacyPolicyUrl_es_US = " + privacyPolicyUrlEsUs + ", "
                + "sntUrl = " + sntUrl + ", "
                + "sntUrl_es_US = " + sntUrlEsUs + ", "
                + "ccpaUrl_es_US = " + ccpaUrlEsUs + ", "
                + "ccpaUrl = " + ccpaUrl + ", "
                + "termsAndConditionsUrl_es_US = " + termsAndConditionsUrlEsUs + ""
                + "]";
    }

    /**
     * These two fields sit after the methods, but Gson maps fields by annotation, not by position,
     * so they parse like the rest.
     */
    @SerializedName("restoreUrl")
    public String restoreUrl;

    @SerializedName("signUpUrl")
    public String signUpUrl;

    public void setRestoreUrl(String restoreUrl) {
        this.restoreUrl = restoreUrl;
    }

    public void setSignUpUrl(String signUpUrl) {
        this.signUpUrl = signUpUrl;
    }
}
