package com.mivilin.rescuesdk.internal.app;

/**
 * Represents information to be provided about the virtualization of the device.
 */
public interface DeviceVirtualization {

    /**
     * Provides an identifier of the virtualization of the device.
     *
     * @return the id determined or {@code 0}
     */
    int getId();
}
