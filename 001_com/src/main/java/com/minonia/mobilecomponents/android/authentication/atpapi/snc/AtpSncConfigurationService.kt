/*
 * Registers the Atp configuration type with the configuration SDK when this singleton is
 * constructed, so injecting it is what performs the registration. It also keeps the SDK and the
 * atp-named AtpConfiguration as public properties.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.snc

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import com.minonia.mobilecomponents.android.snc.model.config.Atp
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class AtpSncConfigurationService @Inject constructor(
    log: Log,
    val configurationSdk: ConfigurationSdk,
    @Named("atp") val atpConfiguration: AtpConfiguration
) {
    init {
        log.debug(TAG, "init, register for Atp configuration with config sdk")
        // Runs once per singleton instance and passes the Atp class, a new Atp instance and the
        // key "atp".
        configurationSdk.registerType(Atp::class.java, Atp(), "atp")
    }

    companion object {
        private const val TAG = "AtpSncConfigurationService"
    }
}
