/*
 * Hand-written factory for StorageMeterTask. It takes injected providers for the task's fixed
 * dependencies, while each caller supplies the callback for the task being built.
 */
package com.minonia.android.features.storage;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.minonia.android.util.Log;
import com.minonia.android.model.usage.Usage;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class StorageMeterTaskFactory {

    public final Provider<Log> logProvider;

    public final Provider<LooperUtils> looperUtilsProvider;

    public final Provider<UsageManager> usageManagerProvider;

    @Inject
    public StorageMeterTaskFactory(final Provider<Log> logProvider,
                                   final Provider<LooperUtils> looperUtilsProvider,
                                   final Provider<UsageManager> usageManagerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.usageManagerProvider = usageManagerProvider;
    }

    /**
     * Resolves all three providers on every call, so each task gets whatever instances they hand
     * out at that moment. A null callback is accepted, and the resulting task fetches usage but
     * reports nothing.
     */
    public StorageMeterTask create(final GuiCallback<Usage> callback) {
        return new StorageMeterTask(logProvider.get(),
                        looperUtilsProvider.get(),
                        usageManagerProvider.get(),
                        callback);
    }
}
