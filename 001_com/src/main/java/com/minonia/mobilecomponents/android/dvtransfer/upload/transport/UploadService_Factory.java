package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Holds the graph-supplied dependencies of an upload service. There is no get(), because the
 * batch handler and the file create come from the caller in UploadService_Factory_Impl.create().
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadService_Factory {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  public final Provider<DvtConfigurable> dvtConfigurableProvider;

  public final DvApiModule_ProvideDvApi$dvapi_releaseFactory deferredProvider;

  public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

  public final Provider<JobManager> jobManagerProvider;

  public final Provider secondDeferredProvider;

  public UploadService_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      DvApiModule_ProvideDvApi$dvapi_releaseFactory deferredProvider,
      CoroutineContextProvider_Factory coroutineContextProviderFactory,
      Provider<JobManager> jobManagerProvider, Provider secondDeferredProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.deferredProvider = deferredProvider;
    this.coroutineContextProviderFactory = coroutineContextProviderFactory;
    this.jobManagerProvider = jobManagerProvider;
    this.secondDeferredProvider = secondDeferredProvider;
  }
}
