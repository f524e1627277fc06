/*
 * Provides a private folder configuration whose enabled check always returns false.
 */
package com.minonia.android.features.privatefolder

import javax.inject.Inject

internal class PrivateFolderFeatureConfigurationEmpty @Inject constructor() :
    PrivateFolderFeatureConfiguration
{
    override fun isEnabled() = false
}
