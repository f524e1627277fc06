package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import java.util.List;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Unscoped: each get() builds a new MessagesServiceFactory over the same providers. */
@DaggerGenerated
public final class MessagesServiceFactory_Factory implements Factory<MessagesServiceFactory> {
  public final Provider<MessageManager> messageManagerProvider;
  public final Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider;
  public final Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider;
  public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;
  public final Provider<MmConfigurable> mmConfigurableProvider;
  public final Provider<Log> logProvider;
  public final Provider<CoroutineContextProvider> coroutineContextProviderProvider;
  public final Provider<List<DataClassTransfer>> dataClassTransferBackUpProvider;
  public final Provider<DataClassTransfer> dataClassTransferRestoreProvider;

  public MessagesServiceFactory_Factory(Provider<MessageManager> messageManagerProvider,
      Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider,
      Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider, Provider<MmConfigurable> mmConfigurableProvider,
      Provider<Log> logProvider, Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<List<DataClassTransfer>> dataClassTransferBackUpProvider,
      Provider<DataClassTransfer> dataClassTransferRestoreProvider) {
    this.messageManagerProvider = messageManagerProvider;
    this.mmBackUpObserverStoreProvider = mmBackUpObserverStoreProvider;
    this.mmRestoreObserverStoreProvider = mmRestoreObserverStoreProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.logProvider = logProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.dataClassTransferBackUpProvider = dataClassTransferBackUpProvider;
    this.dataClassTransferRestoreProvider = dataClassTransferRestoreProvider;
  }

  @Override
  public MessagesServiceFactory get() {
    return new MessagesServiceFactory(messageManagerProvider, mmBackUpObserverStoreProvider,
        mmRestoreObserverStoreProvider, rcsFeatureVerifierProvider, mmConfigurableProvider, logProvider,
        coroutineContextProviderProvider, dataClassTransferBackUpProvider, dataClassTransferRestoreProvider);
  }
}
