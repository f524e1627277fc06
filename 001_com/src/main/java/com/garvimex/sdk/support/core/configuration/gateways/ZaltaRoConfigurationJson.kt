/*
 * Wire shape of the ZaltaRo configuration, two required text fields.
 */
package com.garvimex.sdk.support.core.configuration.gateways

data class ZaltaRoConfigurationJson(
    val termsOfServiceUrl: String,
    val lmiApiKey: String
)
