/*
 * Acquires and releases a PowerManager.WakeLock that the caller owns, logging each step under the
 * caller's tag. Both methods accept null and do nothing beyond logging. They check isHeld first,
 * so acquire only runs on a lock that is not held and release only runs on one that is.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util

import android.os.PowerManager
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WakeLockManager @Inject constructor(private val log: Log) {
    fun acquireWakeLock(wakeLockStatus: PowerManager.WakeLock?, tag: String) {
        log.d(tag, "acquireWakeLock #wlfs")
        wakeLockStatus?.let {
            if (!it.isHeld) {
                log.d(tag, "acquireWakeLock: acquiring wakeLock #wlfs")
                // Acquires with no timeout, so the lock stays held until releaseWakeLock is
                // called.
                it.acquire()
            } else {
                log.d(tag, "acquireWakeLock: wakeLock is already held. #wlfs")
            }
        } ?: run { log.d(tag, "acquireWakeLock: wakeLock is null! #wlfs") }
    }

    fun releaseWakeLock(wakeLockStatus: PowerManager.WakeLock?, tag: String) {
        log.d(tag, "releaseWakeLock #wlfs")

        wakeLockStatus?.let {
            if (it.isHeld) {
                log.d(tag, "releaseWakeLock: releasing wakeLock #wlfs")
                // A failure from release is caught and logged, so the method never throws to the
                // caller.
                try {
                    it.release()
                } catch (e: Throwable) {
                    log.e(tag, "Exception releasing the wakelock: $e")
                }
            } else {
                log.d(tag, "releaseWakeLock: wakeLock is not held. #wlfs")
            }
        } ?: run { log.d(tag, "releaseWakeLock: wakeLock is null! #wlfs") }
    }
}
