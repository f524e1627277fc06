/*
 * Converts between ZaltaRoConfigurationJson and ZaltaRo for Moshi, copying both fields unchanged
 * and rejecting a blank one in either direction with IllegalArgumentException.
 */
package com.garvimex.sdk.support.core.configuration.gateways

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.support.model.ZaltaRo

class ZaltaRoConfigurationJsonAdapter {
    @FromJson
    fun fromJson(json: ZaltaRoConfigurationJson) =
        ZaltaRo(
            termsOfServiceUrl = validateNotBlank(json.termsOfServiceUrl, "termsOfServiceUrl"),
            lmiApiKey = validateNotBlank(json.lmiApiKey, "lmiApiKey")
        )

    @ToJson
    fun toJson(configuration: ZaltaRo) =
        ZaltaRoConfigurationJson(
            termsOfServiceUrl = validateNotBlank(configuration.termsOfServiceUrl, "termsOfServiceUrl"),
            lmiApiKey = validateNotBlank(configuration.lmiApiKey, "lmiApiKey")
        )

    /**
     * Returns the value itself so the check fits inline in constructor arguments; a
     * whitespace-only string such as "  " counts as blank.
     */
    private fun validateNotBlank(value: String, field: String): String {
        require(value.isNotBlank()) { "$field must not be blank" }
        return value
    }
}
