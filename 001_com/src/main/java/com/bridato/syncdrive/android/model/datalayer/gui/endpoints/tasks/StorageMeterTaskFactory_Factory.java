/*
 * Supplies StorageMeterTaskFactory to Dagger through the Factory interface, using three stored
 * providers.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory method to generate instances of {@link com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.StorageMeterTaskFactory}
 */
public final class StorageMeterTaskFactory_Factory implements Factory<StorageMeterTaskFactory> {

    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<UsageManager> usageManagerProvider;

    /**
     * The assignment order here has no effect, because the providers are only stored and this
     * class never queries them.
     */
    public StorageMeterTaskFactory_Factory(Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<UsageManager> usageManagerProvider) {
        this.logProvider = logProvider;
        this.usageManagerProvider=usageManagerProvider;
        this.looperUtilsProvider = looperUtilsProvider;
    }

    @Override
    public StorageMeterTaskFactory get() {
        return new StorageMeterTaskFactory(logProvider, looperUtilsProvider,usageManagerProvider);
    }
}
