/*
 * Runs a backup for each requested type in order, stopping at the first failure. Before each type
 * it checks WiFi (unless any network is allowed), battery and the cancel flag. It then calls
 * backUpMessages and deleteMessagesForType on the manager. Each early stop reports an error code
 * through onBackUpFailed and returns false. When every type succeeds, the backup observers get
 * onCompleted and the result is true.
 */
package com.minonia.mobilecomponents.android.messageminder

import com.minonia.android.networkmanager.reachability.impl.BaseReachability
import com.minonia.mobilecomponents.android.messageminder.exception.NotEnoughSpaceException
import com.minonia.mobilecomponents.android.messageminder.model.datalayer.gui.endpoints.CancelHandler
import java.util.ArrayList
import java.util.concurrent.Callable

private const val TAG = "MessageManagerImpl"

internal class MessageManagerImplBackUpCallable(
    private val manager: MessageManagerImpl,
    private val types: ArrayList<MessageType>,
    private val anyNetwork: Boolean,
    private val cancelHandler: CancelHandler
) : Callable<Boolean> {
    override fun call(): Boolean {
        for (type in types) {
            try {
                manager.log.i(TAG, "Backup task started")
                // Only WiFi passes when anyNetwork is false; the reachability must be a
                // BaseReachability for the cast.
                if (!anyNetwork && !(manager.reachability as BaseReachability).matchesConnectionType("WiFi")) {
                    manager.onBackUpFailed(302)
                    return false
                }
                if (!manager.batteryState.batteryOk) {
                    manager.onBackUpFailed(306)
                    return false
                }
                if ((cancelHandler as MessageManagerImplCancelHandler).flags[0]) {
                    manager.log.i(TAG, "Backup task cancelled")
                    manager.onBackUpFailed(320)
                    return false
                }
                // backUpMessages and deleteMessagesForType return false only when cancelled, so
                // both map to the same code as the flag check.
                if (!manager.backUpMessages(cancelHandler, type)) {
                    manager.log.i(TAG, "Backup task cancelled")
                    manager.onBackUpFailed(320)
                    return false
                }
                if (cancelHandler.flags[0]) {
                    manager.log.i(TAG, "Backup task cancelled")
                    manager.onBackUpFailed(320)
                    return false
                }
                if (!manager.deleteMessagesForType(cancelHandler, type)) {
                    manager.log.i(TAG, "Backup task cancelled")
                    manager.onBackUpFailed(320)
                    return false
                }
                // A type with nothing to add or delete never got onBackUpCompleted, so it is
                // marked COMPLETE here with a count of 0.
                val state: String? = manager.getDataClassTransfer(type)!!.status
                if ("COMPLETE" != state) {
                    manager.onBackUpCompleted(0, type)
                }
            } catch (e: Exception) {
                manager.log.e(TAG, "Backup task failed", e)
                // Only NotEnoughSpaceException is reported to observers before rethrowing; other
                // exceptions reach the FutureTask without an onBackUpFailed call.
                if (e is NotEnoughSpaceException) {
                    manager.onBackUpFailed(304)
                }
                throw e
            } catch (e: Throwable) {
                manager.log.e(TAG, "Backup task failed", e)
                throw RuntimeException(e)
            } finally {
                (manager.getTypeParameters(type).messageStateStore as MessageStateStoreImpl).closeReadableDatabase()
            }
        }
        manager.backUpObserverStore.onCompleted(manager.messagesService!!)
        manager.log.i(TAG, "Backup task completed")
        return true
    }
}
