/*
 * Creates StorageMeterTask objects. It draws Log, LooperUtils and UsageManager from providers at
 * each createTask call, so binding scopes decide whether tasks share them.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class StorageMeterTaskFactory {

    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    /**
     * Kept as a Provider rather than a UsageManager, so resolution waits until a task is created.
     */
    public final Provider<UsageManager> usageManagerProvider;

    @Inject
    public StorageMeterTaskFactory(Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<UsageManager> usageManagerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.usageManagerProvider=usageManagerProvider;
    }

    /**
     * Returns a new, unstarted task each time. A null callback is accepted and makes the task
     * discard its result.
     */
    public StorageMeterTask createTask( GuiCallback<Usage> callback) {
        return new StorageMeterTask(logProvider.get(), looperUtilsProvider.get(),usageManagerProvider.get(), callback);
    }
}
