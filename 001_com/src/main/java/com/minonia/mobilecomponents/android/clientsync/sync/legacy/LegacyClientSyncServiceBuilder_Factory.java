/*
 * Creates a LegacyClientSyncServiceBuilder for Dagger from seven dependency sources captured at
 * construction. On each get() call, six of them are resolved. The log, intent factory, local
 * broadcast manager and repositories reader come through their providers. The full-sync and
 * changes call builder factories come through their own factory classes, which build new
 * DvFullSyncCallBuilderFactory and DvChangesCallBuilderFactory objects each time. The
 * SyncRepositoriesWriterBuilder_Factory is the exception: it is passed unresolved, so the legacy
 * builder receives the factory itself and can produce writer builders later.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.legacy;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader;
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder_Factory;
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
public final class LegacyClientSyncServiceBuilder_Factory implements Factory<LegacyClientSyncServiceBuilder> {
  public final Provider<Log> logProvider;

  public final Provider<IntentFactory> intentFactoryProvider;

  public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * A concrete factory rather than a Provider. Its get() wraps the same providers it holds in a
   * fresh DvFullSyncCallBuilderFactory.
   */
  public final DvFullSyncCallBuilderFactory_Factory fullSyncCallBuilderFactoryProvider;

  /**
   * Its get() likewise returns a fresh DvChangesCallBuilderFactory around its two providers,
   * without resolving them.
   */
  public final DvChangesCallBuilderFactory_Factory changesCallBuilderFactoryProvider;

  /**
   * Kept as a factory and handed over unresolved by get(), unlike the other six dependencies.
   */
  public final SyncRepositoriesWriterBuilder_Factory syncRepositoriesWriterBuilderProvider;

  public final Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider;

  public LegacyClientSyncServiceBuilder_Factory(
      Provider<Log> logProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      DvFullSyncCallBuilderFactory_Factory fullSyncCallBuilderFactoryProvider,
      DvChangesCallBuilderFactory_Factory changesCallBuilderFactoryProvider,
      SyncRepositoriesWriterBuilder_Factory syncRepositoriesWriterBuilderProvider,
      Provider<SyncRepositoriesReader> syncRepositoriesReaderProvider) {
    this.logProvider = logProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.fullSyncCallBuilderFactoryProvider = fullSyncCallBuilderFactoryProvider;
    this.changesCallBuilderFactoryProvider = changesCallBuilderFactoryProvider;
    this.syncRepositoriesWriterBuilderProvider = syncRepositoriesWriterBuilderProvider;
    this.syncRepositoriesReaderProvider = syncRepositoriesReaderProvider;
  }

  @Override
  public final LegacyClientSyncServiceBuilder get() {
    // The argument order must match the LegacyClientSyncServiceBuilder constructor. A new builder,
    // holding newly built call builder factories, is returned on every call.
    return new LegacyClientSyncServiceBuilder(
        logProvider.get(),
        intentFactoryProvider.get(),
        localBroadcastManagerProvider.get(),
        fullSyncCallBuilderFactoryProvider.get(),
        changesCallBuilderFactoryProvider.get(),
        syncRepositoriesWriterBuilderProvider,
        syncRepositoriesReaderProvider.get());
  }
}
