package com.minonia.mobilecomponents.android.storage;

import com.minonia.android.util.Log;

import java.lang.reflect.Method;

/**
 * Base of the per-vendor storage detectors that HandsetStorageHandler chooses from. A detector
 * sets deviceMatched when it recognises the storage layout of the device it runs on.
 */
public abstract class HandsetStorage {

    public final Log mLog;
    public boolean deviceMatched;

    protected HandsetStorage(Log log) {
        this.mLog = log;
    }

    /** The public method of clazz with that name and parameters, or null when it has none. */
    public final Method findMethod(Class<?> clazz, String name, Class<?>[] parameterTypes) {
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }
}
