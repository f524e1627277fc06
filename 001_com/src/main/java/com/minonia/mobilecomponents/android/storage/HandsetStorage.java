package com.minonia.mobilecomponents.android.storage;

import com.minonia.android.util.Log;

import java.lang.reflect.Field;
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
    public final Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            return null;
        }
    }

    /**
     * The path field ("mPath", a File) that clazz or one of its superclasses declares, or null
     * when there is none.
     */
    public final Field findField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField("mPath");
            } catch (NoSuchFieldException | SecurityException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
