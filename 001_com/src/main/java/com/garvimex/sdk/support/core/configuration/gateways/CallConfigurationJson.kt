/*
 * Holds the phone number of call JSON in both directions.
 */
package com.garvimex.sdk.support.core.configuration.gateways

internal data class CallConfigurationJson(
    val phoneNumber: String
)
