package com.bridato.syncdrive.android.network.interfaces.passwordManager;

import com.minonia.android.network.annotations.Json;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PasswordManagerApi {
    /**
     * There is no fixed path: the caller passes the full URL and headers, and the response body is
     * returned unparsed.
     */
    @POST
    @Json
    Call<ResponseBody> eligibilityCheck(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody requestBody);
}
