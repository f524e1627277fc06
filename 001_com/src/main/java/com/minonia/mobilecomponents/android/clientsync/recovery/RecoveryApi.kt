package com.minonia.mobilecomponents.android.clientsync.recovery

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The vault's recovery calls: tells the server that a repository's restore is finished.
 */
interface RecoveryApi {
    @POST
    fun sendResponse(
        @Url url: String,
        @Header("X-Client-Platform") clientPlatform: String?,
        @Header("X-Client-Identifier") clientIdentifier: String?,
        @Header("Accept-encoding") acceptEncoding: String?,
        @Header("Accept") accept: String?,
        @Header("Authorization") authorization: String?,
        @Header("User-Agent") userAgent: String?,
        @Body body: RequestBody
    ): Call<ResponseBody>
}
