/*
 * Dagger factory for SelectionHandler. Each get() resolves context, log, converter and both object
 * stream factories and builds a new handler with them.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class SelectionHandler_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<Converter> converterProvider;

  public final Provider<ObjectOutputStreamFactory> objectOutputStreamFactoryProvider;

  public final Provider<ObjectInputStreamFactory> objectInputStreamFactoryProvider;

  public SelectionHandler_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<ObjectOutputStreamFactory> objectOutputStreamFactoryProvider,
      Provider<ObjectInputStreamFactory> objectInputStreamFactoryProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.objectOutputStreamFactoryProvider = objectOutputStreamFactoryProvider;
    this.objectInputStreamFactoryProvider = objectInputStreamFactoryProvider;
  }

  @Override
  public Object get() {
    // Providers are resolved left to right in constructor order, the output stream factory before
    // the input one. Every handler built here shares the same static database state.
    return new SelectionHandler(contextProvider.get(), logProvider.get(), converterProvider.get(), objectOutputStreamFactoryProvider.get(), objectInputStreamFactoryProvider.get());
  }
}
