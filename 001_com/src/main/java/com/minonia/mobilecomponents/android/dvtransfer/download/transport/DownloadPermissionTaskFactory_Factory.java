/*
 * Dagger factory that builds a new DownloadPermissionTaskFactory on each get(). It passes along
 * the file-controller provider and the coroutine-context factory without calling either, so values
 * are fetched only when the task factory's create runs.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DownloadPermissionTaskFactory_Factory implements Factory<DownloadPermissionTaskFactory> {
  public final Provider<FileController> fileControllerProvider;

  /**
   * Handed to the constructor as its Provider of CoroutineContextProvider.
   */
  public final CoroutineContextProvider_Factory contextProviderProvider;

  public DownloadPermissionTaskFactory_Factory(Provider<FileController> fileControllerProvider,
      CoroutineContextProvider_Factory contextProviderProvider) {
    this.fileControllerProvider = fileControllerProvider;
    this.contextProviderProvider = contextProviderProvider;
  }

  @Override
  public final DownloadPermissionTaskFactory get() {
    return new DownloadPermissionTaskFactory(fileControllerProvider, contextProviderProvider);
  }
}
