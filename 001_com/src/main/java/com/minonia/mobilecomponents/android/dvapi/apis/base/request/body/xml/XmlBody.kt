/*
 * Turns the XML string from a subclass into an OkHttp request body, using the configured DV
 * accept-header value as its media type.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.Body

import okhttp3.RequestBody

abstract class XmlBody(args: XmlBodyArguments): Body {
    private val configuration = args.configuration
    private val okHttpInstantiator = args.okHttpInstantiator

    override fun get(): RequestBody =
        okHttpInstantiator.createRequestBody(
            mediaType = okHttpInstantiator.parseMediaType(value = configuration.headerAcceptValueDv),
            content = getXml()
        )

    /**
     * Called on every get(), so the XML is built again for each body.
     */
    abstract fun getXml(): String
}
