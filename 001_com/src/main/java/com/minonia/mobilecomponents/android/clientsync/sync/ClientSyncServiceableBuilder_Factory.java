/*
 * Creates a ClientSyncServiceableBuilder for Dagger from five dependency sources stored at
 * construction. Each get() call resolves three of them: the log, the configuration service and a
 * new resumable builder. The legacy builder factory and the untyped fallback provider are passed
 * through unresolved, so the created builder decides when, or whether, to obtain those.
 */
package com.minonia.mobilecomponents.android.clientsync.sync;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncSNCConfigurationService;
import com.minonia.mobilecomponents.android.clientsync.sync.legacy.LegacyClientSyncServiceBuilder_Factory;
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.ResumableClientSyncServiceBuilder_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClientSyncServiceableBuilder_Factory implements Factory<ClientSyncServiceableBuilder> {
  public final Provider<Log> logProvider;

  public final Provider<ClientSyncSNCConfigurationService> configServiceProvider;

  /**
   * Held as the concrete factory type, not as a Provider, and passed as is by get(), so no
   * LegacyClientSyncServiceBuilder is created here.
   */
  public final LegacyClientSyncServiceBuilder_Factory legacyServiceBuilderProvider;

  public final ResumableClientSyncServiceBuilder_Factory resumableServiceBuilderProvider;

  /**
   * Raw Provider with no type argument, so this class does not fix its element type; get()
   * forwards it without calling it.
   */
  public final Provider fallbackProvider;

  public ClientSyncServiceableBuilder_Factory(
      Provider<Log> logProvider,
      Provider<ClientSyncSNCConfigurationService> configServiceProvider,
      LegacyClientSyncServiceBuilder_Factory legacyServiceBuilderProvider,
      ResumableClientSyncServiceBuilder_Factory resumableServiceBuilderProvider,
      Provider fallbackProvider) {
    this.logProvider = logProvider;
    this.configServiceProvider = configServiceProvider;
    this.legacyServiceBuilderProvider = legacyServiceBuilderProvider;
    this.resumableServiceBuilderProvider = resumableServiceBuilderProvider;
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public final ClientSyncServiceableBuilder get() {
    // Every call returns a new instance with nothing cached, and calling
    // resumableServiceBuilderProvider.get() also builds a new ResumableClientSyncServiceBuilder
    // each time.
    return new ClientSyncServiceableBuilder(
        logProvider.get(),
        configServiceProvider.get(),
        legacyServiceBuilderProvider,
        resumableServiceBuilderProvider.get(),
        fallbackProvider);
  }
}
