package com.garvimex.android.consent.model

/**
 * Consent status describing if consent was given to the legal item together with timestamp of when
 * it was given.
 */
data class LegalItemConsentStatus(val item: LegalItem, val isOn: Boolean, val timestamp: String)
