/*
 * Pairs the consent store with its checker so trackers can test the stored legal key before
 * sending.
 */
package com.garvimex.android.analytics

import com.garvimex.android.consent.ConsentSharedPreferencesGateway
import com.garvimex.android.consent.MissingRequiredConsentChecker

class ConsentMissingHelper(
    val consentGateway: ConsentSharedPreferencesGateway,
    val consentChecker: MissingRequiredConsentChecker,
)
