/*
 * Binds ScreenshotsAlbumFeatureConfiguration for injection; ApiConfigManager is only a constructor
 * parameter and is not kept as a property.
 */
package com.minonia.android.features.screenshotsalbum

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.screenshots.api.interfaces.ScreenshotsAlbumFeatureConfiguration
import javax.inject.Inject

internal class ScreenshotsAlbumFeatureConfigurationImpl @Inject constructor(
    apiConfigManager: ApiConfigManager
) : ScreenshotsAlbumFeatureConfiguration
