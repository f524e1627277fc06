/*
 * Handles an error response from a Retrofit call made through the given adapter; it may throw
 * IOException.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.mivilin.rescuesdk.internal.session.RetrofitAdapter;

import java.io.IOException;

import retrofit2.Response;

public interface ErrorConverter {
    void convertError(RetrofitAdapter retrofitAdapter, Response response) throws IOException;
}
