/*
 * Retrofit endpoint that fetches Configuration with a conditional GET: the If-None-Match entity
 * tag lets the server reply 304, and returning Response exposes status codes instead of throwing
 * on them.
 */
package com.garvimex.sdk.support.core.configuration.gateways

import com.garvimex.sdk.support.core.configuration.Configuration
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

internal interface Server {
    @GET("configuration")
    @Headers("x-platform: android")
    suspend fun getConfiguration(
        @Header("x-api-key") apiKey: String,
        @Header("If-None-Match") etag: String,
        @Header("accept-language") locale: String,
        @Header("x-application-id") applicationId: String,
    ): Response<Configuration>
}
