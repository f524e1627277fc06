/*
 * Exposes stored consent to React Native JavaScript under the name RNConsent. Each bridge method
 * gets the consent gateway from ConsentConfigurator, reads or writes one stored entry, and then
 * settles the promise. Getters turn a stored LegalItemConsentStatus into a map of version, isOn
 * and timestamp, or into null. Three consent kinds are kept under fixed keys, and each getter must
 * use the same key string as its setter. The missing-consent methods hand a legal key to a
 * checker, and initializeAfterConsent uses the stored legal key to start services only when
 * nothing required is missing and the feature flags allow it.
 */
package com.garvimex.android.consent

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.garvimex.android.MainApplication
import com.garvimex.android.consent.model.LegalItem
import com.garvimex.android.consent.model.LegalItemConsentStatus
import com.garvimex.android.util.WritableMapBuilder

class RNConsentModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * The cast throws ClassCastException if the application context is not a MainApplication, so
     * this module only works inside that application.
     */
    private fun getActivityApplicationContext(): MainApplication =
        reactApplicationContext.applicationContext as MainApplication

    init {
        initialize()
    }

    /**
     * JavaScript finds the module by this name in NativeModules, so changing it breaks every
     * caller on that side.
     */
    override fun getName(): String {
        return "RNConsent"
    }

    /**
     * Gets privacy consent.
     */
    @ReactMethod
    fun getPrivacyConsent(promise: Promise) {
        val gateway = ConsentConfigurator.getConsentSharedPreferencesGateway(
            reactApplicationContext
        )
        // The key "privacy_legal_consent" must match the one setPrivacyConsent writes, or this
        // always resolves null.
        val consentStatus = gateway.readConsentStatus("privacy_legal_consent")
        // When nothing is stored, JavaScript receives null instead of a map. A stored version 3
        // that is on resolves as {version: 3, isOn: true, timestamp: the stored string}.
        val rConsentStatus = if (consentStatus != null) {
            WritableMapBuilder()
                .addInt("version", consentStatus.item.version)
                .addBoolean("isOn", consentStatus.isOn)
                .addString("timestamp", consentStatus.timestamp)
                .build()
        } else null
        promise.resolve(rConsentStatus)
    }

    /**
    * Sets privacy consent.
    */
    @ReactMethod
    fun setPrivacyConsent(version: Int, isOn: Boolean, timestamp: String, promise: Promise) {
        val gateway = ConsentConfigurator.getConsentSharedPreferencesGateway(
            reactApplicationContext
        )

        // The version alone becomes a LegalItem. The timestamp string is stored as given, with no
        // parsing.
        gateway.saveConsentStatus(
            "privacy_legal_consent",
            LegalItemConsentStatus(LegalItem(version), isOn, timestamp)
        )
        // Setters resolve null only after saveConsentStatus returns, and they report no result of
        // their own.
        promise.resolve(null)
    }

    /**
     * Gets user analytics consent.
     */
    @ReactMethod
    fun getUserAnalyticsConsent(promise: Promise) {
        val gateway = ConsentConfigurator.getConsentSharedPreferencesGateway(
            reactApplicationContext
        )
        // Same shape as getPrivacyConsent, read under the analytics key that
        // setUserAnalyticsConsent writes.
        val consentStatus = gateway.readConsentStatus("user_analytics_legal_consent")
        val rConsentStatus = if (consentStatus != null) {
            WritableMapBuilder()
                .addInt("version", consentStatus.item.version)
                .addBoolean("isOn", consentStatus.isOn)
                .addString("timestamp", consentStatus.timestamp)
                .build()
        } else null
        promise.resolve(rConsentStatus)
    }

    /**
     * Sets user analytics consent.
     */
    @ReactMethod
    fun setUserAnalyticsConsent(version: Int, isOn: Boolean, timestamp: String, promise: Promise) {
        val gateway = ConsentConfigurator.getConsentSharedPreferencesGateway(
            reactApplicationContext
        )
        gateway.saveConsentStatus(
            "user_analytics_legal_consent",
            LegalItemConsentStatus(LegalItem(version), isOn, timestamp)
        )
        promise.resolve(null)
    }

    /**
     * Gets terms and conditions consent.
     */
    @ReactMethod
    fun getTermsConsent(promise: Promise) {
        val gateway = ConsentConfigurator.getConsentSharedPreferencesGateway(
            reactApplicationContext
        )
        // Same shape as getPrivacyConsent, read under the terms key that setTermsConsent writes.
        val consentStatus = gateway.readConsentStatus("terms_legal_consent")
        val rConsentStatus = if (consentStatus != null) {
            WritableMapBuilder()
                .addInt("version", consentStatus.item.version)
                .addBoolean("isOn", consentStatus.isOn)
                .addString("timestamp", consentStatus.timestamp)
                .build()
        } else null
        promise.resolve(rConsentStatus)
    }

    /**
     * Sets terms and conditions consent.
     */
    @ReactMethod
    fun setTermsConsent(version: Int, isOn: Boolean, timestamp: String, promise: Promise) {
        val gateway = ConsentConfigurator.getConsentSharedPreferencesGateway(
            reactApplicationContext
        )
        gateway.saveConsentStatus(
            "terms_legal_consent",
            LegalItemConsentStatus(LegalItem(version), isOn, timestamp)
        )
        promise.resolve(null)
    }

    /**
     * Stores whether consent is required.
     */
    @ReactMethod
    fun setConsentRequired(consentRequired: Boolean, promise: Promise) {
        val gateway = ConsentConfigurator.getConsentSharedPreferencesGateway(
            reactApplicationContext
        )
        // apply() updates the preferences in memory at once and writes to disk asynchronously, so
        // the promise can resolve before the disk write is done.
        gateway.preferences.edit().putBoolean("consent_required", consentRequired).apply()
        promise.resolve(null)
    }

    /**
     * Stores the legal key.
     */
    @ReactMethod
    fun setConsentLegalKey(legalKey: String, promise: Promise) {
        val gateway = ConsentConfigurator.getConsentSharedPreferencesGateway(
            reactApplicationContext
        )
        gateway.preferences.edit().putString("legal_key", legalKey).apply()
        promise.resolve(null)
    }

    /**
     * Resolves whether any required consents are missing for the legal key.
     */
    @ReactMethod
    fun consentsMissing(legalKey: String, promise: Promise) {
        // The checker is built again on every call and is given the caller's legal key, not the
        // stored "legal_key".
        val checker = ConsentConfigurator.createMissingRequiredConsentChecker(reactApplicationContext)
        val consentsMissing = checker.isConsentMissing(legalKey)
        promise.resolve(consentsMissing)
    }

    /**
     * Resets consent.
     */
    @ReactMethod
    fun clearConsent(promise: Promise) {
        val gateway = ConsentConfigurator.getConsentSharedPreferencesGateway(
            reactApplicationContext
        )
        // clear() removes every entry in the gateway's preferences, including the consent_required
        // and legal_key values the setters above write there.
        gateway.preferences.edit().clear().apply()
        promise.resolve(null)
    }

    /**
     * Gets missing consents.
     */
    @ReactMethod
    fun missingRequiredConsents(legalKey: String, promise: Promise) {
        val checker = ConsentConfigurator.createMissingRequiredConsentChecker(reactApplicationContext)
        val missingConsents = checker.getMissingLegalItems(legalKey)
        // An empty result resolves as an empty array, not null. Each missing item becomes a map
        // with its type and version.
        val array = Arguments.createArray()
        missingConsents.forEach { missingItem ->
            val map = Arguments.createMap()
            map.putString("type", missingItem.type)
            map.putInt("version", missingItem.version)
            array.pushMap(map)
        }
        promise.resolve(array)
    }

    /**
     * Starts the Avast services once no required consents are missing.
     */
    @ReactMethod
    fun initializeAfterConsent(promise: Promise) {
        // The application instance is used here, rather than the React context, because
        // avastPackage hangs off it.
        val application = getActivityApplicationContext()
        val gateway = ConsentConfigurator.getConsentSharedPreferencesGateway(application)
        val legalKey = gateway.legalKey

        // If no legal key is stored, nothing is started, and the promise still resolves null.
        if (legalKey != null) {
            val checker = ConsentConfigurator.createMissingRequiredConsentChecker(application)
            val hasMissingConsents = checker.isConsentMissing(legalKey)

            if (!hasMissingConsents) {
                val avastPackage = application.avastPackage

                // Both flags default to false when absent. "vps_feature" gates the partner SDK,
                // and "avast_feature_enable" additionally gates sdkManager.
                if (avastPackage.preferenceHelper.preferences.sharedPreferences.getBoolean("vps_feature", false)) {
                    val avastGateway = avastPackage.avastGateway
                    avastGateway.partnerSdkManager.initialize()

                    if (avastGateway.preferenceHelper.preferences.sharedPreferences.getBoolean("avast_feature_enable", false)) {
                        avastGateway.sdkManager.initialize()
                    }
                }
            }
        }
        // It resolves null whether or not anything was started, so JavaScript cannot tell from the
        // result which services ran.
        promise.resolve(null)
    }
}
