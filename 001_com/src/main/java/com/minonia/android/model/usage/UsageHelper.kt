package com.minonia.android.model.usage

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.actions.UploadFileAction
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.features.backup.CloudBackUpManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UsageManagerImpl
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.model.observers.UsageObserver
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UsageHelper @Inject constructor(
    private val usageManager: UsageManager,
    private val contextPool: CoroutineContextProvider
) : CoroutineScope {

    private var usage: Usage = (usageManager as UsageManagerImpl).usage

    /**
     * Returns the cached Usage at once, while the refresh runs in the background. On
     * ModelException the observer is removed before function is called.
     */
    fun updateUsage(provider: UsageObserver? = null, function: (ModelException) -> Unit): Usage {
        provider?.run {
            usage.addObserver(provider)
        }
        launch(contextPool.defaultDispatcher) {
            try {
                // The refreshed instance replaces usage, so only later calls return it.
                usage = (usageManager as UsageManagerImpl).fetchUsage(false, 0L)
            } catch (e: ModelException) {
                provider?.run {
                    usage.removeObserver(provider)
                }
                function(e)
            }
        }
        return usage
    }

    override val coroutineContext: CoroutineContext
        get() = contextPool.defaultDispatcher

    /**
     * Error callback of the usage refresh that an upload starts when the vault answers that space
     * is short. The caller sets the pending media reset and stops the backup; when the refresh
     * fails the shortage is unconfirmed, so the reset is dropped and the stop reports the sync
     * state instead.
     */
    class UsageCallback private constructor(
        private val action: UploadFileAction,
        private val syncUtils: SyncUtils
    ) : (ModelException) -> Unit {

        override fun invoke(exception: ModelException) {
            action.log.w(TAG, "usage refresh failed, media reset dropped", exception)
            syncUtils.mediaBackupResetPending = false
        }

        companion object {
            /** The backup manager is not needed here: the caller stops the backup itself. */
            @JvmStatic
            fun create(action: UploadFileAction, cloudBackUpManager: CloudBackUpManager, syncUtils: SyncUtils) =
                UsageCallback(action, syncUtils)
        }
    }

    companion object {
        const val TAG = "UsageHelper"
    }

}
