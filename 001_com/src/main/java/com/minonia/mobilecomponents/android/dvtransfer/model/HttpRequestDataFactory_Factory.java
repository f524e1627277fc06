/*
 * Dagger factory for HttpRequestDataFactory. get passes the Provider itself rather than a resolved
 * Converter, so the Converter is looked up only when create is later called on the result. The
 * empty ScopeMetadata marks the binding as unscoped, and each get builds a new
 * HttpRequestDataFactory.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import com.minonia.android.util.Converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HttpRequestDataFactory_Factory implements Factory<HttpRequestDataFactory> {
  private final Provider<Converter> converterProvider;

  public HttpRequestDataFactory_Factory(Provider<Converter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public HttpRequestDataFactory get() {
    return newInstance(converterProvider);
  }

  public static HttpRequestDataFactory_Factory create(Provider<Converter> converterProvider) {
    return new HttpRequestDataFactory_Factory(converterProvider);
  }

  public static HttpRequestDataFactory newInstance(Provider<Converter> converter) {
    return new HttpRequestDataFactory(converter);
  }
}
