/*
 * Builds a Retrofit instance for a base URL from one injected builder and wraps it in a
 * RetrofitAdapterImpl.
 */
package com.mivilin.rescuesdk.internal.session;

import com.google.inject.Inject;

import retrofit2.Retrofit;

public class RetrofitAdapterFactoryImpl implements RetrofitAdapterFactory {

  private Retrofit.Builder retrofitBuilder;

  @Inject
  public RetrofitAdapterFactoryImpl(Retrofit.Builder retrofitBuilder) {
    this.retrofitBuilder = retrofitBuilder;
  }

  @Override
  public RetrofitAdapter create(String baseUrl) {
    // The injected builder is reused across calls, so each call overwrites the base URL left by
    // the previous one before building.
    retrofitBuilder.baseUrl(baseUrl);
    Retrofit retrofit = retrofitBuilder.build();
    return new RetrofitAdapterImpl(retrofit);
  }

}
