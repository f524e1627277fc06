/*
 * A Dagger factory for RepositoryManagerImpl. It holds one provider per constructor parameter and
 * builds a new manager on each get(). The client attributes provider is the one bound under the
 * name "repository-client-attributes", which is why the @QualifierMetadata entry lists
 * javax.inject.Named.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RepositoryRequestBuilder_Factory;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
public final class RepositoryManagerImpl_Factory implements Factory {
  public final Provider<Log> logProvider;

  /**
   * With a raw Provider type, get() must cast the result to the parameter type, so a binding of
   * another type fails with ClassCastException there.
   */
  public final Provider authenticationManagerProvider;

  public final Provider<RepositoryRequestBuilder> requestBuilderProvider;

  public final Provider apiConfigManagerProvider;

  public final Provider<com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi> dvApiProvider;

  public final Provider<Map<String, String>> clientAttributesProvider;

  public RepositoryManagerImpl_Factory(Provider<Log> logProvider,
      Provider authenticationManagerProvider,
      Provider<RepositoryRequestBuilder> requestBuilderProvider,
      Provider apiConfigManagerProvider,
      Provider<com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi> dvApiProvider,
      Provider<Map<String, String>> clientAttributesProvider) {
    this.logProvider = logProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.dvApiProvider = dvApiProvider;
    this.clientAttributesProvider = clientAttributesProvider;
  }

  @Override
  public final Object get() {
    Log paramLog = (Log) logProvider.get();
    AuthenticationManager paramAuthenticationManager = (AuthenticationManager) authenticationManagerProvider.get();
    RepositoryRequestBuilder paramRepositoryRequestBuilder = (RepositoryRequestBuilder) requestBuilderProvider.get();
    ApiConfigManager paramApiConfigManager = (ApiConfigManager) apiConfigManagerProvider.get();
    // Every parameter except DvApi is resolved now. The DvApi provider itself is passed on, so the
    // manager resolves DvApi at each request.
    Map paramMap = (Map) clientAttributesProvider.get();
    // The map is passed by reference into the manager's clientAttributes field.
    return new RepositoryManagerImpl(paramLog, paramAuthenticationManager, paramRepositoryRequestBuilder, paramApiConfigManager, dvApiProvider, paramMap);
  }
}
