/*
 * Passes RestoreTask's success and cancel outcomes on to CloudRestoreManager for restoreService, a
 * public property; while it is null, both methods only log. remainingTypes is the same list
 * RestoreTask changes, so handleSuccess reads the live set of unfinished kinds.
 */
package com.minonia.mobilecomponents.android.restore

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import com.minonia.mobilecomponents.android.restore.RestoreTask.RestoreType
import javax.inject.Inject

class RestoreTaskListenerImpl @Inject constructor(
    val log: Log,
    val cloudRestoreManager: CloudRestoreManager,
    contextPool: CoroutineContextProvider
) : RestoreTask.RestoreTaskListener {

    var restoreService: DigitalVaultRestoreService? = null

    var remainingTypes: ArrayList<RestoreType>? = null

    fun handleSuccess() {
        log.d(TAG, "onSuccess(), remainingTypes: $remainingTypes")

        // Returns early until doInBackground2 has handed over the list.
        val remainingTypes = this.remainingTypes ?: return

        // If call logs and messages are done, we are done
        if (remainingTypes.isEmpty() || (remainingTypes.size == 1 && remainingTypes[0] == RestoreType.MEDIA)) {
            restoreService?.let {
                cloudRestoreManager.log.d(CloudRestoreManager.TAG, "onMessagesCallsSuccess()")
                val dataClassManager = cloudRestoreManager.dataClassManager
                // The && terms bind first: completion is reported at once if all four data classes
                // are inactive or media restore has not started, otherwise only once media restore
                // has completed.
                if (!dataClassManager.isDataClassActive(4L) && !dataClassManager.isDataClassActive(16L) &&
                    !dataClassManager.isDataClassActive(32L) && !dataClassManager.isDataClassActive(64L) ||
                    !cloudRestoreManager.isMediaRestoreStarted
                ) {
                    cloudRestoreManager.onDigitalVaultRestoreCompleted(it)
                } else if (cloudRestoreManager.isMediaRestoreCompleted) {
                    cloudRestoreManager.onDigitalVaultRestoreCompleted(it)
                }
                cloudRestoreManager.isMessagesCallsCompleted = true
            }
        }
    }

    /**
     * Reports a failure with 511 whenever a restore service is set, whatever was running.
     */
    fun setCancelling() {
        log.d(TAG, "setCancelling(%s)", true)
        restoreService?.let {
            cloudRestoreManager.onDigitalVaultRestoreFailed(it, MISCELLANEOUS_ERROR)
        }
    }

    companion object {

        val TAG = RestoreTaskListenerImpl::class.java.simpleName
        private const val MISCELLANEOUS_ERROR = 511

    }
}
