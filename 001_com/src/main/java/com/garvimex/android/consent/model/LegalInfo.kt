/*
 * Holds the terms and privacy versions together with their legal key.
 */
package com.garvimex.android.consent.model

data class LegalInfo(val terms: Consentable, val privacy: Consentable, val legalKey: String)
