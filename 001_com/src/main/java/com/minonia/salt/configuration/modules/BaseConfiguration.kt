package com.minonia.salt.configuration.modules

import com.minonia.android.network.interfaces.ApiConfigurable

class BaseConfiguration internal constructor(private val baseUrlHolder: BasicSaltConfiguration) : ApiConfigurable {
    /**
     * The holder is read on every call, so a later setBaseUrl changes the returned base URL.
     */
    override fun getBaseUrl(): String {
        return baseUrlHolder.getBaseUrl()
    }

    // A salt base configuration carries only the base URL: it sends no client identity of its own.
    override fun getClientIdentifier(): String = ""

    override fun getApplicationIdentifier(): String = ""

    override fun getUserAgent(): String = ""

    override fun getAccept(): String = ""

    override fun getClientPlatform(): String = ""
}
