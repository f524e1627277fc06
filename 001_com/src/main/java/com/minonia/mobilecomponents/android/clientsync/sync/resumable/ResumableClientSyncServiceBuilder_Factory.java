/*
 * Creates a ResumableClientSyncServiceBuilder for Dagger from eight dependency sources captured at
 * construction. The set matches the legacy builder's factory plus a SyncRetryHandler_Factory. On
 * each get() call, every source except the writer builder factory is resolved. That includes new
 * call builder factories and a new SyncRetryHandler, so two resumable builders never share a retry
 * handler created here. The SyncRepositoriesWriterBuilder_Factory is passed unresolved, leaving
 * the created builder to obtain writer builders itself.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.resumable;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder_Factory;
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry.SyncRetryHandler_Factory;
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilderFactory_Factory;
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilderFactory_Factory;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ResumableClientSyncServiceBuilder_Factory implements Factory<ResumableClientSyncServiceBuilder> {
  public final Provider<Log> logProvider;

  public final Provider<IntentFactory> intentFactoryProvider;

  public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * A concrete factory whose get() wraps its held providers in a new DvFullSyncCallBuilderFactory
   * on every call.
   */
  public final DvFullSyncCallBuilderFactory_Factory fullSyncCallBuilderFactoryProvider;

  public final DvChangesCallBuilderFactory_Factory changesCallBuilderFactoryProvider;

  /**
   * Handed to the resumable builder as the factory itself; get() never calls its get().
   */
  public final SyncRepositoriesWriterBuilder_Factory syncRepositoriesWriterBuilderProvider;

  public final Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider;

  /**
   * Resolved per get() call; its get() constructs a new SyncRetryHandler with the current log each
   * time.
   */
  public final SyncRetryHandler_Factory syncRetryHandlerProvider;

  public ResumableClientSyncServiceBuilder_Factory(
      Provider<Log> logProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      DvFullSyncCallBuilderFactory_Factory fullSyncCallBuilderFactoryProvider,
      DvChangesCallBuilderFactory_Factory changesCallBuilderFactoryProvider,
      SyncRepositoriesWriterBuilder_Factory syncRepositoriesWriterBuilderProvider,
      Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider,
      SyncRetryHandler_Factory syncRetryHandlerProvider) {
    this.logProvider = logProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.fullSyncCallBuilderFactoryProvider = fullSyncCallBuilderFactoryProvider;
    this.changesCallBuilderFactoryProvider = changesCallBuilderFactoryProvider;
    this.syncRepositoriesWriterBuilderProvider = syncRepositoriesWriterBuilderProvider;
    this.syncRepositoriesReaderProvider = syncRepositoriesReaderProvider;
    this.syncRetryHandlerProvider = syncRetryHandlerProvider;
  }

  @Override
  public final ResumableClientSyncServiceBuilder get() {
    // The argument order must match the ResumableClientSyncServiceBuilder constructor, with the
    // retry handler last. Each call yields a fresh builder with fresh call builder factories and a
    // fresh retry handler.
    return new ResumableClientSyncServiceBuilder(
        logProvider.get(),
        intentFactoryProvider.get(),
        localBroadcastManagerProvider.get(),
        fullSyncCallBuilderFactoryProvider.get(),
        changesCallBuilderFactoryProvider.get(),
        syncRepositoriesWriterBuilderProvider,
        syncRepositoriesReaderProvider.get(),
        syncRetryHandlerProvider.get());
  }
}
