package com.minonia.android.utils

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.minonia.android.networkmanager.transport.interfaces.BatterySettings

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, built only from the injected ApiConfigManager.
 */
@Singleton
class BatterySettingsImpl @Inject constructor(
    private val apiConfigManager: ApiConfigManager
) : BatterySettings
