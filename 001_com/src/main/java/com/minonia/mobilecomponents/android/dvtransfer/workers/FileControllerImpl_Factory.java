/*
 * Creates FileControllerImpl for Dagger. It calls each of its three providers and passes the
 * results to the constructor, casting the raw remote-file-manager provider's result to
 * DvtRemoteFileManager.
 */
package com.minonia.mobilecomponents.android.dvtransfer.workers;

import com.minonia.android.di.DvtModelModule_ProvideDvtRemoteFileManagerFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope recorded here tells Dagger to cache the instance at component level. This
 * factory itself still returns a new object on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FileControllerImpl_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider remoteFileManagerFactory;

  public final Provider<FileFactory> fileFactoryProvider;

  public FileControllerImpl_Factory(Provider<Log> logProvider,
      Provider remoteFileManagerFactory,
      Provider<FileFactory> fileFactoryProvider) {
    this.logProvider = logProvider;
    this.remoteFileManagerFactory = remoteFileManagerFactory;
    this.fileFactoryProvider = fileFactoryProvider;
  }

  @Override
  public final Object get() {
    return new FileControllerImpl(logProvider.get(), (DvtRemoteFileManager) remoteFileManagerFactory.get(), fileFactoryProvider.get());
  }
}
