package com.minonia.mobilecomponents.android.messageminder.mmapi

import com.minonia.android.network.interfaces.ApiConfigurable

/**
 * The message minder settings: ApiConfigurable plus usage, feature flags and authentication.
 */
interface MmConfigurable: ApiConfigurable {
    fun refreshUsage()
    fun isFeatureEnabled(featureName: String): Boolean
    fun isAuthenticated(): Boolean
}
