/*
 * Retrofit interface for one POST request whose full URL, six headers and body are all supplied
 * per call.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RecoveryResponse {
	@POST
	public Call<ResponseBody> sendResponse(
			@Url String url,
			@Header("X-Client-Platform") String xClientPlatform,
			@Header("X-Client-Identifier") String xClientIdentifier,
			@Header("Accept-encoding") String acceptEncoding,
			@Header("Accept") String accept,
			@Header("Authorization") String authorization,
			@Header("User-Agent") String userAgent,
			@Body RequestBody body
	);
}
