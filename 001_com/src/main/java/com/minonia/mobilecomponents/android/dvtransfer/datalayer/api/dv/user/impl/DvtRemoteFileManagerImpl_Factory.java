package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Holds the graph-supplied dependencies of a DvtRemoteFileManagerImpl. There is no get(), because
 * the upload file task comes from the caller in DvtRemoteFileManagerImpl_Factory_Impl.create().
 * The three DelegateFactory fields are the component's placeholders for the content manager
 * factory, the DvtConfigurable and the UploadServiceable.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DvtRemoteFileManagerImpl_Factory {
  public final Provider logProvider;

  public final DelegateFactory delegateFactory;

  public final Provider threadUtilsProvider;

  public final DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider;

  public final DelegateFactory secondDelegateFactory;

  public final Provider dvtMediaStoreHelperProvider;

  public final Provider customFileInputStreamFactoryProvider;

  public final RemoteFileRequestBuilder_Factory remoteFileRequestBuilderProvider;

  public final Provider provider;

  public final DelegateFactory thirdDelegateFactory;

  public final Provider featureManagerProvider;

  /**
   * Parameters follow DvtRemoteFileManagerImpl's constructor, less the assisted upload file task.
   */
  public DvtRemoteFileManagerImpl_Factory(Provider logProvider, DelegateFactory delegateFactory,
      Provider threadUtilsProvider, DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider,
      DelegateFactory secondDelegateFactory, Provider dvtMediaStoreHelperProvider,
      Provider customFileInputStreamFactoryProvider,
      RemoteFileRequestBuilder_Factory remoteFileRequestBuilderProvider, Provider provider,
      DelegateFactory thirdDelegateFactory, Provider featureManagerProvider) {
    this.logProvider = logProvider;
    this.delegateFactory = delegateFactory;
    this.threadUtilsProvider = threadUtilsProvider;
    this.dvApiProvider = dvApiProvider;
    this.secondDelegateFactory = secondDelegateFactory;
    this.dvtMediaStoreHelperProvider = dvtMediaStoreHelperProvider;
    this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.provider = provider;
    this.thirdDelegateFactory = thirdDelegateFactory;
    this.featureManagerProvider = featureManagerProvider;
  }
}
