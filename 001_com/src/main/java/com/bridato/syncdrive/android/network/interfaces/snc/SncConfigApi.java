/*
 * Declares Retrofit GET calls that fetch configuration material from caller-supplied URLs. A
 * public certificate and raw config come back as bytes, signature info and an SNC config are
 * parsed as XML, and files arrive as downloads. Every call except getSncConfig sends
 * Cache-Control: no-cache, which asks caches to revalidate instead of serving a stored copy.
 */
package com.bridato.syncdrive.android.network.interfaces.snc;

import com.bridato.syncdrive.android.network.model.snc.Signatures;
import com.bridato.syncdrive.android.network.model.snc.SncConfig;
import com.minonia.android.nabretrofit.annotations.Xml;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SncConfigApi {

    @Headers({"Cache-Control:no-cache" })
    @GET
    Call<ResponseBody> getPublicCertificate(@Url String s);

    @Xml
    @Headers({"Cache-Control:no-cache" })
    @GET
    Call<Signatures> getSignatureInfo(@Url String s);

    @Headers({"Cache-Control:no-cache" })
    @GET
    Call<ResponseBody> getConfig(@Url String s, @HeaderMap Map<String, String> map);

    @Headers({"Cache-Control:no-cache" })
    @Streaming
    @GET
    Call<ResponseBody> getFile(@Url String s, @HeaderMap Map<String, String> map);

    /** The same download, with the request's version parameters sent as query parameters. */
    @Headers({"Cache-Control:no-cache" })
    @Streaming
    @GET
    Call<ResponseBody> getFile(@Url String s, @HeaderMap Map<String, String> map,
            @QueryMap Map<String, String> versionParams);

    /**
     * Unlike the other calls, this one sends no no-cache header.
     */
    @GET
    @Xml
    Call<SncConfig> getSncConfig(@Url String s, @HeaderMap Map<String, String> map);

}
