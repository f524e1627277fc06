package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.Message
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.ContentType
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.contentType

/**
 * Sends a Wire [Message] given as a request body as its encoded bytes, when the request's content
 * type is one of [MessageContentNegotiationConfig.contentTypes]. Other bodies pass through untouched; responses are left
 * to the caller, which decodes them with the message's adapter.
 */
internal val MessageContentNegotiation = createClientPlugin("MessageContentNegotiation", ::MessageContentNegotiationConfig) {
    val contentTypes = pluginConfig.contentTypes.toList()
    transformRequestBody { request, content, _ ->
        val contentType = request.contentType() ?: return@transformRequestBody null
        if (content !is Message<*, *> || contentTypes.none { contentType.match(it) }) {
            return@transformRequestBody null
        }
        ByteArrayContent(content.encode(), contentType)
    }
}

internal class MessageContentNegotiationConfig {
    /** The content types whose requests carry an encoded message. */
    val contentTypes: MutableList<ContentType> = mutableListOf()
}
