/*
 * Retrofit call that POSTs to a caller-given URL with caller-given headers and parses the response
 * as an AccessToken.
 */
package com.minonia.android.cloud.sdk.auth.api

import com.bridato.syncdrive.android.network.model.atp.AccessToken
import com.minonia.android.nabretrofit.annotations.Json
import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface SilentSignOnApi {

    @POST
    @Json
    fun getTokens(@Url url: String, @HeaderMap headers: Map<String, String>): Call<AccessToken>

    companion object
}
