/*
 * Creates DvSyncRequestBuilder instances for Dagger by resolving the log, client sync configurable
 * and converter providers on each get() call. The call builder factories above receive a Provider
 * of DvSyncRequestBuilder, and that provider's instances come from this kind of factory.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class DvSyncRequestBuilder_Factory implements Factory<DvSyncRequestBuilder> {
  public final Provider<Log> logProvider;

  public final Provider<ClientSyncConfigurable> configurableProvider;

  public final Provider<Converter> converterProvider;

  public DvSyncRequestBuilder_Factory(
      Provider<Log> logProvider,
      Provider<ClientSyncConfigurable> configurableProvider,
      Provider<Converter> converterProvider) {
    this.logProvider = logProvider;
    this.configurableProvider = configurableProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public final DvSyncRequestBuilder get() {
    // All three providers are resolved at this moment, in argument order, and passed to a new
    // DvSyncRequestBuilder.
    return new DvSyncRequestBuilder(
        logProvider.get(), configurableProvider.get(), converterProvider.get());
  }
}
