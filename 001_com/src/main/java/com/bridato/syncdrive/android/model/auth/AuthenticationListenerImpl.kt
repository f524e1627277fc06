/*
 * Pauses or resumes background upload and download transfers depending on how authentication turns
 * out. On failure, it signals session expiry through the cloud SDK callback's session listener. If
 * the backup service is ready to upload, it also tags an analytics event and pauses the upload
 * manager with code 4, and it pauses the download queue when that queue is active. On success, it
 * cancels a notification, records that authentication has happened once, restarts the sync timer,
 * and resumes the same transfers. Dependencies come through Providers, so they are fetched only
 * when a callback runs.
 */
package com.bridato.syncdrive.android.model.auth

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.cloud.sdk.auth.CloudSdkAuthenticationCallbackImpl
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import javax.inject.Inject
import javax.inject.Provider

class AuthenticationListenerImpl @Inject constructor(
    private val digitalVaultBackUpServiceProvider: Provider<DigitalVaultBackUpService>,
    private val downloadQueueProvider: Provider<DownloadQueue>,
    private val log: Log,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val authenticationCallback: AuthenticationCallback,
    private val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
    private val backgroundUploadAnalyticsProvider: Provider<BackgroundUploadAnalytics>,
    private val notificationManager: NotificationManager
) : AuthenticationListener {

    override fun onAuthFailure() {
        log.debug(TAG, "onAuthFailure()")
        // The injected AuthenticationCallback must be a CloudSdkAuthenticationCallbackImpl, or
        // this cast throws ClassCastException.
        val callback = authenticationCallback as CloudSdkAuthenticationCallbackImpl
        callback.log.debug(CloudSdkAuthenticationCallbackImpl.TAG, "onSessionExpired.called")
        callback.sessionListener.onSessionExpired()
        val service = digitalVaultBackUpServiceProvider.get()
        // The analytics tag and the upload pause both happen only when the backup service reports
        // that it is ready to upload.
        if (service.isReadyToUpload()) {
            val attributes = HashMap<String, String>()
            attributes.put("Result", "Need Authentication")
            backgroundUploadAnalyticsProvider.get().tagBackgroundUploadTaskExecuted(attributes)
            service.getUploadManager().pause(4)
        }
        if (downloadQueueProvider.get().isActive) {
            downloadQueueProvider.get().isItemUploaded(4) // pause
        }
    }

    override fun onAuthSuccess() {
        log.debug(TAG, "onAuthSuccess()")
        notificationManager.cancelNotification(7471616)
        // This flag is written true on every successful authentication and is never cleared here.
        preferencesEndPoint.putBoolean("authenticated_once", true)
        // When the user successfully logs in, the timer is restarted
        syncConfigurationPrefHelperProvider.get().restartTimer(false)

        val service = digitalVaultBackUpServiceProvider.get()
        if (service.isReadyToUpload()) {
            service.getUploadManager().resume(4)
        }
        if (downloadQueueProvider.get().isActive) {
            downloadQueueProvider.get().isQueued(4) // resume
        }
    }

    companion object {
        private val TAG = "AuthenticationListenerImpl"
    }
}
