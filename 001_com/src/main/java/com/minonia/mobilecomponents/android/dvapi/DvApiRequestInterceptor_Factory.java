/*
 * Dagger factory that builds DvApiRequestInterceptor objects around a RequestHeaderBuilder. get
 * resolves the builder from its provider and passes it to newInstance, which holds the only
 * constructor call and can be used without a factory instance. The Singleton scope metadata is
 * recorded for Dagger, but this class itself does not cache, so each get builds a new interceptor.
 */
package com.minonia.mobilecomponents.android.dvapi;

import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvApiRequestInterceptor_Factory implements Factory<DvApiRequestInterceptor> {
  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public DvApiRequestInterceptor_Factory(
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  @Override
  public DvApiRequestInterceptor get() {
    // The header builder is resolved at get time, not when the factory is constructed.
    return newInstance(requestHeaderBuilderProvider.get());
  }

  public static DvApiRequestInterceptor_Factory create(
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    return new DvApiRequestInterceptor_Factory(requestHeaderBuilderProvider);
  }

  /**
   * Takes an already resolved builder and does no null check of its own.
   */
  public static DvApiRequestInterceptor newInstance(RequestHeaderBuilder requestHeaderBuilder) {
    return new DvApiRequestInterceptor(requestHeaderBuilder);
  }
}
