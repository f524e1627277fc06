/*
 * Dagger factory that builds a RemoteFileRequestBuilder from seven dependencies and calls get() on
 * every provider each time its own get() runs. It records no scope, so each call yields a new
 * builder, while each dependency follows whatever scoping its own provider applies.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mockable.google.gson.GsonFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteFileRequestBuilder_Factory implements Factory {
  public final Provider<Converter> converterProvider;

  public final Provider<Log> logProvider;

  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  /**
   * A Provider allows the configurable to be bound after construction. Its delegate must be
   * set before get() is first called.
   */
  public final Provider<DvtConfigurable> configurableDelegate;

  public final Provider<FeatureManager> featureManagerProvider;

  public final Provider<DvtMediaStoreHelper> dvtMediaStoreHelperProvider;

  public final Provider<GsonFactory> gsonFactoryProvider;

  /**
   * The configurable delegate is the first parameter here, but it is the fourth field and the
   * fourth constructor argument of RemoteFileRequestBuilder, so call sites must follow this
   * parameter order.
   */
  public RemoteFileRequestBuilder_Factory(Provider<DvtConfigurable> configurableDelegate,
      Provider<Converter> converterProvider,
      Provider<Log> logProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DvtMediaStoreHelper> dvtMediaStoreHelperProvider,
      Provider<GsonFactory> gsonFactoryProvider) {
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.configurableDelegate = configurableDelegate;
    this.featureManagerProvider = featureManagerProvider;
    this.dvtMediaStoreHelperProvider = dvtMediaStoreHelperProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates arguments left to right, so the converter, log and header builder providers
    // have already been invoked by the time configurableDelegate is read. The argument order here
    // must match the RemoteFileRequestBuilder constructor exactly.
    return new RemoteFileRequestBuilder(converterProvider.get(), logProvider.get(),
        requestHeaderBuilderProvider.get(), configurableDelegate.get(), featureManagerProvider.get(),
        dvtMediaStoreHelperProvider.get(), gsonFactoryProvider.get());
  }
}
