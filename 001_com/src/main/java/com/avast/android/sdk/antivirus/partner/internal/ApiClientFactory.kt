package com.avast.android.sdk.antivirus.partner.internal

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
