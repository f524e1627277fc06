/*
 * Builds a new JobManager on every get() call from nine injected providers. Log, configurable,
 * request builder, client sync manager and upload manager factory are resolved at that moment. The
 * DvApi, storage and client providers are handed over unresolved. The coroutine factory passes
 * through SdkHelpers.createContextProvider first. The factory keeps no instance of its own, so any
 * singleton reuse has to happen outside it.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class JobManager_Factory implements Factory {
  public final Provider<Log> logProvider;

  /**
   * A Dagger DelegateFactory throws IllegalStateException on get() until its delegate has been
   * set, so get() below fails if called before the graph wires this delegate.
   */
  public final DelegateFactory<DvtConfigurable> configurableProvider;

  /**
   * Passed to JobManager as the factory itself, not resolved, so JobManager decides when, or
   * whether, to obtain the DvApi.
   */
  public final DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider;

  public final RemoteFileRequestBuilder_Factory requestBuilderProvider;

  public final Provider<ClientSyncManagerFactory> clientSyncManagerProvider;

  public final CoroutineContextProvider_Factory coroutineContextProvider;

  /**
   * Untyped and handed over unresolved, like clientProvider; any type check happens inside
   * JobManager.
   */
  public final Provider storageProvider;

  public final Provider clientProvider;

  /**
   * Another DelegateFactory: it is resolved inside get(), so it has the same precondition that its
   * delegate must already be set.
   */
  public final DelegateFactory<UploadManagerFactory> uploadManagerFactoryProvider;

  public JobManager_Factory(Provider<Log> logProvider,
      DelegateFactory<DvtConfigurable> configurableProvider,
      DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider,
      RemoteFileRequestBuilder_Factory requestBuilderProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerProvider,
      CoroutineContextProvider_Factory coroutineContextProvider,
      Provider storageProvider, Provider clientProvider,
      DelegateFactory<UploadManagerFactory> uploadManagerFactoryProvider) {
    this.logProvider = logProvider;
    this.configurableProvider = configurableProvider;
    this.dvApiProvider = dvApiProvider;
    this.requestBuilderProvider = requestBuilderProvider;
    this.clientSyncManagerProvider = clientSyncManagerProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.storageProvider = storageProvider;
    this.clientProvider = clientProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
  }

  @Override
  public final Object get() {
    // The argument order must match the JobManager constructor exactly, since several parameters
    // are raw Provider types that the compiler cannot tell apart.
    return new JobManager(logProvider.get(), configurableProvider.get(), dvApiProvider, (RemoteFileRequestBuilder) requestBuilderProvider.get(), clientSyncManagerProvider.get(), SdkHelpers.createContextProvider(coroutineContextProvider), storageProvider, clientProvider, uploadManagerFactoryProvider.get());
  }
}
