/*
 * Matches JSON with any parameters, and application/octet-stream once its parameters are dropped.
 */
package com.avast.android.sdk.antivirus.partner.internal

import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher

class DefaultContentTypeMatcher : ContentTypeMatcher {

    // accepts JSON and plain octet streams
    override fun contains(contentType: ContentType): Boolean {
        if (contentType.match(ContentType.Application.Json)) return true

        val withoutParameters = if (contentType.parameters.isEmpty()) {
            contentType
        } else {
            // Rebuilding without parameters lets application/octet-stream; charset=x still equal
            // the plain string.
            ContentType(contentType.contentType, contentType.contentSubtype)
        }

        return withoutParameters.toString() == "application/octet-stream"
    }
}
