/*
 * Wraps a feature's string key; equality compares that string.
 */
package com.minonia.mobilecomponents.android.common.feature

data class FeatureIdentifier(val identifier: String)
