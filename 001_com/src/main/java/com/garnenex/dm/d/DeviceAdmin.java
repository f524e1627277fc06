package com.garnenex.dm.d;

/**
 * This app's device administrator rights and the actions they allow.
 */
public interface DeviceAdmin {
    boolean isAdminEnabled();

    boolean deactivateAdmin();

    boolean requestAdmin(String description);

    void wipeDevice(boolean external);

    void lockAndReset(String pin);
}
