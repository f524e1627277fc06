/*
 * Builds the Retrofit call that sends a SessionRequest through the given adapter and answers with
 * a SessionDescriptor.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.mivilin.rescuesdk.internal.session.RetrofitAdapter;

import retrofit2.Call;

public interface CallFactory {
    Call<SessionDescriptor> createCall(RetrofitAdapter retrofitAdapter, SessionRequest request);
}
