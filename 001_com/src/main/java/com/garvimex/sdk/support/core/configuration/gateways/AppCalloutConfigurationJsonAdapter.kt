/*
 * Lets Moshi convert between AppCallout and its JSON form through AppCalloutConfigurationJson,
 * copying the three fields in both directions. Every field must be non-blank either way, so a
 * blank value fails both reading and writing.
 */
package com.garvimex.sdk.support.core.configuration.gateways

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import app.support.model.AppCallout

internal class AppCalloutConfigurationJsonAdapter {

    @FromJson
    fun fromJson(json: AppCalloutConfigurationJson): AppCallout =
        AppCallout(
            appName = json.appName.checkNotBlank("appName"),
            appUrl = json.appUrl.checkNotBlank("appUrl"),
            appStoreUrl = json.appStoreUrl.checkNotBlank("appStoreUrl")
        )

    @ToJson
    fun toJson(configuration: AppCallout): AppCalloutConfigurationJson =
        AppCalloutConfigurationJson(
            appName = configuration.appName.checkNotBlank("appName"),
            appUrl = configuration.appUrl.checkNotBlank("appUrl"),
            appStoreUrl = configuration.appStoreUrl.checkNotBlank("appStoreUrl")
        )

    private companion object {

        // Returns the string unchanged, or throws IllegalArgumentException naming the field when
        // it is empty or only whitespace.
        fun String.checkNotBlank(fieldName: String): String =
            if (isBlank()) throw IllegalArgumentException("$fieldName must not be blank") else this
    }
}
