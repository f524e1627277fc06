/*
 * Turns sync and contact-backup callbacks, numeric sync state changes and error strings into calls
 * on BackUpObserverWrapper. Contact backup events become onContactBackUpStarted, or
 * onContactBackUpComplete with a status number. Sync state changes and errors become
 * onBackUpStarted or onBackUpFailed with a label and code. Message sync, cancel and low-space
 * callbacks only log. The class keeps no state of its own and forwards everything to the single
 * wrapper it was constructed with.
 */
package com.minonia.android.cloud.sdk.backup

import com.bridato.syncdrive.android.model.application.ErrorListener
import com.bridato.syncdrive.android.model.util.sync.mm.MessageType
import com.minonia.android.notification.SyncNotificationListener
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

private val TAG = BackUpListener::class.java.simpleName

@Singleton
class BackUpListener @Inject constructor(
    private val log: Log,
    private val backUpObserverWrapper: BackUpObserverWrapper
) : SyncNotificationListener, ErrorListener {

    fun onContactSyncCancelled() {
        log.debug(TAG, "contactSyncCancelled")
        backUpObserverWrapper.onContactBackUpComplete(2)
    }

    fun onMsgSyncCompleted(messageTypes: List<MessageType?>?) {
        log.debug(TAG, "msgSyncCompleted")
    }

    fun onMsgSyncCanceled(messageTypes: List<MessageType?>?) {
        log.debug(TAG, "msgSyncCanceled")
    }

    fun onMsgSyncStarted(messageTypes: List<MessageType?>?) {
        log.debug(TAG, "msgSyncStarted")
    }

    override fun handleSyncStateChange(state: Int) {
        log.debug(TAG, "Sync state changed to " + state.toString(16))
        // sync state codes, logged above in hex
        when (state) {
            // Two different state codes both map to FAILED with code 302; any state not listed
            // here is logged and otherwise ignored.
            6558033, 6558042 -> backUpObserverWrapper.onBackUpFailed("FAILED", 302L)
            6558721 -> backUpObserverWrapper.onBackUpStarted()
            6558034 -> backUpObserverWrapper.onBackUpFailed("FAILED", 311L)
            6558035 -> backUpObserverWrapper.onBackUpFailed("FAILED", 306L)
        }
    }

    fun onSyncCanceled(code: Int) {
        log.debug(TAG, "syncCanceled")
    }

    fun onContactsBackupInProgress(value: Boolean) {
        log.debug(TAG, "contactsBackupInProgress")
    }

    fun onContactsBackupSuccess(value: Boolean) {
        log.debug(TAG, "contactsBackupSuccess")
        // Success reports status 2 and failure reports status 3 to the wrapper, whatever argument
        // the callback carried.
        backUpObserverWrapper.onContactBackUpComplete(2)
    }

    fun onContactsBackupFailed(errorCode: Int) {
        log.debug(TAG, "contactsBackupFailed")
        backUpObserverWrapper.onContactBackUpComplete(3)
    }

    fun onContactsBackupStarted(value: Boolean) {
        log.debug(TAG, "contactsBackupStarted")
        backUpObserverWrapper.onContactBackUpStarted()
    }


    override fun onError(error: String?) {
        log.debug(TAG, "onError(%s)", error)
        // Errors are matched by exact string. A null or unrecognised error falls through to FAILED
        // 307. err_backup_on_mobile reuses code 302, the same code as two of the sync states
        // above.
        if ("err_backup_on_mobile" == error) {
            backUpObserverWrapper.onBackUpFailed("FAILED", 302L)
        } else if ("err_backup_aborted" == error) {
            backUpObserverWrapper.onBackUpFailed("CANCELLED", 307L)
        } else {
            backUpObserverWrapper.onBackUpFailed("FAILED", 307L)
        }
    }

    fun onNotEnoughSpace() {
        log.debug(TAG, "onNotEnoughSpace")
    }
}
