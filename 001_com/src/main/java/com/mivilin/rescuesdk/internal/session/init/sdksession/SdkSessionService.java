package com.mivilin.rescuesdk.internal.session.init.sdksession;

import com.mivilin.rescuesdk.internal.session.init.ChannelIdSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.ChannelNameAndCompanyIdSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.PrivateCodeSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit (REST) interface for the session related SDK api calls; each call sends the
 * application's id and API key.
 */
public interface SdkSessionService {

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("Applet/api/Sessions/v1/Sdk/InitPrivateSession")
    Call<SessionDescriptor> initSession(@Header("AppId") String appId, @Header("ApiKey") String apiKey,
                                        @Body PrivateCodeSessionRequest body);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("Applet/api/Sessions/v1/Sdk/InitChannelNameSession")
    Call<SessionDescriptor> initSession(@Header("AppId") String appId, @Header("ApiKey") String apiKey,
                                        @Body ChannelNameAndCompanyIdSessionRequest body);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("Applet/api/Sessions/v1/Sdk/InitChannelIdSession")
    Call<SessionDescriptor> initSession(@Header("AppId") String appId, @Header("ApiKey") String apiKey,
                                        @Body ChannelIdSessionRequest body);
}
