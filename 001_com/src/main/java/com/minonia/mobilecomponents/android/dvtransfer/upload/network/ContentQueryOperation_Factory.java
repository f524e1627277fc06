/*
 * Builds the ContentQueryOperation from seven injected inputs. Each get() constructs a new object;
 * the Singleton recorded in @ScopeMetadata leaves caching of a single instance to whatever wraps
 * this factory. The arguments follow the operation's constructor order exactly: log, context,
 * security, header builder, DvApi provider, configurable, service-unavailable handler.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.network;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentQueryOperation_Factory implements Factory<ContentQueryOperation> {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Security> securityProvider;

  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  // Passed to the operation unresolved, as its Provider<DvApi>, so no DvApi is built during get().
  public final DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider;

  // Its delegate must be set before get() runs. The configurable it yields must also be a
  // DvtConfigurableImpl for the operation's buildQueryUrl to work.
  public final DelegateFactory<DvtConfigurable> configurableProvider;

  public final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  public ContentQueryOperation_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, Provider<Security> securityProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider,
      DelegateFactory<DvtConfigurable> configurableProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.securityProvider = securityProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.dvApiProvider = dvApiProvider;
    this.configurableProvider = configurableProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
  }

  @Override
  public ContentQueryOperation get() {
    // Providers are called left to right. If one throws, the providers after it are not called and
    // no operation is built.
    return new ContentQueryOperation(logProvider.get(), contextProvider.get(), securityProvider.get(), requestHeaderBuilderProvider.get(), dvApiProvider, (DvtConfigurable) configurableProvider.get(), serviceUnavailableHandlerProvider.get());
  }
}
