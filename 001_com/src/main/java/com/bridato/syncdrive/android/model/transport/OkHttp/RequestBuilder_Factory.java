/*
 * Dagger factory that builds a RequestBuilder from four providers, fetching each dependency only
 * when get() is called.
 */
package com.bridato.syncdrive.android.model.transport.OkHttp;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestBuilder_Factory implements Factory<RequestBuilder> {
  public final Provider<Log> logProvider;

  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public final Provider<DebugProperties> debugPropertiesProvider;

  public final Provider<TextUtils> textUtilsProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get() runs.
   */
  public RequestBuilder_Factory(Provider<Log> logProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<DebugProperties> debugPropertiesProvider, Provider<TextUtils> textUtilsProvider) {
    this.logProvider = logProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public RequestBuilder get() {
    // Each call returns a new RequestBuilder. Whether its dependencies are shared with earlier
    // instances depends on how each provider is scoped, not on this factory.
    return new RequestBuilder(logProvider.get(), requestHeaderBuilderProvider.get(), debugPropertiesProvider.get(), textUtilsProvider.get());
  }
}
