/*
 * Stores the given modules in companion properties that every instance shares, along with an
 * AlternateConfigurationModule built from the basic module with the default recipe, so the newest
 * construction replaces earlier values. Reading them before any instance exists throws
 * UninitializedPropertyAccessException. The getters return the thumbnail and alternate modules,
 * and the preview module is reachable only through the companion.
 */
package com.minonia.salt.configuration.modules

import com.minonia.salt.recipe.Recipe

/**
 *  Provides the thumbnail configuration as the primary source and an
 *  [AlternateConfigurationModule] built from the basic configuration as the secondary source.
 */

class BasicSaltConfigurationModuleWrapper(
  configuration: BasicSaltConfigurationModule,
  thumbnailConfiguration: BaseConfigurationModule,
  previewConfiguration: BaseConfigurationModule
) : SaltConfigurationModuleWrapper {

    companion object {
        lateinit var configurationModule: BasicSaltConfigurationModule
        lateinit var thumbnailConfigurable: SaltConfigurable
        lateinit var previewConfigurable: SaltConfigurable
        lateinit var videoMpeg4Configurable: SaltConfigurable
    }

    init {
        configurationModule = configuration
        thumbnailConfigurable = thumbnailConfiguration
        previewConfigurable = previewConfiguration
        videoMpeg4Configurable = AlternateConfigurationModule(configuration, Recipe.DEFAULT_RECIPE)
    }

    override fun getPrimaryConfigurable(): SaltConfigurable =
      thumbnailConfigurable

    override fun getSecondaryConfigurable(): SaltConfigurable =
      videoMpeg4Configurable
}
