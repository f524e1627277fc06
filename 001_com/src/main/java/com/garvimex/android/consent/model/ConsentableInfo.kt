package com.garvimex.android.consent.model

/**
 * Groups the terms and privacy Consentables.
 */
data class ConsentableInfo(val terms: Consentable, val privacy: Consentable)
