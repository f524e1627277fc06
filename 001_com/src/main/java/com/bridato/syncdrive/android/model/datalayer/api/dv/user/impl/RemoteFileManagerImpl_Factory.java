/*
 * A Dagger factory that builds a new RemoteFileManagerImpl each time get() is called; the
 * constructor only stores the providers. get() resolves the log, API config, authentication
 * manager, thread utilities, media store helper, input stream factory and feature manager on the
 * spot. The content manager factory, DvApi, configurable, header builder, request builder and
 * upload service providers are handed over unresolved, so the manager resolves them when it needs
 * them.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class RemoteFileManagerImpl_Factory implements Factory {
  public final Provider<Log> logProvider;

  /**
   * A DelegateFactory stands for a binding that takes part in a dependency cycle. Its delegate is
   * set after this factory is built, and calling get() on it before that throws
   * IllegalStateException.
   */
  public final DelegateFactory apiConfigManagerProvider;

  public final DelegateFactory authenticationManagerProvider;

  public final DelegateFactory contentManagerFactoryProvider;

  public final Provider<ThreadUtils> threadUtilsProvider;

  /**
   * The DvApi and request builder arrive as concrete factory types. They are passed into the
   * manager as providers, not as instances.
   */
  public final DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider;

  public final DelegateFactory dvtConfigurableProvider;

  public final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  public final Provider<CustomFileInputStreamFactory> fileInputStreamFactoryProvider;

  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider2;

  public final RemoteFileRequestBuilder_Factory remoteFileRequestBuilderProvider2;

  public final DelegateFactory uploadServiceableProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  public RemoteFileManagerImpl_Factory(Provider<Log> logProvider,
      DelegateFactory apiConfigManagerProvider, DelegateFactory authenticationManagerProvider,
      DelegateFactory contentManagerFactoryProvider, Provider<ThreadUtils> threadUtilsProvider,
      DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider,
      DelegateFactory dvtConfigurableProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<CustomFileInputStreamFactory> fileInputStreamFactoryProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider2,
      RemoteFileRequestBuilder_Factory remoteFileRequestBuilderProvider2,
      DelegateFactory uploadServiceableProvider, Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contentManagerFactoryProvider = contentManagerFactoryProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.dvApiProvider = dvApiProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
    this.requestHeaderBuilderProvider2 = requestHeaderBuilderProvider2;
    this.remoteFileRequestBuilderProvider2 = remoteFileRequestBuilderProvider2;
    this.uploadServiceableProvider = uploadServiceableProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Nothing is cached here: every call builds a new manager and resolves the seven eager
   * dependencies again, each under its own provider's scope.
   */
  @Override
  public final Object get() {
    Log paramLog = (Log) logProvider.get();
    // Each cast relies on its provider producing the declared type. The two DelegateFactory reads
    // need their delegates to be set by this point.
    ApiConfigManager paramApiConfigManager = (ApiConfigManager) apiConfigManagerProvider.get();
    AuthenticationManager paramAuthenticationManager = (AuthenticationManager) authenticationManagerProvider.get();
    ThreadUtils paramThreadUtils = (ThreadUtils) threadUtilsProvider.get();
    DvtMediaStoreHelper paramDvtMediaStoreHelper = (DvtMediaStoreHelper) mediaStoreHelperProvider.get();
    CustomFileInputStreamFactory paramCustomFileInputStreamFactory = (CustomFileInputStreamFactory) fileInputStreamFactoryProvider.get();
    FeatureManager paramFeatureManager = (FeatureManager) featureManagerProvider.get();
    // The arguments follow the order of the @Inject constructor, with the stored providers placed
    // in the slots that take Provider parameters.
    return new RemoteFileManagerImpl(paramLog, paramApiConfigManager, paramAuthenticationManager, contentManagerFactoryProvider, paramThreadUtils, dvApiProvider, dvtConfigurableProvider, paramDvtMediaStoreHelper, paramCustomFileInputStreamFactory, requestHeaderBuilderProvider2, remoteFileRequestBuilderProvider2, uploadServiceableProvider, paramFeatureManager);
  }
}
