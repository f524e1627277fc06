package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.mobilecomponents.android.messageminder.model.ImportResults;
import com.minonia.mobilecomponents.android.messageminder.model.Messages;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats;
import com.minonia.android.nabretrofit.annotations.Json;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MessageMinderApi {

    /**
     * The full URL is given per call, and every method here sends the same Interceptor-Id header
     * value for retry handling.
     */
    @Json
    @Headers({"Interceptor-Id: networkmanager_retry_handler", "Content-Type: application/vnd.bridato.message-1.0+json"})
    @POST
    Call<ImportResults> importMessages(@Url String url, @Body RequestBody requestBody, @HeaderMap Map<String, String> headers);

    @Json
    @GET
    @Headers({"Interceptor-Id: networkmanager_retry_handler"})
    Call<Messages> getMessagesList(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Retrofit repeats a List query once per item (type=a&type=b) and leaves out null since or
     * order, while the int count is always sent.
     */
    @Json
    @GET
    @Headers({"Interceptor-Id: networkmanager_retry_handler"})
    Call<Messages> getMessagesList(@Url String url,
                                   @HeaderMap Map<String, String> headers,
                                   @Query("count") int count,
                                   @Query("type") List<String> types,
                                   @Query("since") String since,
                                   @Query("order") String order);

    @Json
    @GET
    @Headers({"Interceptor-Id: networkmanager_retry_handler"})
    Call<MessagesCounts> getMessagesCounts(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * Each period is sent as its own parameter, e.g. [7, 30] gives period=7&period=30.
     */
    @Json
    @GET
    @Headers({"Interceptor-Id: networkmanager_retry_handler"})
    Call<MessagesStats> getMessagesStats(@Url String url,
                                         @HeaderMap Map<String, String> headers,
                                         @Query("granularity") String granularity,
                                         @Query("period") List<Integer> periods);

    @FormUrlEncoded
    @Headers({"Interceptor-Id: networkmanager_retry_handler", "Content-Type: application/x-www-form-urlencoded"})
    @HTTP(method = "DELETE", hasBody = true)
    Call<ResponseBody> deleteMessages(@Url String url,
                                     @HeaderMap Map<String, String> headers,
                                     @Field("messageId") List<String> messageIds);

}
