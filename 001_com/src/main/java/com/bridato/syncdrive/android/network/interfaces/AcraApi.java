/*
 * Retrofit interface that POSTs a caller-built request body to a caller-supplied full URL with
 * caller-supplied headers, and returns the raw, unparsed response body as a Call.
 */
package com.bridato.syncdrive.android.network.interfaces;

import com.minonia.android.network.annotations.Json;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AcraApi {
    @POST
    @Json
    Call<ResponseBody> sendAcraErrorReport(@Url String url, @Body RequestBody requestBody, @HeaderMap Map<String, String> headers);
}
