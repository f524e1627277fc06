package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No get() here: UploadManagerImpl builds each UploadChunkModel from these providers and the
 * item's own arguments.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class UploadChunkModel_Factory {
  public final Provider<Log> logProvider;

  public final Provider<UploadErrorHandler.Factory> uploadErrorHandlerFactoryProvider;

  public final Provider<DvtConfigurable> dvtConfigurableProvider;

  public final Provider<CoroutineContextProvider> contextPoolProvider;

  public final Provider<DvtRemoteFileManagerImpl.Factory> remoteFileManagerFactoryProvider;

  public UploadChunkModel_Factory(Provider<Log> logProvider,
      Provider<UploadErrorHandler.Factory> uploadErrorHandlerFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<DvtRemoteFileManagerImpl.Factory> remoteFileManagerFactoryProvider) {
    this.logProvider = logProvider;
    this.uploadErrorHandlerFactoryProvider = uploadErrorHandlerFactoryProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.remoteFileManagerFactoryProvider = remoteFileManagerFactoryProvider;
  }
}
