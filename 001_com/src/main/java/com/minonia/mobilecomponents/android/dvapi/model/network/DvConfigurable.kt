package com.minonia.mobilecomponents.android.dvapi.model.network

import com.minonia.android.network.interfaces.ApiConfigurable

/**
 * Interface that will be implemented by configs that allow to use any DV API interface.
 */
interface DvConfigurable: ApiConfigurable {

    /** Base domain of the service. */
    override val baseUrl: String

    /** Application identifier of the consuming application. */
    override val applicationIdentifier: String

    /** Client identifier of the consuming application. */
    override val clientIdentifier: String

    /** User-Agent to access the service. */
    override val userAgent: String

    /** Accept value to be set as the header for all requests to service. */
    override val accept: String

    /** Short lived token for related requests. */
    val shortLivedToken: String

    /** The client platform. */
    override val clientPlatform: String

    /** The feature code. */
    val featureCode: String

    /** The user's uid. */
    val userUid: String

    /** The DV accept header value. */
    val headerAcceptValueDv: String

    /** Whether copy-if-different is enabled; false by default. */
    val copyIfDifferentEnabled: Boolean
        get() = false
}
