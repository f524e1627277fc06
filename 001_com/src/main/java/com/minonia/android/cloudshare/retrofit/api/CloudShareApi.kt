/*
 * Retrofit interface for the cloud share service in which every call takes caller-supplied
 * headers. Auth and refresh post form-encoded fields, createShare posts a raw body under a user
 * path, and share info and members are GETs with query maps.
 */
package com.minonia.android.cloudshare.retrofit.api

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CloudShareApi {

    @FormUrlEncoded
    @POST("auth")
    fun cloudShareAuth(@HeaderMap headers: Map<String, String>, @Field("shareUid") shareUid: String): Call<*>

    @FormUrlEncoded
    @POST("auth/refresh")
    fun cloudShareRefreshAuth(@HeaderMap headers: Map<String, String>, @Field("shareToken") shareUid: String): Call<*>

    @POST("user/{userUid}/shares")
    fun createShare(@HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody, @Path("userUid") user: String): Call<*>

    @GET("shares")
    fun getShareInfo(@HeaderMap headers: Map<String, String>, @QueryMap queryParameters: Map<String, String>): Call<*>

    @GET("shares/{shareUid}/members")
    fun getMembers(@Path("shareUid") shareUid: String, @HeaderMap headers: Map<String, String>, @QueryMap queryParameters: Map<String, String>): Call<*>
}
