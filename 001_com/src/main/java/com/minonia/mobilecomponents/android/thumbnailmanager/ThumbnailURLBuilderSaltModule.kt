/*
 * Binds a ThumbnailConfigurable into the salt configuration scheme through Dagger constructor
 * injection.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModule
import javax.inject.Inject

/**
 * Salt configuration module whose identifier is the thumbnail base URL.
 */
class ThumbnailURLBuilderSaltModule @Inject constructor(@JvmField val thumbnailConfigurable: ThumbnailConfigurable) : BasicSaltConfigurationModule() {

    /**
     * Read on every call, so the identifier follows any change to baseUrl.
     */
    override fun getIdentifier() = thumbnailConfigurable.baseUrl
}
