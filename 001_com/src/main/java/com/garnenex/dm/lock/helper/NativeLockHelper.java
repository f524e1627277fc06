/*
 * Shows the native lock overlay first, then calls the device admin's lockAndReset with the plain
 * password it was given.
 */
package com.garnenex.dm.lock.helper;

import android.content.Context;

import com.garnenex.base.helper.LogTag;
import com.garnenex.dm.d.DeviceAdminManager;

public class NativeLockHelper {
    protected static LogTag logger = new LogTag("NativeLock");

    public static void lockNative(Context context, String message, String password) {
        LockHelper.startLockActivity(context, "native_lock", message);
        new DeviceAdminManager(context).lockAndReset(password);
    }
}
