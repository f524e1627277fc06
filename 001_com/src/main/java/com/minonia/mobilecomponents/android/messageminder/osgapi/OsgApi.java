package com.minonia.mobilecomponents.android.messageminder.osgapi;

import com.minonia.android.nabretrofit.annotations.Json;
import com.minonia.mobilecomponents.android.messageminder.model.OSGUpload;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Object storage calls for message attachments: the file body is fetched from, or sent to, the
 * full URL that MessageManagerImpl builds from the OSG address and the user's id.
 */
public interface OsgApi {

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @HeaderMap Map<String, String> headers);

    @Json
    @POST
    Call<OSGUpload> upload(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);
}
