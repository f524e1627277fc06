/*
 * Data holder pairing a base URL with a file key.
 */
package com.minonia.mobilecomponents.android.snc.model

data class ConfigIdentifier(var baseUrl: String, var fileKey: String) {
    override fun toString() = "ConfigIdentifier(baseUrl=$baseUrl, fileKey=$fileKey)"
}
