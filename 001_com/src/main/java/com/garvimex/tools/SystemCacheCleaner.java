/*
 * Asks the package manager to free storage by calling its hidden freeStorage method through
 * reflection, reporting any invocation failure to the bug tracker.
 */
package com.garvimex.tools;

import android.content.pm.PackageManager;

import com.garnenex.common.util.BugTracker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SystemCacheCleaner {
    public final PackageManager packageManager;

    public SystemCacheCleaner(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public final void clearSystemCache() {
        // getDeclaredMethods lists only methods declared by the runtime class of this
        // PackageManager, not inherited ones.
        Method[] methods = packageManager.getClass().getDeclaredMethods();
        // freeStorage is hidden, so it is looked up and invoked by reflection
        for (Method method : methods) {
            if (method.getName().equals("freeStorage")) {
                try {
                    // Only the first method named freeStorage is tried; arguments that don't fit
                    // its parameters raise IllegalArgumentException, which is reported rather than
                    // thrown.
                    method.invoke(packageManager, null, Long.MAX_VALUE, null);
                } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                    BugTracker.report("Failed to clear system cache", e);
                }
                break;
            }
        }
    }
}
