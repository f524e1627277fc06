package com.garvimex.android.consent

import android.content.SharedPreferences
import com.garvimex.android.consent.model.LegalItemConsentStatus
import com.garvimex.android.util.MoshiContainer

/**
 * Gateway to read/write consent statuses and read the consent legalKey from SharedPreferences.
 */
class ConsentSharedPreferencesGateway(
    @PublishedApi
    internal val preferences: SharedPreferences) {

    /**
     * Null until a legal key has been stored, and every gate treats null as "do not run".
     */
    val legalKey: String?
        get() = preferences.getString("legal_key", null)

    /**
     * The stored legal key under the name the app start reads it by.
     */
    fun getStoredConsent(): String? = legalKey

    fun readConsentStatus(key: String): LegalItemConsentStatus? {
        // A missing key, malformed JSON or a null parse all give null, so that item counts as not
        // yet consented.
        return try {
            // Moshi parsing; in case of any error, continue as if there's no consent
            preferences.getString(key, null)?.let {
                MoshiContainer.moshi.adapter(LegalItemConsentStatus::class.java).fromJson(it)
            }
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    fun saveConsentStatus(key: String, status: LegalItemConsentStatus) {
        MoshiContainer.moshi.adapter(LegalItemConsentStatus::class.java).toJson(status).also {
            // apply() updates memory at once and writes to disk asynchronously, so reads right
            // after see the new value.
            preferences.edit().putString(key, it).apply()
        }
    }


}
