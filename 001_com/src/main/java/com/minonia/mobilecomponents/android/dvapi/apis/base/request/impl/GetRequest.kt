package com.minonia.mobilecomponents.android.dvapi.apis.base.request.impl

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.Request
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.Body

/**
 * A request sent as HTTP GET; it has no body.
 */
abstract class GetRequest<T : Any> : Request<T>() {
    override val type: Type = Type.GET

    override fun getBody(): Body = throw UnsupportedOperationException("A GET request has no body")
}
