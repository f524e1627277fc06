/*
 * Dagger factory building a BackUpObserverWrapper from providers for Log, SyncUtils, UsageManager,
 * NabSyncManager and CoroutineContextProvider. Providers are stored at construction and consulted
 * only inside get(), which constructs a new wrapper on every call. The BackUpObserverWrapper type
 * it yields is one that BackUpListener_Factory and BackUpManager_Factory also depend on.
 */
package com.minonia.android.cloud.sdk.backup;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackUpObserverWrapper_Factory implements Factory {
    public final Provider<Log> log;

    public final Provider<SyncUtils> syncUtils;

    public final Provider<UsageManager> usageManager;

    public final Provider<NabSyncManager> nabSyncManager;

    public final Provider<CoroutineContextProvider> coroutineContextProvider;

    public BackUpObserverWrapper_Factory(Provider<Log> log, Provider<SyncUtils> syncUtils,
            Provider<UsageManager> usageManager, Provider<NabSyncManager> nabSyncManager,
            Provider<CoroutineContextProvider> coroutineContextProvider) {this.log = log;
        this.syncUtils = syncUtils;
        this.usageManager = usageManager;
        this.nabSyncManager = nabSyncManager;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right, matching the wrapper constructor's parameter
        // order.
        return new BackUpObserverWrapper(this.log.get(), this.syncUtils, this.usageManager.get(),
                this.nabSyncManager.get(), this.coroutineContextProvider.get());
    }
}
