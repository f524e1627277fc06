/*
 * Wipes the app's data and thumbnail state after logout as an Android service. onStartCommand
 * reads its options from the intent extras and moves to the foreground only when asked. It then
 * hands all the work to one thread from the injected ThreadFactory, and returns at once. That
 * thread asks LogOutHelper to clear application data, tears down the thumbnail cache and its retry
 * database, saves the last user id, and cancels notifications. The lateinit fields are read only
 * from that path, so injection must finish before the first start command or a read will throw.
 */
package com.minonia.android.features.logout

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import com.bumptech.glide.Glide
import com.minonia.android.common.injection.InjectedService
import com.minonia.android.common.service.ServiceHelper
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService
import com.minonia.mobilecomponents.android.thumbnailmanager.dagger.ThumbnailDaggerModule
import java.util.concurrent.ThreadFactory
import javax.inject.Inject

/**
 * [Service] which is responsible to wipe the application data.
 * It clears the application data and shuts down the thumbnail cache.
 */
open class WipeService : InjectedService() {

    @Inject
    lateinit var mLog: Log

    @Inject
    protected lateinit var threadFactory: ThreadFactory

    @Inject
    protected lateinit var logoutHelper: LogOutHelper

    @Inject
    lateinit var serviceHelper: ServiceHelper

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var wipeServiceDelegate: WipeServiceDelegate

    /**
     * @param intent carries the wipe options, may be null.
     * @param flags not used.
     * @param startId not used.
     * @return [Service.START_NOT_STICKY]
     */
    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra both give false.
        val clearHashTable = intent?.getBooleanExtra("clear_hash_table", false) ?: false
        val resultReceiver: ResultReceiver? = intent?.getParcelableExtra("result_receiver")
        val noNabReset: Boolean = intent?.getBooleanExtra("no_nab_reset_app", false) ?: false
        // A null intent gives an empty string, but a missing extra gives null. Either value is
        // written as the saved user id further down.
        val userId: String? = if (intent != null) intent.getStringExtra("user_id") else ""
        // A null intent gets an empty Bundle, so WipeCompletionTask always receives a non-null
        // bundle in that case.
        val extra: Bundle? = if (intent != null) intent.extras else Bundle()
        if (intent != null && intent.getBooleanExtra("foreground", false)) {
            serviceHelper.onServiceStarted(this, notificationManager.createForegroundInfo(6566912))
            mLog.d(TAG, "startForeground() started")
        } else {
            mLog.d(TAG, "startForeground() is not required")
        }
        // The caller is not blocked and the thread is not kept, so nothing here waits for the wipe
        // to finish.
        threadFactory.newThread {
            mLog.d(TAG, "WipeService: clearApplicationData beg")
            // The flag is inverted: "no_nab_reset_app" = true passes false as the second argument,
            // and a missing flag passes true.
            if (noNabReset) {
                logoutHelper.clearApplicationData(clearHashTable, false, WipeCompletionTask(this, resultReceiver, extra))
            } else {
                logoutHelper.clearApplicationData(clearHashTable, true, WipeCompletionTask(this, resultReceiver, extra))
            }
            mLog.d(TAG, "WipeService: clearApplicationData end")
            mLog.d(TAG, "WipeService: shutdownCacheManager beg")
            val thumbnailService = logoutHelper.thumbnailService
            thumbnailService.log.d(ThumbnailService.TAG, "method for clearing cache")
            // The cast is needed because requests, executor, fileContentMapper and context are
            // read from the implementation class.
            val cacheManager = thumbnailService.thumbnailCacheManager as ThumbnailCacheManagerImpl
            val requests = cacheManager.requests
            // Cancel every pending thumbnail request before shutting down the executor
            for (params in requests) {
                // Safe calls skip null entries and entries without a future. cancel(true) may
                // interrupt loads that are already running.
                params?.future?.cancel(true)
            }
            requests.clear()
            // shutdown refuses new tasks but lets running ones finish, which is why pending
            // requests are cancelled first.
            cacheManager.executor.shutdown()
            cacheManager.fileContentMapper?.release()
            val glide = Glide.get(cacheManager.context)
            glide.clearDiskCache()
            (thumbnailService.daggerModule as ThumbnailDaggerModule).component = null
            val retryHash = thumbnailService.retryHash
            // The map and the table are cleared under one lock. A failure is logged and not
            // rethrown, so the rest of the teardown still runs, and finally always closes the
            // database.
            synchronized(ThumbnailRetryHash.LOCK) {
                retryHash.retryMap.clear()
                try {
                    retryHash.openDatabase()
                    // A null where clause deletes every row, and the count goes to the log.
                    val deleted = retryHash.database.delete("retryHash", null, null)
                    retryHash.log.d("ThumbnailRetryHash", "deleted: %d", deleted)
                } catch (e: Exception) {
                    retryHash.log.e("ThumbnailRetryHash", "clearDb, e: %s", e)
                } finally {
                    retryHash.closeDatabase()
                }
            }
            // These are static members of ThumbnailService, so they keep their values across
            // service instances and need an explicit reset.
            ThumbnailService.REQUEST_STATE.set(1)
            ThumbnailService.PENDING_REQUESTS.clear()
            thumbnailService.requestTracker.reset()
            mLog.d(TAG, "WipeService: shutdownCacheManager end")
            logoutHelper.log.d("LogoutHelper", "saveLastLoggedInUserId called with user id %s", userId)
            // apply() writes asynchronously, and the stored id may be null or empty as described
            // above.
            logoutHelper.context.getSharedPreferences("back_up_prefs", MODE_PRIVATE).edit()
                .putString("last_logged_in_user_id", userId).apply()
            wipeServiceDelegate.notificationManager.androidNotificationManager.cancelAll()
        }.start()
        // The system will not restart the service or redeliver the intent if the process is
        // killed.
        return START_NOT_STICKY
    }

    /**
     * Binding is not supported.
     * @param intent not used.
     */
    final override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val TAG = "WipeService"
    }
}
