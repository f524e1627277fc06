/*
 * A javax.inject Provider for RemoteFileManagerImplFactory. It keeps thirteen providers and, on
 * each get, builds a new factory from them without calling any of them, so no dependency is
 * instantiated until that factory's create runs. Because it implements the raw Provider type, get
 * is typed Object, and whoever uses it must cast the result. Its constructor parameters and the
 * arguments of the get call both follow RemoteFileManagerImplFactory's constructor order one to
 * one.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mockable.java.lang.ThreadUtils;
import dagger.internal.DaggerGenerated;
import javax.inject.Provider;

@DaggerGenerated
public final class RemoteFileManagerImplFactory_Factory implements Provider {
  /**
   * Held as given. These same provider objects end up in every factory built by get, so all of
   * those factories share whatever scoping the providers carry.
   */
  public final Provider<Log> logProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * Passes through two levels unresolved: into the built factory here, then into each
   * RemoteFileManagerImpl from that factory's create.
   */
  public final Provider<ContentManagerFactory> contentManagerFactoryProvider;

  /**
   * Unlike the provider above, this one is finally resolved, inside the built factory's create,
   * once per manager.
   */
  public final Provider<ThreadUtils> threadUtilsProvider;

  public final Provider<DvApi> dvApiProvider;

  public final Provider<DvtConfigurable> dvtConfigurableProvider;

  public final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  public final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;

  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  public final Provider<UploadServiceable> uploadServiceableProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  /**
   * Only stores the providers; nothing is resolved here or in get.
   */
  public RemoteFileManagerImplFactory_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ContentManagerFactory> contentManagerFactoryProvider,
      Provider<ThreadUtils> threadUtilsProvider, Provider<DvApi> dvApiProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<UploadServiceable> uploadServiceableProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contentManagerFactoryProvider = contentManagerFactoryProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.dvApiProvider = dvApiProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.uploadServiceableProvider = uploadServiceableProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public Object get() {
    // A new factory per call. Since its constructor only assigns fields, get triggers no provider
    // and costs only the allocation.
    return new RemoteFileManagerImplFactory(logProvider, apiConfigManagerProvider, authenticationManagerProvider, contentManagerFactoryProvider, threadUtilsProvider, dvApiProvider, dvtConfigurableProvider, mediaStoreHelperProvider, customFileInputStreamFactoryProvider, requestHeaderBuilderProvider, remoteFileRequestBuilderProvider, uploadServiceableProvider, featureManagerProvider);
  }
}
