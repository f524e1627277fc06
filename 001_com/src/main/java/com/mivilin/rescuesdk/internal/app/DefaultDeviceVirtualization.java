package com.mivilin.rescuesdk.internal.app;

/**
 * Provides ids to show the lack of {@link DeviceVirtualization} providers.
 */
public class DefaultDeviceVirtualization implements DeviceVirtualization {
    /**
     * Provides that the device is not virtual.
     *
     * @return {@literal 0} to represent the lack of virtualization
     */
    @Override
    public int getId() {
        // Always zero, the value DeviceVirtualization documents for no virtualization.
        return 0;
    }
}
