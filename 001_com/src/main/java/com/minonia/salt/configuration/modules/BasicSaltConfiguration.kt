package com.minonia.salt.configuration.modules

/**
 * Holds the base URL that BaseConfiguration returns.
 */
abstract class BasicSaltConfiguration {
    abstract fun getBaseUrl(): String
    abstract fun setBaseUrl(value: String)
}
