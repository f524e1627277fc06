package com.minonia.mobilecomponents.android.common.feature

/**
 * Answers whether a feature is switched on.
 */
interface FeatureManager {
    fun isFeatureEnabled(feature: FeatureIdentifier): Boolean
}
