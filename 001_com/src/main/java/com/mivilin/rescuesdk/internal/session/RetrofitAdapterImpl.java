/*
 * Thin wrapper that forwards both adapter methods to one Retrofit instance.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.internal.session.init.rest.RestInitSessionErrorResponse;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetrofitAdapterImpl implements RetrofitAdapter {

  private Retrofit retrofit;

  public RetrofitAdapterImpl(Retrofit retrofit) {
    this.retrofit = retrofit;
  }

  @Override
  public Converter<ResponseBody,RestInitSessionErrorResponse> responseBodyConverter(Class<RestInitSessionErrorResponse> error, Annotation[] annotations) {
    // Retrofit picks the first registered converter factory that handles the error class and
    // annotations, and throws IllegalArgumentException if none can.
    return retrofit.responseBodyConverter(error, annotations);
  }

  @Override
  public <T> T create(Class<T> service) {
    // Retrofit.create returns a dynamic proxy whose methods issue the HTTP calls declared on the
    // service interface.
    return retrofit.create(service);
  }

}
