/*
 * Dagger factory for CancelAllDownloadTask. Each get() call builds a new task from the current
 * log, a context provider made by SdkHelpers from the coroutine context factory, and the queue,
 * which is cast from a raw provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CancelAllDownloadTask_Factory implements Factory<CancelAllDownloadTask> {
  public final Provider<Log> logProvider;

  public final CoroutineContextProvider_Factory coroutineContextProvider;

  /**
   * A Provider lets the DownloadQueue binding be set after construction, as Dagger does for
   * dependency cycles. Its result is cast in get().
   */
  public final Provider queueProvider;

  /**
   * The parameter order (coroutine factory, queue, log) differs from the field order, so callers
   * must pass the arguments in exactly this order.
   */
  public CancelAllDownloadTask_Factory(CoroutineContextProvider_Factory coroutineContextProvider,
      Provider queueProvider,
      Provider<Log> logProvider) {
    this.logProvider = logProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.queueProvider = queueProvider;
  }

  @Override
  public final CancelAllDownloadTask get() {
    Log log = logProvider.get();
    // A new context provider is built on every get() call instead of being reused.
    CoroutineContextProvider contextProvider = SdkHelpers.createContextProvider(coroutineContextProvider);
    DownloadQueue queue = (DownloadQueue) queueProvider.get();
    return new CancelAllDownloadTask(log, contextProvider, queue);
  }
}
