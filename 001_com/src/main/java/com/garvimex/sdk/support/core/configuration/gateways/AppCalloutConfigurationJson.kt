/*
 * Holds the three strings of an app callout's JSON form.
 */
package com.garvimex.sdk.support.core.configuration.gateways

internal data class AppCalloutConfigurationJson(
    val appName: String,
    val appUrl: String,
    val appStoreUrl: String
)
