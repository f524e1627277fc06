package com.minonia.mobilecomponents.android.common.backup.manager

import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import javax.inject.Inject

/**
 * Manager responsible for back up operations in the project (ex: start observing all back up processes)
 */
class BackUpSdk @Inject constructor(
    val backUpManager: BackUpManager,
) {
    /**
     * Observe all backup services.
     */
    fun registerObserver(backUpObserving: BackUpObserving) {
        // Iterating a synchronizedMap's views is only thread-safe while holding the map's own
        // lock.
        synchronized(backUpManager.services) {
            backUpManager.services.values.forEach { it.addObserver(backUpObserving) }
        }
    }

    /**
     * Detaches the action from every service as an observer; it holds the same lock as
     * registerObserver.
     */
    fun forwardUpload(action: UploadFileAction) {
        synchronized(backUpManager.services) {
            backUpManager.services.values.forEach { it.removeObserver(action) }
        }
    }
}
