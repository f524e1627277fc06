/*
 * Retrofit interface for reading, creating and updating user preferences. Each call takes a full
 * URL and a header map when invoked, so the caller supplies the endpoint and headers. The read
 * decodes into UserPreferences, while both writes return the raw ResponseBody.
 */
package com.minonia.android.userpreferences.api

import com.minonia.android.network.annotations.Json
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * A set of api for communication with the server regarding user's preferences
 */
interface UserPreferencesApi {

  @GET
  @Json
  fun getUserPreferences(@Url getDeviceUrl: String, @HeaderMap headerMap: Map<String, String>): Call<UserPreferences>

  @POST
  @Json
  fun createUserPreferences(@Url createDeviceUrl: String, @Body requestBody: RequestBody, @HeaderMap headerMap: Map<String, String>): Call<ResponseBody>

  @PUT
  @Json
  fun updateUserPreferences(@Url getDeviceUrl: String,  @Body requestBody: RequestBody, @HeaderMap headerMap: Map<String, String>): Call<ResponseBody>
}
