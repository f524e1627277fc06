/*
 * Holds six providers for building restore services, checking each for null at construction. Each
 * is stored unresolved, so no dependency is created until a provider's get() is called. The @Named
 * qualifier picks the download-observer-store binding of FolderItemTransferObserverStore.
 * checkArgumentNotNull is the shared guard: it returns on a non-null value and otherwise throws
 * NullPointerException carrying the argument's position.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import app.dispatch.ComposeUtilsKt;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public final class DigitalVaultRestoreServiceFactory {

    public final Provider<Log> log;

    public final Provider<DVTRestoreObserverStore> restoreObserverStore;

    public final Provider<DvtConfigurable> configurable;

    public final Provider<FolderItemTransferObserverStore> folderItemTransferObserverStore;

    public final Provider<DownloadQueue> manager;

    public final Provider<CoroutineContextProvider> coroutineContextProvider;

    @Inject
    public DigitalVaultRestoreServiceFactory(Provider<DownloadQueue> downloadQueueProvider, Provider<CoroutineContextProvider> coroutineContext, Provider<DVTRestoreObserverStore> restoreObserverStore, Provider<Log> log, Provider<DvtConfigurable> configurableProvider, @Named("download-observer-store") Provider<FolderItemTransferObserverStore> folderItemTransferObserverStore) {
        checkArgumentNotNull(1, downloadQueueProvider);
        this.manager = downloadQueueProvider;
        checkArgumentNotNull(2, coroutineContext);
        this.coroutineContextProvider = coroutineContext;
        checkArgumentNotNull(3, restoreObserverStore);
        this.restoreObserverStore = restoreObserverStore;
        checkArgumentNotNull(4, log);
        this.log = log;
        checkArgumentNotNull(5, configurableProvider);
        this.configurable = configurableProvider;
        checkArgumentNotNull(6, folderItemTransferObserverStore);
        this.folderItemTransferObserverStore = folderItemTransferObserverStore;
    }

    /**
     * Returns when argument is non-null. Otherwise it throws NullPointerException with
     * argumentIndex in the message.
     */
    public static void checkArgumentNotNull(int argumentIndex, Object argument) {
        // The index is passed through unchanged, so callers number arguments by constructor
        // position, not by field order.
        if (argument != null) {
            return;
        }
        throw new NullPointerException(ComposeUtilsKt.concatIntString(argumentIndex, "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "));
    }
}
