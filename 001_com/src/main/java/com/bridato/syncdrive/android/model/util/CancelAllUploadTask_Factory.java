/*
 * Dagger factory for CancelAllUploadTask with empty scope metadata, so each get() builds a new
 * task from its backup service, sync state and coroutine context providers.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CancelAllUploadTask_Factory implements Factory<CancelAllUploadTask> {
  /**
   * A raw Provider, so get() casts its value to DigitalVaultBackUpService; a provider of another
   * type fails with ClassCastException only when get() runs.
   */
  public final Provider digitalVaultBackUpServiceFactory;

  public final Provider<SyncState> syncStateProvider;

  /**
   * Stored as the concrete CoroutineContextProvider_Factory rather than a Provider; its value is
   * cast to CoroutineContextProvider too.
   */
  public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

  public CancelAllUploadTask_Factory(
      Provider digitalVaultBackUpServiceFactory,
      Provider<SyncState> syncStateProvider,
      CoroutineContextProvider_Factory coroutineContextProviderFactory) {
    this.digitalVaultBackUpServiceFactory = digitalVaultBackUpServiceFactory;
    this.syncStateProvider = syncStateProvider;
    this.coroutineContextProviderFactory = coroutineContextProviderFactory;
  }

  @Override
  public final CancelAllUploadTask get() {
    return new CancelAllUploadTask((DigitalVaultBackUpService) digitalVaultBackUpServiceFactory.get(), syncStateProvider.get(),
        (CoroutineContextProvider) coroutineContextProviderFactory.get());
  }
}
