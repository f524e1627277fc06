/*
 * Turns error strings and contact sync state changes into back-up outcome reports on
 * BackUpObserverWrapper. onError covers errors and handleSyncStateChange covers state changes.
 * Neither keeps state of its own between calls. Each call is handled alone.
 */
package com.minonia.mobilecomponents.android.backup

import com.bridato.syncdrive.android.model.application.ErrorListener
import com.minonia.android.notification.SyncNotificationListener
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.nab.sync.ContactService

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Every report goes out under ServiceType.All. Error strings are checked against the
 * digital vault service, and sync states against the contact service.
 */
@Singleton
class BackUpListener @Inject constructor(
    val log: Log,
    val backUpObserverWrapper: BackUpObserverWrapper,
    val contactService: ContactService,
    private val digitalVaultBackUpService: DigitalVaultBackUpService
) : SyncNotificationListener, ErrorListener {

    override fun onError(error: String?) {
        log.d(TAG, "onError(%s)", error)
        val status = digitalVaultBackUpService

        // A null or unlisted error falls to the else branch and is reported as FAILED with 307.
        // "err_backup_aborted_no_data" is the only error reported as a completed back-up rather
        // than a failure.
        when (error) {
            "err_backup_on_mobile" -> backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, status, "FAILED", 302)
            "err_conn" -> backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, status, "CANCELLED", 311)
            "err_backup_aborted_no_data" -> backUpObserverWrapper.onBackUpCompleted(ServiceType.All, status)
            else -> backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, status, "FAILED", 307)
        }
    }

    /**
     * The state is logged in hexadecimal. Any value not listed in the when below is ignored and
     * sends no report.
     */
    override fun handleSyncStateChange(state: Int) {
        log.d(TAG, "Sync state changed to ${state.toString(16)}")
        val status = contactService

        // Failing contact sync states are reported with their back-up error code
        when (state) {
            // Both values share code 302, the same code onError uses for "err_backup_on_mobile".
            6558033,
            6558042 -> backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, status, "FAILED", 302)
            // Code 311 is reported here as FAILED, while onError reports the same code for
            // "err_conn" as CANCELLED.
            6558034 -> backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, status, "FAILED", 311)
            6558035 -> backUpObserverWrapper.onBackUpFailedWithState(ServiceType.All, status, "FAILED", 306)
        }
    }

    companion object {
        const val TAG = "BackUpListener"
    }
}
