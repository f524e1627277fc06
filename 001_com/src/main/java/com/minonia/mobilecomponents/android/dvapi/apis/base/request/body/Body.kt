package com.minonia.mobilecomponents.android.dvapi.apis.base.request.body

import okhttp3.RequestBody

/**
 * The body a [com.minonia.mobilecomponents.android.dvapi.apis.base.request.Request] posts; each
 * call to [get] builds it anew.
 */
interface Body {
    fun get(): RequestBody
}
