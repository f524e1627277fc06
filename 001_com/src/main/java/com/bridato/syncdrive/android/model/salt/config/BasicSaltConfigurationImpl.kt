/*
 * Turns the injected media_url string into a BasicSaltConfiguration base URL; setBaseUrl
 * overwrites the held value, so later getBaseUrl calls return the replacement.
 */
package com.bridato.syncdrive.android.model.salt.config

import com.minonia.salt.configuration.modules.BasicSaltConfiguration
import java.io.Serializable
import javax.inject.Inject
import javax.inject.Named

class BasicSaltConfigurationImpl @Inject constructor(
    @param:Named("media_url") private var mediaUrl: String
) : BasicSaltConfiguration(), Serializable {

    override fun getBaseUrl() = mediaUrl

    override fun setBaseUrl(value: String) {
        mediaUrl = value
    }
}
