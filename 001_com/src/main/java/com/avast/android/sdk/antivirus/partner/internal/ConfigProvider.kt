package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.sdk.antivirus.partner.AvSdkConfig

/**
 * Remote-config helper that the SDK hands each applied [AvSdkConfig] to.
 */
interface ConfigProvider {
    fun initialize(config: AvSdkConfig)
}
