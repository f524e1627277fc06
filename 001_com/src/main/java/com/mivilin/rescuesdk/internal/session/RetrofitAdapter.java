package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.internal.session.init.rest.RestInitSessionErrorResponse;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * A RetrofitAdapter is a wrapper around retrofit service creation. It is responsible for creating
 retrofit services, and also for parsing error responses.
 */
public interface RetrofitAdapter {

  /**
   * Returns a converter for parsing an error response body.

   * @param error the error response class

   * @param annotations the annotations passed on to the converter lookup

   * @return the implementation of a converter
   */
  Converter<ResponseBody,RestInitSessionErrorResponse> responseBodyConverter(Class<RestInitSessionErrorResponse> error, Annotation[] annotations);

  <T> T create(Class<T> service);

}
