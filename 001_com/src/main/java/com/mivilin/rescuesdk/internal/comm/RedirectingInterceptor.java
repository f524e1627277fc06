package com.mivilin.rescuesdk.internal.comm;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Follows a 307 or 308 redirect by sending the same request, method and body included, to the
 * address that the Location header names, unless that address moves from encrypted to plain-text
 * transport. Other hosts are left to the client's hostname verifier.
 */
public class RedirectingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() != 307 && response.code() != 308) {
            return response;
        }
        String location = response.header("Location");
        HttpUrl target = location != null ? request.url().resolve(location) : null;
        if (target == null || (request.url().isHttps() && !target.isHttps())) {
            return response;
        }
        response.close();
        return chain.proceed(request.newBuilder().url(target).build());
    }
}
