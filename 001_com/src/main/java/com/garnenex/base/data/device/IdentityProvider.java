package com.garnenex.base.data.device;

/**
 * Gives the id that the device is known by.
 */
public interface IdentityProvider {
    String getDeviceId();
}
