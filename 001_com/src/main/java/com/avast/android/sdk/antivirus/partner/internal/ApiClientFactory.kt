package com.avast.android.sdk.antivirus.partner.internal

import com.avast.android.burger.Burger

/**
 * A factory for creating a [ServiceConfig] instance.
 */
internal class ApiClientFactory(
    private val parent: ScanSession
) : () -> ServiceConfig {
    override fun invoke(): ServiceConfig {
        // Label and description come from the session options; the session's burger goes to
        // ServiceConfig as is.
        val config = SdkConfig(
            parent.context,
            parent.options.label,
            parent.options.description
        )
        return ServiceConfig(config, parent.burger)
    }
}

/**
 * What the community IQ reports need to reach the analytics service: the SDK's key, guid and
 * device details, and the burger that sends the events (null when none was given, and then no
 * event is sent).
 */
internal class ServiceConfig(
    val config: SdkConfig,
    val burger: Burger?
)
