/*
 * Retrofit interface that sends a POST and decodes the response as an SsoAccessToken.
 */
package com.minonia.mobilecomponents.android.authentication.ssoapi.api

import com.minonia.android.network.annotations.Json
import com.minonia.mobilecomponents.android.authentication.ssoapi.model.SsoAccessToken
import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface SilentSignOnApi {

    @POST
    @Json
    fun getTokens(@Url url: String, @HeaderMap headers: MutableMap<String, String>): Call<SsoAccessToken>

}
