/*
 * Declares the Retrofit endpoints for reading and writing profiles. Every call takes its headers
 * from the caller as a map, and every call except the list call also takes an lcid path segment.
 * The two reads return profile models parsed by Gson. Create (POST) and update (PUT) send a
 * UserProfileRequestAcceptedModel body and return the raw ResponseBody.
 */
package com.minonia.android.userprofilesdk.network

import com.minonia.android.userprofilesdk.models.UserProfileRequestAcceptedModel
import com.minonia.android.userprofilesdk.models.UserProfileResponseDataModel

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserProfileApi {

    @GET("profile/{lcid}")
    fun getProfile(@Path(value = "lcid") lcid: String,
                   @HeaderMap headers: Map<String, String>): Call<UserProfileResponseDataModel>

    @POST("profile/{lcid}")
    fun createProfile(@Path(value = "lcid") lcid: String, @HeaderMap headers: Map<String, String>,
                      @Body profileRequestAcceptedModel: UserProfileRequestAcceptedModel): Call<ResponseBody>

    @PUT("profile/{lcid}")
    fun updateProfile(@Path(value = "lcid") lcid: String, @HeaderMap headers: Map<String, String>,
                      @Body profileRequestAcceptedModel: UserProfileRequestAcceptedModel): Call<ResponseBody>

    /**
     * Retrofit repeats userIdArray once for each element of the list, so two ids give
     * userIdArray=a&userIdArray=b in the query string.
     */
    @GET("profiles")
    fun getProfileList(@Query("userIdArray") userIdList: MutableList<String>,
                       @Query("filter") filter: String, @Query("ignoreErrors") ignoreErrors: Boolean, @HeaderMap headers: Map<String, String>): Call<List<UserProfileResponseDataModel>>

}
