package com.minonia.mobilecomponents.android.dvapi.interfaces.dv;

import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * DV calls that must not be repeated on a connection failure; their build service turns
 * OkHttp's retries off.
 */
public interface DvNonIdempotentApi {

    /** Uploads a file, or its rest from the offset the headers name; the metadata part is optional. */
    @Multipart
    @POST
    Call<JobModel> resumableUploadFile(@Url String url, @Part MultipartBody.Part metadata,
                                       @Part MultipartBody.Part file,
                                       @HeaderMap Map<String, String> headers);
}
