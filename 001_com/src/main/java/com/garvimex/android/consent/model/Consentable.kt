package com.garvimex.android.consent.model

/**
 * Represents a consentable legal item by its version.
 */
data class Consentable(val version: Int)
