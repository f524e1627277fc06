/*
 * Declares one form-encoded POST to the root of the base URL, sending the payload as the data
 * field and the given IP in an x-forwarded-for header.
 */
package com.avast.android.partner.common.proto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("/")
    Call<String> sendData(@Header("x-forwarded-for") String ip, @Field("data") String data);
}
