/*
 * Decides which legal documents still need user consent for a given legal key.
 * getMissingLegalItems checks the consent_required flag. It then reads the current terms and
 * privacy versions from legal.json in assets and compares them with the consent statuses stored as
 * JSON in preferences. An empty result means nothing is missing, and isConsentMissing reduces that
 * result to a boolean.
 */
package com.garvimex.android.consent

import com.garvimex.android.consent.model.ConsentableInfo
import com.garvimex.android.consent.model.LegalInfo
import com.garvimex.android.consent.model.MissingLegalItem
import com.garvimex.android.util.MoshiContainer
import com.squareup.moshi.Types

/**
 * Looks at the stored consent_required flag to
 * decide if the app needs to require consent, and checks that consent
 * exists. If it does not exist, returns information on what is needed to consent.
 */
class MissingRequiredConsentChecker(
    private val legalInfoFileGateway: LegalInfoFileGateway,
    private val consentGateway: ConsentSharedPreferencesGateway
) {

    fun isConsentMissing(legalKey: String): Boolean {
        return getMissingLegalItems(legalKey).isNotEmpty()
    }

    /**
     * The same check under the name the app start calls it by.
     */
    fun isMissingRequiredConsent(legalKey: String): Boolean = isConsentMissing(legalKey)

    fun getMissingLegalItems(legalKey: String): List<MissingLegalItem> {
        // When consent is not required, neither the asset file nor any status is read, and nothing
        // is reported missing.
        if (!isConsentRequired()) {
            return emptyList()
        }

        val legalJson = legalInfoFileGateway.assets.open("legal.json").bufferedReader().use { it.readText() }
        val legalInfoMap = MoshiContainer.moshi.adapter<Map<String, ConsentableInfo>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                ConsentableInfo::class.java
            )
        ).fromJson(legalJson)!!
        // getValue throws if legal.json has no entry for legalKey, and the !! above throws if the
        // file parses to null.
        val consentableInfo = legalInfoMap.getValue(legalKey)
        val legalInfo = LegalInfo(consentableInfo.terms, consentableInfo.privacy, legalKey)

        val termsConsentStatus = consentGateway.readConsentStatus(key = "terms_legal_consent")
        val privacyConsentStatus = consentGateway.readConsentStatus(key = "privacy_legal_consent")
        val userAnalyticsConsentStatus = consentGateway.readConsentStatus(key = "user_analytics_legal_consent")

        return mutableListOf<MissingLegalItem>().apply {

            // A status that is absent or fails to parse counts as no consent, because
            // readConsentStatus returns null in both cases.
            if (termsConsentStatus == null) add(MissingLegalItem("terms", legalInfo.terms.version))
            if (privacyConsentStatus == null) add(MissingLegalItem("privacy", legalInfo.privacy.version))
            // User analytics consent is reported with version 1 whenever no status is stored; no
            // version comparison is made for it.
            if (userAnalyticsConsentStatus == null) add(MissingLegalItem("user_analytics", 1))

            if (termsConsentStatus != null) {
                // An older stored version means consent must be given again. For example, stored
                // terms 2 against current 3 adds terms version 3, while an equal or newer stored
                // version adds nothing.
                if (legalInfo.terms.version > termsConsentStatus.item.version) {
                    add(MissingLegalItem(
                        type = "terms",
                        version = legalInfo.terms.version
                    ))
                }
            }

            if (privacyConsentStatus != null) {
                if (legalInfo.privacy.version > privacyConsentStatus.item.version) {
                    add(MissingLegalItem(
                        type = "privacy",
                        version = legalInfo.privacy.version
                    ))
                }
            }

        }
    }

    private fun isConsentRequired(): Boolean{
        val preferences = consentGateway.preferences

        // An absent flag defaults to required, so only a stored false skips the check.
        return if (preferences.contains("consent_required")) {
            preferences.getBoolean("consent_required", true)
        } else {
            null
        } ?: true
    }
}
