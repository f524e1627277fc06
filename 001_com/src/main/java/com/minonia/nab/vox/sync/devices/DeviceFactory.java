package com.minonia.nab.vox.sync.devices;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.nab.vox.sync.devices.android.AndroidDevice;

/** 
 * Holds the device instance.
 * 
 */
public class DeviceFactory{

    /** AndroidDevice */
    public static AndroidDevice device; 

    /**
     * Returns the single device instance, logging when it is not set.
     * @param log
     * @return the single instance of the device
     */
    public static AndroidDevice getInstance(Log log) {
        // When no device has been set this logs an error and still returns null, so callers must
        // handle a null result.
        if(device == null) {
            Object[] args = new Object[0];
            ((LogImpl) log).error("NabCoreServices", "DeviceFactory - getInstance NULL", args);
        }
        return device;
    }
}
