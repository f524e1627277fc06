/*
 * Declares the three session-start POST endpoints, one per request type, each sending and
 * expecting JSON and returning a Retrofit call that runs only when executed or enqueued.
 */
package com.mivilin.rescuesdk.internal.session.init.appsession;

import com.mivilin.rescuesdk.internal.session.init.ChannelIdSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.ChannelNameAndCompanyIdSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.PrivateCodeSessionRequest;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit (REST) interface for the session related app api calls.
 */
public interface AppSessionService {

    /**
     * All three methods share the name initSession, so the compile-time type of the argument alone
     * decides which path is posted to.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("Applet/api/Sessions/v1/InitPrivateSession")
    Call<SessionDescriptor> initSession(@Body PrivateCodeSessionRequest body);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("Applet/api/Sessions/v1/InitChannelNameSession")
    Call<SessionDescriptor> initSession(@Body ChannelNameAndCompanyIdSessionRequest body);

    /**
     * Callers holding only a SessionRequest reach these overloads through the visitor.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("Applet/api/Sessions/v1/InitChannelIdSession")
    Call<SessionDescriptor> initSession(@Body ChannelIdSessionRequest body);

}
