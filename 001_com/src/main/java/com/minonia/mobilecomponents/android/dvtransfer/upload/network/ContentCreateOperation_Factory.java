/*
 * Creates a ContentCreateOperation each time get() is called, resolving the log, context, request
 * builder, configurable, service-unavailable handler and response converter from the stored
 * providers. The DvApi factory is the one input not resolved here. It is handed over as is, so the
 * operation receives a source for the API client rather than an instance. No scope is recorded in
 * @ScopeMetadata, so every request for the operation gets a new one.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.network;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.OkHttp.RequestBuilder_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentCreateOperation_Factory implements Factory<ContentCreateOperation> {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider;

  // A concrete factory rather than a Provider field; get() casts its result to RequestBuilder.
  public final RequestBuilder_Factory requestBuilderProvider;

  // Its delegate must be set before get() is called, otherwise DelegateFactory throws
  // IllegalStateException.
  public final DelegateFactory<DvtConfigurable> configurableProvider;

  public final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  public final Provider<ResponseConverterUtil> responseConverterUtilProvider;

  public ContentCreateOperation_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider,
      RequestBuilder_Factory requestBuilderProvider,
      DelegateFactory<DvtConfigurable> configurableProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.dvApiProvider = dvApiProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.configurableProvider = configurableProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.responseConverterUtilProvider = responseConverterUtilProvider;
  }

  @Override
  public ContentCreateOperation get() {
    // dvApiProvider is passed without calling get(), so building the operation does not create a
    // DvApi. The other six arguments are resolved left to right.
    return new ContentCreateOperation(logProvider.get(), contextProvider.get(), dvApiProvider, (RequestBuilder) requestBuilderProvider.get(), (DvtConfigurable) configurableProvider.get(), serviceUnavailableHandlerProvider.get(), responseConverterUtilProvider.get());
  }
}
