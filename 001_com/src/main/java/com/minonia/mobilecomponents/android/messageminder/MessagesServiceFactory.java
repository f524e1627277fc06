package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore;
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.android.features.restore.RestoreTimeRange;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

/**
 * Builds a MessagesService: the message counts and restore time range are given on each call to
 * create, the other dependencies come from the providers. Open for subclasses.
 */
public class MessagesServiceFactory {
    public final Provider<MessageManager> messageManagerProvider;
    public final Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider;
    public final Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider;
    public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;
    public final Provider<MmConfigurable> mmConfigurableProvider;
    public final Provider<Log> logProvider;
    public final Provider<CoroutineContextProvider> coroutineContextProviderProvider;
    public final Provider<List<DataClassTransfer>> dataClassTransferBackUpProvider;
    public final Provider<DataClassTransfer> dataClassTransferRestoreProvider;

    @Inject
    public MessagesServiceFactory(Provider<MessageManager> messageManagerProvider,
            Provider<MmBackUpObserverStore> mmBackUpObserverStoreProvider,
            Provider<MmRestoreObserverStore> mmRestoreObserverStoreProvider,
            Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider, Provider<MmConfigurable> mmConfigurableProvider,
            Provider<Log> logProvider, Provider<CoroutineContextProvider> coroutineContextProviderProvider,
            @Named("message-call-logs-backup-data-class-transfer") Provider<List<DataClassTransfer>> dataClassTransferBackUpProvider,
            @Named("message-call-logs-restore-data-class-transfer") Provider<DataClassTransfer> dataClassTransferRestoreProvider) {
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

    public MessagesService create(MessagesCounts messageCounts, RestoreTimeRange restoreTimeRange) {
        return new MessagesService(messageManagerProvider.get(), mmBackUpObserverStoreProvider.get(),
                mmRestoreObserverStoreProvider.get(), rcsFeatureVerifierProvider.get(), mmConfigurableProvider.get(),
                logProvider.get(), coroutineContextProviderProvider.get(), dataClassTransferBackUpProvider.get(),
                dataClassTransferRestoreProvider.get(), messageCounts, restoreTimeRange);
    }
}
