/*
 * Declares one check that reports whether the private folder feature is enabled.
 */
package com.minonia.android.features.privatefolder

interface PrivateFolderFeatureConfiguration
{
    fun isEnabled(): Boolean
}
