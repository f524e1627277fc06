/*
 * Registers the DigitalVault configuration type with the injected ConfigurationSdk under the key
 * "digitalVault". This happens once, when the single injected instance is built.
 */
package com.minonia.mobilecomponents.android.clientsync.configurable

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import com.minonia.mobilecomponents.android.snc.model.config.DigitalVault

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClientSyncSNCConfigurationService @Inject constructor(val configurationSdk: ConfigurationSdk) {

    init {
        configurationSdk.registerType(DigitalVault::class.java, DigitalVault(), "digitalVault")
    }
}
