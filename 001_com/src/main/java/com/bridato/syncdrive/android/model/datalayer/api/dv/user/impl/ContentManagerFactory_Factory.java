/*
 * Dagger factory for ContentManagerFactory that holds eleven providers and passes them on
 * unresolved. Its get() does not call get() on any dependency; it hands the Provider objects
 * themselves to the constructor. Creating a ContentManagerFactory therefore resolves none of its
 * dependencies, and when they are fetched is left to that class.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.ResponseConverterUtil;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.OkHttp.RequestBuilder;
import com.bridato.syncdrive.android.model.util.Security;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentManagerFactory_Factory implements Factory<ContentManagerFactory> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Security> securityProvider;

  public final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  public final Provider<RequestBuilder> requestBuilderProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<DvApi> dvApiProvider;

  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public final Provider<ResponseConverterUtil> responseConverterUtilProvider;

  /**
   * Stores each provider as given, in the same order in which get() forwards them.
   */
  public ContentManagerFactory_Factory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Security> securityProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<RequestBuilder> requestBuilderProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DvApi> dvApiProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.securityProvider = securityProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.dvApiProvider = dvApiProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.responseConverterUtilProvider = responseConverterUtilProvider;
  }

  @Override
  public ContentManagerFactory get() {
    // Returns a new ContentManagerFactory on each call. The providers go in constructor order:
    // context, log, API config, authentication, security, service-unavailable handling, request
    // building, analytics, DvApi, request headers and response conversion.
    return new ContentManagerFactory(
        contextProvider,
        logProvider,
        apiConfigManagerProvider,
        authenticationManagerProvider,
        securityProvider,
        serviceUnavailableHandlerProvider,
        requestBuilderProvider,
        analyticsServiceProvider,
        dvApiProvider,
        requestHeaderBuilderProvider,
        responseConverterUtilProvider);
  }
}
