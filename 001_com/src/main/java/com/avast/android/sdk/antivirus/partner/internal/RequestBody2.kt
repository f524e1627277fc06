/*
 * Wraps a byte array as Ktor outgoing content. The content type comes from the caller and the
 * length is the array size, nested inside RequestBody2.
 */
package com.avast.android.sdk.antivirus.partner.internal

import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent

internal class RequestBody2 : Marker2 {
    internal class ByteArrayRequestBody(
            override val contentType: ContentType,
            private val bytes: ByteArray
    ) : OutgoingContent.ByteArrayContent() {
        override fun bytes(): ByteArray = bytes
        /**
         * The length comes straight from the array, so Ktor knows the body size without reading
         * the body.
         */
        override val contentLength: Long
            get() = bytes.size.toLong()
    }
}
