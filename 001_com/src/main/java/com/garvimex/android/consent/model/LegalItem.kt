package com.garvimex.android.consent.model

/**
 * Represents a legal item by its version.
 */
data class LegalItem(val version: Int) {
}
