/*
 * Declares two Retrofit POST calls for shares. Both take the full URL and a header map, carry the
 * retry interceptor id and are marked @Xml. One sends a prepared body and returns a Share; the
 * other posts a shareUid form field and returns a ShareAuth.
 */
package com.bridato.syncdrive.android.network.interfaces.share;

import com.bridato.syncdrive.android.network.model.share.Share;
import com.bridato.syncdrive.android.network.model.share.ShareAuth;
import com.minonia.android.nabretrofit.annotations.Xml;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ShareApi {

    @Xml
    @Headers({"Interceptor-Id: networkmanager_retry_handler"})
    @POST
    Call<Share> newCreateShare(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    @Xml
    @Headers({"Interceptor-Id: networkmanager_retry_handler"})
    @POST
    @FormUrlEncoded
    Call<ShareAuth> getShareAuth(@Url String url, @HeaderMap Map<String, String> headers, @Field("shareUid") String shareUid);

}
