/*
 * Dagger factory that builds a new DownloadFileTask on each get(), drawing one instance from each
 * of its five providers in constructor order: controller, log, looper utilities, thread utilities
 * and queue. Because the task's constructor enables the controller, every get() does so on
 * whatever controller its provider returns.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadFileTask_Factory implements Factory {
  /**
   * Providers are only stored here; each is queried inside get(), so whether the returned objects
   * are shared or new is decided by the providers, not by this factory.
   */
  public final Provider<FileDownloadController> fileDownloadControllerProvider;

  public final Provider<Log> logProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  public final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

  public final Provider<DownloadQueue> downloadQueueProvider;

  public DownloadFileTask_Factory(
      Provider<FileDownloadController> fileDownloadControllerProvider,
      Provider<Log> logProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider,
      Provider<DownloadQueue> downloadQueueProvider) {
    this.fileDownloadControllerProvider = fileDownloadControllerProvider;
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.downloadQueueProvider = downloadQueueProvider;
  }

  @Override
  public Object get() {
    return new DownloadFileTask(
        fileDownloadControllerProvider.get(),
        logProvider.get(),
        looperUtilsProvider.get(),
        threadUtilsProvider.get(),
        downloadQueueProvider.get());
  }
}
