/*
 * Constructs an HttpRequestDataFactory on each get() call, handing it the Converter provider
 * itself. Because the provider is passed unresolved, no Converter is created until
 * createRequestData runs.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.model;

import com.minonia.android.util.Converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HttpRequestDataFactory_Factory implements Factory {
  public final Provider<Converter> converterProvider;

  public HttpRequestDataFactory_Factory(Provider<Converter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public final Object get() {
    // A null converterProvider makes the factory constructor throw NullPointerException at once.
    return new HttpRequestDataFactory(converterProvider);
  }
}
