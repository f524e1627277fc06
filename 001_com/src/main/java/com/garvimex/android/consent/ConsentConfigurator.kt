/*
 * Factory helpers that wire the consent checker to the asset-backed legal info and to the private
 * "consent" preferences file.
 */
package com.garvimex.android.consent

import android.content.Context

class ConsentConfigurator {

    companion object {

        fun createMissingRequiredConsentChecker(context: Context): MissingRequiredConsentChecker {

            val legalInfoFileGateway = LegalInfoFileGateway(context.assets)
            val consentGateway =
                getConsentSharedPreferencesGateway(context)
            return MissingRequiredConsentChecker(legalInfoFileGateway, consentGateway)
        }

        fun getConsentSharedPreferencesGateway(context: Context): ConsentSharedPreferencesGateway {
            // Every caller opens the same named preferences file, so the legal key and consent
            // statuses are always read from one store.
            val preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE)
            return ConsentSharedPreferencesGateway(preferences)
        }
    }

}
