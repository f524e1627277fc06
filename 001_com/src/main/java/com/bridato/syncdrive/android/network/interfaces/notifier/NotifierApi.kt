/*
 * Declares a Retrofit POST that sends an optional body to a full URL and headers chosen by the
 * caller, and returns the raw response body undecoded.
 */
package com.bridato.syncdrive.android.network.interfaces.notifier

import com.minonia.android.network.annotations.Json
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface NotifierApi {
    @Json
    @POST
    fun register(
        @Url url: String?,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody?
    ): Call<ResponseBody>
}
