package com.minonia.mobilecomponents.android.common.feature

/**
 * Declares no members.
 */
interface FeatureManager
