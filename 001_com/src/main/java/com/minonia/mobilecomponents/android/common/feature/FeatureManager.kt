package com.minonia.mobilecomponents.android.common.feature

/**
 * Tells whether a feature is switched on.
 */
interface FeatureManager {
    fun isFeatureEnabled(feature: FeatureIdentifier): Boolean

    /** The same check by the feature's name. */
    fun isFeatureEnabled(feature: String): Boolean = isFeatureEnabled(FeatureIdentifier(feature))
}
