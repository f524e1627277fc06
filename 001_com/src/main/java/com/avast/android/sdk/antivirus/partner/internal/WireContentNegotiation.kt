/*
 * Ktor client plugin that sends Wire protobuf messages as encoded bytes and passes matching
 * responses on as raw bytes. prepare builds the plugin from a Config. install adds one interceptor
 * to the request Transform phase and one to the response Parse phase. Both interceptors use
 * accepts to decide which content types they handle, and the accepted types and matchers from
 * Config are the only shared state.
 */
package com.avast.android.sdk.antivirus.partner.internal

import com.squareup.wire.Message
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.util.AttributeKey
import io.ktor.util.InternalAPI
import io.ktor.utils.io.ByteReadChannel

internal class WireContentNegotiation
internal constructor(
    private val converter: RequestBody2,
    private val acceptContentTypes: List<ContentType>,
    private val receiveContentTypeMatchers: ArrayList<ContentTypeMatcher>,
) {
    class Config {
        val acceptContentTypes: ArrayList<ContentType> = arrayListOf(ContentType.Application.Any)
        val receiveContentTypeMatchers: ArrayList<ContentTypeMatcher> =
            arrayListOf(DefaultContentTypeMatcher())
    }

    @OptIn(InternalAPI::class)
    companion object Plugin : HttpClientPlugin<Config, WireContentNegotiation> {
        override val key: AttributeKey<WireContentNegotiation> = AttributeKey("Wire")

        override fun prepare(block: Config.() -> Unit): WireContentNegotiation {
            val config = Config().apply(block)
            return WireContentNegotiation(
                RequestBody2(),
                config.acceptContentTypes.toList(),
                config.receiveContentTypeMatchers,
            )
        }

        override fun install(plugin: WireContentNegotiation, scope: HttpClient) {
            // Accept headers are appended before the content type check, so every request gets
            // them even when its body is left unchanged.
            scope.requestPipeline.intercept(HttpRequestPipeline.Transform) { data ->
                for (contentType in plugin.acceptContentTypes) {
                    context.headers.append(HttpHeaders.Accept, contentType.toString())
                }

                val payloadContentType = context.contentType()
                if (payloadContentType == null || !plugin.accepts(payloadContentType)) {
                    return@intercept
                }

                // Unit becomes an empty body and EmptyContent passes through; any other body is
                // cast to a Wire Message and encoded, and a non-Message body throws
                // ClassCastException.
                val response = when {
                    data === Unit -> {
                        EmptyContent
                    }

                    data is EmptyContent -> {
                        data
                    }

                    else -> {
                        val byteBody = (data as Message<*, *>).encode()
                        RequestBody2.ByteArrayRequestBody(payloadContentType, byteBody)
                    }
                }

                proceedWith(response)
            }

            scope.responsePipeline.intercept(HttpResponsePipeline.Parse) { (info, body) ->
                if (body !is ByteReadChannel) return@intercept

                // Responses with no Content-Type header, or whose body is no longer a byte
                // channel, are left to later handlers.
                val contentType = context.response.headers[HttpHeaders.ContentType]
                    ?.let { ContentType.parse(it) }
                    ?: return@intercept

                if (!plugin.accepts(contentType)) return@intercept
                // Reads the whole remaining body into memory for the caller to decode.
                proceedWith(HttpResponseContainer(info, body.readRemaining()))
            }
        }
    }

    private fun accepts(contentType: ContentType): Boolean {
        if (acceptContentTypes.any { contentType.match(it) }) return true

        return receiveContentTypeMatchers.any { it.contains(contentType) }
    }
}
