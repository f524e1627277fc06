/*
 * Dagger factory for HttpRequestDataFactory. Each get builds a new factory and passes it the
 * Converter provider itself, so no Converter is fetched until create runs.
 */
package com.bridato.syncdrive.android.model.transport.http;

import com.bridato.syncdrive.android.model.util.Converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpRequestDataFactory_Factory implements Factory {
  public final Provider<Converter> converterProvider;

  public HttpRequestDataFactory_Factory(Provider<Converter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public Object get() {
    return new HttpRequestDataFactory(converterProvider);
  }
}
