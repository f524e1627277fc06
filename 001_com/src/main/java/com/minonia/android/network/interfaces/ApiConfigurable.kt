package com.minonia.android.network.interfaces

/**
 * Read-only connection settings: base URL plus client and header identity strings.
 */
interface ApiConfigurable {
    val baseUrl: String
    val clientIdentifier: String
    val applicationIdentifier: String
    val userAgent: String
    val accept: String
    val clientPlatform: String
}
