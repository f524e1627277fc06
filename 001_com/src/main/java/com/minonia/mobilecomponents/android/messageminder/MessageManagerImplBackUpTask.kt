/*
 * Makes cancelling a backup future also raise the flag its callable polls. The flag is set before
 * FutureTask.cancel, so the backup stops at its next check even without interruption.
 */
package com.minonia.mobilecomponents.android.messageminder

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

private const val TAG = "MessageManagerImpl"

internal class MessageManagerImplBackUpTask(
    private val manager: MessageManagerImpl,
    callable: Callable<Boolean>,
    private val flags: BooleanArray
) : FutureTask<Boolean>(callable) {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        manager.log.i(TAG, "Backup task cancel requested")
        flags[0] = true
        return super.cancel(mayInterruptIfRunning)
    }
}
