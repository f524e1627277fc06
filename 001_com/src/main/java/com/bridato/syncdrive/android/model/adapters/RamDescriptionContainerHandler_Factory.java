/*
 * Dagger factory that creates a distinct RamDescriptionContainerHandler on each get(). It resolves
 * the log and device-properties providers at that moment and passes them in constructor order.
 */
package com.bridato.syncdrive.android.model.adapters;

import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RamDescriptionContainerHandler_Factory implements Factory {
    public final Provider<DeviceProperties> devicePropertiesProvider;
    public final Provider<Log> logProvider;

    public RamDescriptionContainerHandler_Factory(Provider<Log> logProvider, Provider<DeviceProperties> devicePropertiesProvider) {
        this.logProvider = logProvider;
        this.devicePropertiesProvider = devicePropertiesProvider;
    }

    @Override
    public Object get() {
        // Resolves the log provider first, then device properties.
        return new RamDescriptionContainerHandler(this.logProvider.get(), this.devicePropertiesProvider.get());
    }
}
