/*
 * Declares Retrofit calls that list, restore and purge trash items. Each call goes to a URL and
 * headers supplied by the caller, with caching turned off.
 */
package com.bridato.syncdrive.android.network.interfaces.trashCan

import com.minonia.android.nabretrofit.annotations.Xml

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface TrashCanApi {
  /**
   * The result type is Any, so callers must cast whatever body the converter produces. The single
   * uri query value selects what to list.
   */
  @GET
  @Xml
  @Headers("Cache-Control:no-cache")
  fun getTrashItems(@Url url: String,
      @HeaderMap headers: Map<String, String>,
      @Query("uri") uriValue: String): Call<Any>

  /**
   * Each list entry becomes a repeated form field named uri. Retrofit omits a null list from the
   * form.
   */
  @POST
  @Xml
  @FormUrlEncoded
  @Headers("Cache-Control:no-cache")
  fun restoreTrashItems(@Url url: String,
      @HeaderMap headers: Map<String, String>,
      @Field("uri") uris: List<String>?): Call<ResponseBody>

  /**
   * Takes the same form shape as restore, a repeated uri field, but calls a purge endpoint.
   */
  @POST
  @Xml
  @FormUrlEncoded
  @Headers("Cache-Control:no-cache")
  fun purgeTrashItems(@Url url: String,
      @HeaderMap headers: Map<String, String>,
      @Field("uri") uris: List<String>?): Call<ResponseBody>
}
