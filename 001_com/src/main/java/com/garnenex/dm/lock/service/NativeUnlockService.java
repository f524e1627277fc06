/*
 * On each start, clears all lock state if the native lock flag is set, then stops itself;
 * START_NOT_STICKY keeps Android from restarting it after it is killed.
 */
package com.garnenex.dm.lock.service;

import android.app.Service;
import android.content.Intent;

import com.garnenex.base.service.AbstractService;
import com.garnenex.dm.lock.helper.LockHelper;

public class NativeUnlockService extends AbstractService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        if (LockHelper.isLockTypeEnabled(this, "native_lock")) {
            LockHelper.clearLock(this);
        }
		stopSelf();
		return Service.START_NOT_STICKY;
	}

}
