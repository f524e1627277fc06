package com.minonia.android.utils

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.network.model.snc.config.Core
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, built only from the injected ApiConfigManager.
 */
@Singleton
class BatterySettingsImpl @Inject constructor(
    private val apiConfigManager: ApiConfigManager
) : BatterySettings {

    /**
     * The charge, as a fraction of full, below which an unplugged device counts as low: the "core"
     * config's batteryLevel, 0.2 when the stored section is not of this type.
     */
    fun getBatteryLevel(): Float =
        (apiConfigManager.sncConfigProvider.getConfigOrDefault(Core::class.java, "core") as Core).batteryLevel
}
