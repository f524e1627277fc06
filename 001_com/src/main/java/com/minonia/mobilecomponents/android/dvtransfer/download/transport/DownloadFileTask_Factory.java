/*
 * Builds a new DownloadFileTask on each get() call. It pulls the controller, log, thread utilities
 * and download queue from their providers and passes the coroutine-context factory through
 * SdkHelpers.createContextProvider. The controller and queue providers are raw types, so their
 * values are cast to DvtFileDownloadController and DownloadQueue; a wrong binding fails with
 * ClassCastException at get(). Each task's constructor resets the local file manager's transfer
 * state, so get() also has that effect.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import app.sdk.helpers.SdkHelpers;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.di.DvtModelModule_ProvideDvtFileDownloadControllerFactory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;


import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadFileTask_Factory implements Factory<DownloadFileTask> {
  public final Provider controllerProvider;

  public final Provider<Log> logProvider;

  public final CoroutineContextProvider_Factory mContextProvider;

  public final Provider<ThreadUtils> mThreadUtilsProvider;

  /**
   * Provider defers the queue binding. get() fails until its delegate has been set.
   */
  public final Provider downloadQueueProvider;

  public DownloadFileTask_Factory(CoroutineContextProvider_Factory mContextProvider,
      Provider controllerProvider,
      Provider downloadQueueProvider, Provider<Log> logProvider,
      Provider<ThreadUtils> mThreadUtilsProvider) {
    this.controllerProvider = controllerProvider;
    this.logProvider = logProvider;
    this.mContextProvider = mContextProvider;
    this.mThreadUtilsProvider = mThreadUtilsProvider;
    this.downloadQueueProvider = downloadQueueProvider;
  }

  @Override
  public final DownloadFileTask get() {
    // The queue provider is resolved last, only after the other arguments have been fetched.
    return new DownloadFileTask((DvtFileDownloadController) controllerProvider.get(), logProvider.get(),
        SdkHelpers.createContextProvider(mContextProvider), mThreadUtilsProvider.get(),
        (DownloadQueue) downloadQueueProvider.get());
  }
}
